package com.braravex.breathe;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.start.AppHost;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;
import com.braravex.breathe.ui.fragment.BreathePanelPagerFragment;
import com.braravex.breathe.start.DeviceMediaPlayer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Each test is a fresh start of the app's process: the statics that outlive a test in Robolectric's
 * shared sandbox are cleared, the app's folders emptied, and the host (server stand-in, media
 * decoding, services, activities, main looper) made anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceMediaPlayer.class)
public abstract class AppTestBase {

    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        setStatic(RxBus.class, "instance", null);
        BreathePlayService.instance = null;
        BreathePanelPagerFragment.playingFilePath = "";
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        for (String dir : new String[]{AppConfig.audioDir, AppConfig.cacheDir, AppConfig.picturesDir}) {
            deleteContents(new File(dir));
        }
        host = new AppHost();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Launches the app and runs it until BreatheActivity is prepared (about 2.7 s after it opens). */
    protected Activity startBreathing() {
        host.launch();
        long end = System.currentTimeMillis() + 30000;
        while (!isPrepared(host.current()) && System.currentTimeMillis() < end) {
            host.runFor(100);
        }
        return host.current();
    }

    private static boolean isPrepared(Activity activity) {
        try {
            return activity instanceof BreatheActivity && (Boolean) field(activity, "isPrepare");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the target's own class, read past its access. */
    protected static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** A finger down at (x, y) on the view, moved by (dx, dy) in ten steps, then up. */
    protected static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; (dx != 0 || dy != 0) && i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }
}
