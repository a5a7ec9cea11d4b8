/*
 * Holds the server base URLs and the storage directory paths. getServer returns a fixed address,
 * while getReleaseServer reads a system property and falls back to a default. The directory paths
 * are built once, when the class loads, from the external storage root, and each ends in a slash
 * so that a file name can be appended.
 */
package com.braravex.breathe.config;

import android.os.Environment;

public class AppConfig {

    public static String getServer() {
        return "http://203.0.113.10/stress/v1/";
    }

    /**
     * The system property breathe.server, when set, points the app at another server.
     */
    public static String getReleaseServer() {
        return System.getProperty("breathe.server", "http://api.stress-service.example/stress/v2/");
    }

    public static final String audioDir = Environment.getExternalStorageDirectory() + "/stress/audio/";
    public static final String screenShotDir = Environment.getExternalStorageDirectory() + "/stress/ScreenShot/";
    public static final String deepBreatheDir = Environment.getExternalStorageDirectory() + "/stress/deep_breathe/";
    public static final String apkDir = Environment.getExternalStorageDirectory() + "/stress/apk/";
    public static final String cacheDir = Environment.getExternalStorageDirectory() + "/stress/cache/";
    /**
     * Unlike the other paths, this one sits under the shared public Pictures directory, not the
     * storage root.
     */
    public static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/stress/";


}
