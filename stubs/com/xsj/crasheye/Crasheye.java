// Stand-in for the crash reporting SDK: reports nothing.
package com.xsj.crasheye;

import android.content.Context;

public class Crasheye {

    /**
     * Empty here, whereas the crash SDK installs its crash handlers.
     */
    public static void initWithNativeHandle(Context context, String appKey) {
    }
}
