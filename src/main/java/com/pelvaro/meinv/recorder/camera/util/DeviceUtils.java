/*
 * Reports whether the lowercased device manufacturer name contains a fixed marker string.
 */
package com.pelvaro.meinv.recorder.camera.util;

import android.os.Build;

public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
