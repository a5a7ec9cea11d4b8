package com.braravex.breathe.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.braravex.breathe.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android for the app under Robolectric: the server stand-in on 127.0.0.1 with
 * breathe.server pointing at it, media decoding for the players, the launcher intent, the services
 * and activities the app starts, and the main looper run in real time.
 */
public class AppHost {

    /** What the host reports a decoded track to last when nothing else is registered. */
    public static final int TRACK_MS = 300000;

    public final StubServer server;
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** Activity intents the app sent outside itself (store, viewer, chooser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** A window's attach info and the time in it that its views draw at, as a frame sets it. */
    private static final Field ATTACH_INFO = declaredField(View.class, "mAttachInfo");
    private static final Field DRAWING_TIME = declaredField(ATTACH_INFO.getType(), "mDrawingTime");

    private long lastStep = System.currentTimeMillis();
    private Bitmap frame;

    public AppHost() throws IOException {
        server = new StubServer();
        server.start(0);
        System.setProperty("breathe.server", server.getBaseUrl());
        // A device decodes every file the players open; here each one reports TRACK_MS.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        // Frames come when the clock reaches the next vsync, one each 16 ms, not at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // View animations move as their views are drawn, by the time of the frame.
        ShadowView.setUseRealViewAnimations(true);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity from the launcher intent. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = start(intent);
        runFor(0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for ms of real time, creating each service and starting each activity
     * that the app asks for, as Android would.
     */
    public void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    private void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The clock moves by the real time gone, also while each task runs, so frames and work
        // that posts itself until a time is reached end as on a device.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do {
            long now = System.currentTimeMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(now - lastStep));
            lastStep = now;
            if (looper.isIdle()) {
                break;
            }
            looper.runOneTask();
        } while (true);
        draw();
        ShadowApplication shadowApp = shadowOf(app());
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            services.add(createService(intent));
        }
        // Robolectric hands back the latest activity intent first.
        List<Intent> started = new ArrayList<>();
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            started.add(intent);
        }
        Collections.reverse(started);
        for (Intent sent : started) {
            ComponentName component = sent.getComponent();
            if (component != null && component.getPackageName().equals(app().getPackageName())) {
                start(sent);
            } else {
                outside.add(sent);
            }
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            for (Service service : new ArrayList<>(services)) {
                if (service.getClass().getName().equals(intent.getComponent().getClassName())) {
                    service.onDestroy();
                    services.remove(service);
                }
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Draws each shown window at the time of the step, as a device draws a frame, so what moves
     * on draw (scrolling pagers, view animations, fading images) goes on.
     */
    private void draw() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root == null || root.getWidth() == 0 || root.getHeight() == 0 || !root.isShown()) {
                continue;
            }
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            try {
                DRAWING_TIME.setLong(ATTACH_INFO.get(root), SystemClock.uptimeMillis());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            root.draw(new Canvas(frame));
        }
    }

    private static Field declaredField(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Service createService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top: the last one started that is not finishing. */
    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Writes a PNG of the activity's window. */
    public File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void stop() {
        // The process ends: services still running are destroyed, so their timers stop posting.
        for (Service service : services) {
            service.onDestroy();
        }
        services.clear();
        ShadowView.setUseRealViewAnimations(false);
        server.stop();
    }
}
