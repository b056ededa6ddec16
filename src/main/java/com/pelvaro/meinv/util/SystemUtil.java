/*
 * Two static helpers over a Context: one reads the aiai_url string resource, the other tells
 * whether the active network is connected.
 */
package com.pelvaro.meinv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvaro.meinv.R;

public class SystemUtil {

    public static String AIAI_URL(Context context) {
        return context.getString(R.string.aiai_url);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network at all gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
