/*
 * Checks the breathing screen's rules under Robolectric: how remaining time is formatted, and what
 * back and title back do in each phase. It also checks that a screen closed during its start or
 * after use stops reacting, and how the end of a track interacts with a countdown. The tests post
 * BreatheMusicProgress, BreatheTimerModel and BreatheType on RxBus as the service and timer would,
 * and advance the clock with host.runFor. State is then read from BreathePlayService.instance,
 * from the layout's background colour, and from private fields. PLAY_BG and STOP_BG are the
 * background colours for playing and stopped.
 */
package com.braravex.breathe.breathe;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.braravex.breathe.R;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.busModel.BreatheTimerModel;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BreatheRulesTest extends BreatheTestBase {

    private static final int PLAY_BG = Color.parseColor("#2B7BA8");
    private static final int STOP_BG = Color.parseColor("#D5E8F0");

    @Test
    public void remainingTimeIsMinutesAndSecondsWithoutHoursInAnyTimeZone() {
        Activity activity = startBreathing();
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's offset from UTC is five and a half hours, so any formatting that applied the
        // default zone would shift the minutes by 30 and fail these checks.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Remaining time is duration minus position: 300000 - 120000 = 180000 ms, which shows
            // as 03:00.
            assertEquals("03:00", remaining(activity, 300000, 120000));
            assertEquals("10:00", remaining(activity, 600000, 0));
            // 3725000 ms is 1 h 2 min 5 s; with the hours dropped it shows 02:05.
            assertEquals("02:05", remaining(activity, 3725000, 0));
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backKeyIgnoredBeforePreparedStopsWhileBreathingAndLeavesOnSecondPressWhenIdle() throws Exception {
        Activity activity = openWithTracks("101");
        // The screen is still preparing at this point, so neither back path finishes it or shows a
        // toast.
        activity.onBackPressed();
        activity.findViewById(R.id.tv_title_back).performClick();
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // 4500 ms lets the preparation end and the first track start.
        host.runFor(4500);
        assertTrue(BreathePlayService.instance.isPlay());
        // While breathing, back stops playback and fades to the stop colour instead of leaving the
        // screen.
        activity.onBackPressed();
        host.runFor(1500);
        assertFalse(BreathePlayService.instance.isPlay());
        assertEquals(STOP_BG, background(activity));
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // When idle, the first back shows the exit hint and only a second back finishes the
        // screen.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.str_finish_app_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBackStopsMusicAndCloses() throws Exception {
        Activity activity = openWithTracks("101");
        host.runFor(4500);
        // Posting catalogue row 401 starts the second player as well, as the isPlay2 check
        // confirms.
        RxBus.getDefault().post(row("401"));
        host.runFor(500);
        BreathePlayService service = BreathePlayService.instance;
        assertTrue(service.isPlay() && service.isPlay2());

        activity.findViewById(R.id.tv_title_back).performClick();
        assertFalse(service.isPlay() || service.isPlay2());
        assertTrue(activity.isFinishing());
        host.runFor(1000);
        // After the screen finishes, the service is stopped and is no longer among the host's
        // running services.
        assertFalse(host.services.contains(service));
    }

    @Test
    public void screenClosedWhileStartingRunsNoLaterStep() throws Exception {
        Activity activity = openWithTracks("101");
        host.runFor(1000);
        // The screen is finished 1000 ms in, during preparation, and the following 2500 ms cover
        // the moment its next step would have run.
        activity.finish();
        host.runFor(2500);
        assertTrue(activity.isDestroyed());
        // isPrepare still being false shows the delayed preparation step never ran on the
        // destroyed screen.
        assertFalse((Boolean) field(activity, "isPrepare"));
    }

    @Test
    public void closedScreenReleasesItsInterludesAndNoLongerReacts() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player is recorded; those built from a raw resource have a non-zero source res id,
        // which is how the interlude players are told apart below.
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        Activity activity = openWithTracks("101");
        host.runFor(4500);
        // A swipe of half the page width to the left changes the breathing type, which plays a
        // second interlude.
        swipe(activity, -activity.findViewById(R.id.vp_breathe).getWidth() / 2f);
        host.runFor(2500);
        // A countdown is running when the screen closes.
        RxBus.getDefault().post(new BreatheTimerModel(1500));
        activity.findViewById(R.id.tv_title_back).performClick();
        host.runFor(200);
        assertTrue(activity.isDestroyed());

        final List<String> posted = new ArrayList<>();
        RxBus.getDefault().toObserverable(String.class).subscribe(posted::add);
        BreatheType type = new BreatheType();
        type.setPlaying(true);
        // After destruction, a playing BreatheType must leave isPlay unchanged and must not make
        // the screen post any String.
        RxBus.getDefault().post(type);
        host.runFor(2000);
        assertFalse((Boolean) field(activity, "isPlay"));
        assertTrue(posted.isEmpty());
        // The start's interlude and the swipe's: both released.
        int released = 0;
        for (ShadowMediaPlayer shadow : players) {
            if (shadow.getSourceResId() != 0 && shadow.getState() == ShadowMediaPlayer.State.END) {
                released++;
            }
        }
        assertEquals(2, released);
    }

    @Test
    public void endOfTrackStopsMusicUnlessCountdownRuns() throws Exception {
        Activity activity = openWithTracks("101");
        host.runFor(4500);
        BreathePlayService service = BreathePlayService.instance;
        RxBus.getDefault().post(row("401"));
        host.runFor(500);
        assertTrue(service.isPlay() && service.isPlay2());

        // No countdown: the last second of the track stops all music and shows the stop look.
        endOfTrack();
        assertFalse(service.isPlay() || service.isPlay2());
        assertEquals(STOP_BG, background(activity));

        // A running countdown keeps the music going past the end of the track.
        tap(activity);
        RxBus.getDefault().post(new BreatheTimerModel(60000));
        endOfTrack();
        assertTrue(service.isPlay());
        assertEquals(PLAY_BG, background(activity));

        // Once the countdown has finished, the end of the track stops again.
        RxBus.getDefault().post(new BreatheTimerModel(300));
        host.runFor(1000);
        assertTrue(service.isPlay());
        endOfTrack();
        assertFalse(service.isPlay());
        assertEquals(STOP_BG, background(activity));
    }

    /** What the service posts in the last second of a track. */
    private void endOfTrack() {
        // Position 299500 of 300000 leaves 500 ms, which is inside the last second; the 2300 ms
        // run covers the stop and the colour fade.
        BreatheMusicProgress tick = new BreatheMusicProgress();
        tick.setPlayerDuration(300000);
        tick.setPlayerCurrentPosition(299500);
        RxBus.getDefault().post(tick);
        host.runFor(2300);
    }

    private String remaining(Activity activity, int duration, int position) {
        BreatheMusicProgress tick = new BreatheMusicProgress();
        tick.setPlayerDuration(duration);
        tick.setPlayerCurrentPosition(position);
        RxBus.getDefault().post(tick);
        // 100 ms lets the screen handle the tick before the timer text is read.
        host.runFor(100);
        return timer(activity).getText().toString();
    }

    private static BreatheMusic row(String id) {
        // Reads the row from the default Realm; get(0) throws if no row has this id.
        return Realm.getDefaultInstance().where(BreatheMusic.class).equalTo("id", id).findAll().get(0);
    }
}
