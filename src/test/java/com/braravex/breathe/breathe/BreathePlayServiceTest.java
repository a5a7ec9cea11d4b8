/*
 * Starts BreathePlayService under Robolectric and drives it only through RxBus. It checks that
 * posted BreatheMusic objects start playing and that progress ticks come back on the bus. It also
 * checks that a BreatheType post pauses and resumes the first player, and that each volume setter
 * reaches its own player. Finally, stopping the service must release every player and drop its bus
 * subscriptions. ShadowMediaPlayer's create listener records players in creation order, so
 * players.get(0), get(1) and get(2) line up with the service's first, second and third player.
 */
package com.braravex.breathe.breathe;

import android.content.Intent;
import android.media.MediaPlayer;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BreathePlayServiceTest extends AppTestBase {

    private BreatheMusicProgress lastTick;

    @Test
    public void playsBusMusicByTypeReportsProgressAndReleasesOnDestroy() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before the service starts so that all three players it creates land in the
        // list, in creation order.
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        // The loop sound lasts half a second, so it has to start over to keep playing.
        final BreatheMusic loop = music("4", "loop.wav");
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(
                source.equals(DataSource.toDataSource(loop.getRealPath())) ? 500 : 300000, 0));
        Subscription ticks = RxBus.getDefault().toObserverable(BreatheMusicProgress.class).subscribe(new Action1<BreatheMusicProgress>() {
            @Override
            public void call(BreatheMusicProgress tick) {
                lastTick = tick;
            }
        });
        host.app().startService(new Intent(host.app(), BreathePlayService.class));
        // Lets the service's creation run; it is expected to build three players up front.
        host.runFor(100);
        BreathePlayService service = BreathePlayService.instance;
        assertEquals(3, players.size());

        BreatheMusic track = music("1", "track.wav");
        RxBus.getDefault().post(track);
        RxBus.getDefault().post(loop);
        // One track for each of the types "1", "4" and "30"; after 1500 ms all three players must
        // be playing.
        RxBus.getDefault().post(music("30", "alarm.wav"));
        host.runFor(1500);
        assertTrue(service.isPlay() && service.isPlay2() && service.isPlay3());
        assertEquals(DataSource.toDataSource(track.getRealPath()), players.get(0).getDataSource());
        assertEquals(track.getRealPath(), lastTick.getFilePath());
        assertEquals(300000, lastTick.getPlayerDuration());
        assertTrue(lastTick.getPlayerCurrentPosition() > 0);

        BreatheType type = new BreatheType();
        type.setPlaying(false);
        RxBus.getDefault().post(type);
        // The BreatheType post is handled on posting, since the state is read without advancing
        // the clock.
        assertFalse(service.isPlay());
        assertTrue(service.isPlay2() && service.isPlay3());
        type.setPlaying(true);
        RxBus.getDefault().post(type);
        assertTrue(service.isPlay());

        service.setVolume(0.1f);
        service.setVolume2(0.2f);
        service.setVolume3(0.3f);
        // Each setter touches only its own player, matched by creation order.
        assertEquals(0.1f, players.get(0).getLeftVolume(), 0f);
        assertEquals(0.2f, players.get(1).getRightVolume(), 0f);
        assertEquals(0.3f, players.get(2).getLeftVolume(), 0f);

        host.app().stopService(new Intent(host.app(), BreathePlayService.class));
        host.runFor(100);
        assertFalse(service.isPlay() || service.isPlay2() || service.isPlay3());
        for (ShadowMediaPlayer player : players) {
            // END is the state a released MediaPlayer reaches, so stopping the service released
            // every player.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        // The destroyed service no longer listens on the bus.
        ticks.unsubscribe();
        // Reads the bus's private subject by reflection; having no observers means the service
        // unsubscribed everything.
        assertFalse(((Subject<?, ?>) field(RxBus.getDefault(), "subject")).hasObservers());
    }

    private static BreatheMusic music(String type, String name) {
        BreatheMusic music = new BreatheMusic();
        music.setMusictype(type);
        music.setCurver("1");
        // Nothing else is set, so getRealPath is computed from these three fields alone.
        music.setMusicurl("http://127.0.0.1/files/music/" + name);
        return music;
    }
}
