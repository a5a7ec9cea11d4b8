/*
 * Checks the FangZheng views: all four get one shared asset typeface, setUltraLitaFont swaps to a
 * second shared face, and setNumber moves the shown integer toward its target over several hundred
 * milliseconds of frames.
 */
package com.braravex.breathe.view;

import android.graphics.Typeface;
import android.os.Looper;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.view.font.FangZhengButton;
import com.braravex.breathe.view.font.FangZhengEditText;
import com.braravex.breathe.view.font.FangZhengTextView;
import com.braravex.breathe.view.font.FangzhengSwitch;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FontViewsTest extends AppTestBase {

    @Test
    public void viewsShareTheAssetFonts() {
        FangZhengTextView text = new FangZhengTextView(host.app());
        Typeface fangzheng = text.getTypeface();
        assertNotNull(fangzheng);
        // Not the default face, so the asset font did load.
        assertNotEquals(Typeface.DEFAULT, fangzheng);
        // assertSame, not equals: every view gets the very same Typeface object, so the face is
        // created once and shared.
        assertSame(fangzheng, new FangZhengButton(host.app()).getTypeface());
        assertSame(fangzheng, new FangZhengEditText(host.app()).getTypeface());
        assertSame(fangzheng, new FangzhengSwitch(host.app()).getTypeface());

        text.setUltraLitaFont();
        FangzhengSwitch toggle = new FangzhengSwitch(host.app());
        toggle.setUltraLitaFont();
        assertNotEquals(fangzheng, text.getTypeface());
        // The second face is shared across view kinds too.
        assertSame(text.getTypeface(), toggle.getTypeface());
    }

    @Test
    public void setNumberCountsFromTheShownValue() {
        // Frames run as the clock advances, as on a device, rather than all at once.
        ShadowChoreographer.setPaused(true);
        FangZhengTextView text = new FangZhengTextView(host.app());
        text.setNumber(30);
        // 600 ms is enough for the first count to finish and settle on 30.
        idle(600);
        assertEquals("30", text.getText().toString());

        // Counts down from 30; a call made while counting is dropped.
        text.setNumber(10);
        text.setNumber(99);
        idle(250);
        int shown = Integer.parseInt(text.getText().toString());
        // After 250 of the 600 ms the value lies strictly between 10 and 30, so frames step it
        // instead of jumping to the end.
        assertTrue("shown " + shown, shown > 10 && shown < 30);
        // 250 + 350 = 600 ms, the same span the first count was given.
        idle(350);
        assertEquals("10", text.getText().toString());
    }

    /**
     * Advances the clock in 10 ms slices so each frame runs at its own time; a single 600 ms idle
     * would let the animation see only the end time.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
