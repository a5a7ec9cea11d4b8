package com.braravex.breathe.breathe;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;

import java.io.File;
import java.io.IOException;

import io.realm.Realm;
import rx.functions.Action1;

import static org.junit.Assert.assertTrue;

/** Opens the breathing screen with chosen tracks on disk and reads what it shows. */
abstract class BreatheTestBase extends AppTestBase {

    /** The last progress tick the service posted. */
    protected BreatheMusicProgress lastTick;

    /**
     * Launches the app and, as soon as the breathing screen is open (before its music is picked),
     * puts the files of the given catalogue rows on disk, as a finished download would.
     */
    protected Activity openWithTracks(String... ids) throws IOException {
        host.launch();
        for (int i = 0; i < 100 && !(host.current() instanceof BreatheActivity); i++) {
            host.runFor(50);
        }
        assertTrue(host.current() instanceof BreatheActivity);
        for (String id : ids) {
            File file = new File(path(id));
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        RxBus.getDefault().toObserverable(BreatheMusicProgress.class).subscribe(new Action1<BreatheMusicProgress>() {
            @Override
            public void call(BreatheMusicProgress tick) {
                lastTick = tick;
            }
        });
        return host.current();
    }

    protected static String path(String id) {
        BreatheMusic music = Realm.getDefaultInstance().where(BreatheMusic.class).equalTo("id", id).findAll().get(0);
        return music.getRealPath();
    }

    protected static int background(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.layout_breath).getBackground()).getColor();
    }

    protected static TextView timer(Activity activity) {
        return (TextView) activity.findViewById(R.id.tv_timer_breathe);
    }

    /** A tap (down and up in place) on the breathing page. */
    protected static void tap(Activity activity) {
        swipe(activity, 0);
    }

    /** A finger down at the breathing page's centre, moved by dx in ten steps, then up. */
    protected static void swipe(Activity activity, float dx) {
        View pager = activity.findViewById(R.id.vp_breathe);
        drag(pager, pager.getWidth() / 2f, pager.getHeight() / 2f, dx, 0);
    }
}
