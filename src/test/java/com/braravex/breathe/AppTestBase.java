package com.braravex.breathe;

import android.app.Activity;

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
            Field prepared = BreatheActivity.class.getDeclaredField("isPrepare");
            prepared.setAccessible(true);
            return activity instanceof BreatheActivity && prepared.getBoolean(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }
}
