/*
 * Walks the breathing screen through one session. Start plays the picked track, taps stop and
 * restart it with a colour fade, and a swipe moves to the next breathing type, plays its interlude
 * and then its track. The test reads the pager, the timer text and the background colour, and
 * reads private fields of the progress bar and page indicator by reflection. It reads the
 * service's state and advances time with host.runFor.
 */
package com.braravex.breathe.breathe;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braravex.breathe.R;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.view.ColorAnimProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BreatheScreenTest extends BreatheTestBase {

    @Test
    public void startPlaysPickedTrackThenTapStopsAndRestartsAndSwipeChangesType() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        // IMM_BREATHE 5 picks musiclength "300" (row 302), not the first musictype "1" row (103).
        Activity activity = openWithTracks("103", "302", "202");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_breathe);
        assertEquals(3, pager.getAdapter().getCount());

        // 5000 ms covers the preparation and the start of the picked track.
        host.runFor(5000);
        assertEquals("放松呼吸", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_breath_title)).getText().toString());
        assertEquals(path("302"), lastTick.getFilePath());
        // The track reports 300000 ms, so a few seconds in the remaining time reads 04:5x.
        assertTrue(timer(activity).getText().toString().matches("04:5\\d"));
        ColorAnimProgressBar bar = (ColorAnimProgressBar) activity.findViewById(R.id.progress_breathe);
        // The bar's max equals the track duration, and its progress has moved past zero.
        assertEquals(300000, field(bar, "max"));
        assertTrue((int) field(bar, "progress") > 0);
        assertEquals(Color.parseColor("#2B7BA8"), background(activity));
        assertEquals(Color.WHITE, timer(activity).getCurrentTextColor());

        // The background fades from the play colour to the stop colour.
        tap(activity);
        // 400 ms into the fade, the red channel lies strictly between the play colour's 0x2B and
        // the stop colour's 0xD5.
        host.runFor(400);
        int red = Color.red(background(activity));
        assertTrue("red " + red, red > 0x2B && red < 0xD5);
        host.runFor(1100);
        assertFalse(BreathePlayService.instance.isPlay());
        assertEquals(Color.parseColor("#D5E8F0"), background(activity));
        assertEquals(Color.parseColor("#194964"), timer(activity).getCurrentTextColor());

        tap(activity);
        host.runFor(1500);
        assertTrue(BreathePlayService.instance.isPlay());
        assertEquals(Color.parseColor("#2B7BA8"), background(activity));

        // Swiping left by half the pager width pages forward and stops the current track at once.
        swipe(activity, -pager.getWidth() / 2f);
        assertFalse(BreathePlayService.instance.isPlay());
        host.runFor(500);
        // The focus interlude plays before the next type's track.
        assertTrue(playing(players, R.raw.breathe_interlude_focus));
        assertEquals(1, pager.getCurrentItem());
        // The pager has settled exactly on page 1, with no partial scroll left.
        assertEquals(pager.getWidth(), pager.getScrollX());
        View dots = activity.findViewById(R.id.indicator_breathe_cycle);
        assertEquals(1, field(dots, "currentPage"));
        // The indicator follows the pager, on page 1 with no offset pending.
        assertEquals(0f, field(dots, "pageOffset"));
        // After the interlude, track 202 plays with the new type's background colour and a fully
        // opaque timer.
        host.runFor(3500);
        assertEquals(path("202"), lastTick.getFilePath());
        assertEquals(Color.parseColor("#2E8A63"), background(activity));
        assertEquals(1f, timer(activity).getAlpha(), 0f);
    }

    /**
     * True if any player created from the given raw resource is currently playing.
     */
    private static boolean playing(List<ShadowMediaPlayer> players, int resId) {
        for (ShadowMediaPlayer shadow : players) {
            if (shadow.getSourceResId() == resId && shadow.isReallyPlaying()) {
                return true;
            }
        }
        return false;
    }
}
