/*
 * Checks that StressRefreshImageView shows one whaleball_incoming mipmap per pull percent,
 * switches to a running AnimationDrawable once the pull passes the last frame, and returns to
 * frames when the pull goes back.
 */
package com.braravex.breathe.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.view.refresh.StressRefreshImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StressRefreshImageViewTest extends AppTestBase {

    @Test
    public void framesByPullThenTheRefreshAnimation() {
        StressRefreshImageView view = new StressRefreshImageView(host.app());
        assertFrame(view, 0f, R.mipmap.whaleball_incoming_01);
        assertFrame(view, 0.2f, R.mipmap.whaleball_incoming_05);
        assertFrame(view, 0.5f, R.mipmap.whaleball_incoming_12);
        // 1.02 still maps to frame 23, the last, so the frame range runs slightly past a full
        // pull.
        assertFrame(view, 1.02f, R.mipmap.whaleball_incoming_23);

        // Past the last frame the animation runs, and further pulls keep it running.
        view.setPercent(1.03f);
        AnimationDrawable animation = (AnimationDrawable) view.getDrawable();
        assertTrue(animation.isRunning());
        view.setPercent(1.5f);
        // The same object: a larger pull neither rebuilds nor restarts the animation.
        assertSame(animation, view.getDrawable());

        // Back at 0 the first frame shows again and the animation stops.
        assertFrame(view, 0f, R.mipmap.whaleball_incoming_01);
        assertFalse(animation.isRunning());
    }

    private static void assertFrame(StressRefreshImageView view, float percent, int frame) {
        view.setPercent(percent);
        Drawable drawable = view.getDrawable();
        // getCreatedFromResId tells which mipmap the drawable was loaded from.
        assertEquals(frame, shadowOf(drawable).getCreatedFromResId());
    }
}
