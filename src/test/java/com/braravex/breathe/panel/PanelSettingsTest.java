/*
 * Drives the panel's volume page (page 3) and countdown page (page 4) after breathing has started.
 * The service's state is read through BreathePlayService.instance, and the countdown through the
 * activity's field timeCount. A slider's progress of 0 to 100 maps to a service volume of 0f to
 * 1f, so 100 gives 1f, 0 gives 0f and 50 gives 0.5f. Countdown switches replace, cancel or clear
 * that single timer.
 */
package com.braravex.breathe.panel;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.braravex.breathe.R;
import com.braravex.breathe.service.BreathePlayService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The panel's volume page and countdown page, used from the started breathing screen. */
public class PanelSettingsTest extends PanelTestBase {

    @Test
    public void slidersStartAtTheServiceVolumesAndSetThem() throws Exception {
        // Swipes reach each page in turn; one back from the countdowns shows the volumes.
        ViewPager pager = openPanel();
        // Four forward swipes go from page 0 to page 4. The scroll offset equals index times
        // width, so each swipe settles exactly on a page.
        for (int index = 1; index <= 4; index++) {
            swipe(pager, false);
            assertEquals(index, pager.getCurrentItem());
            assertEquals(index * pager.getWidth(), pager.getScrollX());
        }
        swipe(pager, true);
        assertEquals(3 * pager.getWidth(), pager.getScrollX());
        View page = showPage(3);
        SeekBar personal = (SeekBar) page.findViewById(R.id.seek_breathe_panel_personal);
        SeekBar atmosphere = (SeekBar) page.findViewById(R.id.seek_breathe_panel_atmospherel);
        SeekBar brainwave = (SeekBar) page.findViewById(R.id.seek_breathe_panel_brainwave);
        // All three sliders start at 50, matching the service's 0.5 volumes; the untouched left
        // slider is still checked at 0.5 at the end.
        assertEquals(50, personal.getProgress());
        assertEquals(50, atmosphere.getProgress());
        assertEquals(50, brainwave.getProgress());

        // Slide the middle slider up to its top, the right one down to its bottom.
        View track = (View) atmosphere.getParent();
        int[] at = new int[2];
        track.getLocationInWindow(at);
        // Starts at the track's centre and moves a full track height up, past the top, so progress
        // clamps at 100.
        drag(at[0] + track.getWidth() / 2f, at[1] + track.getHeight() / 2f, 0, -track.getHeight());
        track = (View) brainwave.getParent();
        track.getLocationInWindow(at);
        // Moves a full track height down from the centre, past the bottom, so progress clamps at
        // 0.
        drag(at[0] + track.getWidth() / 2f, at[1] + track.getHeight() / 2f, 0, track.getHeight());
        host.runFor(300);
        BreathePlayService service = BreathePlayService.instance;
        assertEquals(100, atmosphere.getProgress());
        assertEquals(1f, service.getVolume2(), 0f);
        // Checks the MediaPlayer behind player2 as well, so the new volume reaches playback and
        // not just the service's value.
        assertEquals(1f, shadowOf((MediaPlayer) field(service, "player2")).getLeftVolume(), 0f);
        assertEquals(0, brainwave.getProgress());
        assertEquals(0f, service.getVolume3(), 0f);
        assertEquals(0.5f, service.getVolume(), 0f);
    }

    @Test
    public void oneCountdownRunsAtATime() throws Exception {
        openPanel();
        View page = showPage(4);
        CompoundButton five = (CompoundButton) page.findViewById(R.id.sw_breathe_panel_timer5);
        CompoundButton ten = (CompoundButton) page.findViewById(R.id.sw_breathe_panel_timer10);
        CompoundButton thirty = (CompoundButton) page.findViewById(R.id.sw_breathe_panel_timer30);

        touch(ten);
        host.runFor(300);
        CountDownTimer tenTimer = (CountDownTimer) field(activity, "timeCount");
        assertTrue(shadowOf(tenTimer).hasStarted());
        // 600000 ms is 10 minutes.
        assertEquals(600000, shadowOf(tenTimer).getMillisInFuture());

        touch(five);
        host.runFor(300);
        assertTrue(five.isChecked());
        assertFalse(ten.isChecked() || thirty.isChecked());
        assertEquals("开启倒计时5分钟", ShadowToast.getTextOfLatestToast());
        CountDownTimer fiveTimer = (CountDownTimer) field(activity, "timeCount");
        // Switching to five cancels the ten-minute timer and stores a new timer in timeCount.
        assertTrue(shadowOf(tenTimer).isCancelled());
        assertTrue(shadowOf(fiveTimer).hasStarted() && !shadowOf(fiveTimer).isCancelled());
        // 300000 ms is 5 minutes.
        assertEquals(300000, shadowOf(fiveTimer).getMillisInFuture());

        // Touching the checked switch again turns it off and leaves no timer at all.
        touch(five);
        host.runFor(300);
        assertFalse(five.isChecked());
        assertEquals("关闭倒计时", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(fiveTimer).isCancelled());
        assertNull(field(activity, "timeCount"));

        // Stopping all music (a tap on the breathing page) switches every countdown off.
        touch(thirty);
        host.runFor(300);
        // 1800000 ms is 30 minutes.
        assertEquals(1800000, shadowOf((CountDownTimer) field(activity, "timeCount")).getMillisInFuture());
        View breathing = activity.findViewById(R.id.vp_breathe);
        // A tap on the breathing page's upper quarter stops all music.
        drag(breathing.getWidth() / 2f, breathing.getHeight() / 4f, 0, 0);
        host.runFor(300);
        assertFalse(thirty.isChecked());
        assertNull(field(activity, "timeCount"));
    }
}
