/*
 * Checks permissions against this process and its caller and reports whether any of them is
 * denied.
 */
package com.pelvaro.meinv.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker {
    private Context context;

    public PermissionsChecker(Context context) {
        this.context = context;
    }

    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denial; an empty list returns false.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
