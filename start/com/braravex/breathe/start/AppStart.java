package com.braravex.breathe.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start (README): boots BaseApplication in Robolectric, launches the launcher activity
 * against the server stand-in, runs the main looper in real time, then prints the activity shown
 * and writes a PNG of its screen. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceMediaPlayer.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppHost host = new AppHost();
        System.out.println("server stand-in: " + host.server.getBaseUrl());
        try {
            host.launch();
            host.runFor(Long.getLong("start.seconds", 8) * 1000);
            Activity shown = host.current();
            System.out.println("activity shown: " + (shown == null ? "none" : shown.getClass().getName()));
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (shown != null) {
                File png = host.screenshot(shown, new File("target/start-screen.png"));
                System.out.println("screen: " + png.getAbsolutePath());
            }
        } finally {
            host.stop();
        }
    }
}
