/*
 * Shows a short toast only in debug builds, where BuildConfig.DEBUG is true.
 */
package com.pelvaro.meinv.util;

import android.content.Context;
import android.widget.Toast;

import com.pelvaro.meinv.BuildConfig;

public class AiAiUtil {

    public static void showDebugToast(Context context, String text) {
        if (BuildConfig.DEBUG) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
