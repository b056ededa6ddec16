/*
 * Static recorder settings: a cache path, a debug flag and a step that creates the cache
 * directory.
 */
package com.pelvaro.meinv.recorder.camera;

import android.content.Context;

import java.io.File;

public class VCamera {
    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initialize(Context context) {
        // Call setVideoCachePath first, because a null path makes the File constructor throw
        // NullPointerException.
        new File(videoCachePath).mkdirs();
    }
}
