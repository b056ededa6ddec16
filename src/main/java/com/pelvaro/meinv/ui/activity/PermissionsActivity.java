/*
 * A screen that requests the permissions named in its "permissions" extra under request code 0,
 * returns a result code to its caller and finishes.
 */
package com.pelvaro.meinv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvaro.meinv.util.PermissionsChecker;

// 请求权限, 全部允许返回 0, 被拒绝返回 1
public class PermissionsActivity extends BaseActivity {

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        activity.startActivityForResult(
                new Intent(activity, PermissionsActivity.class).putExtra("permissions", permissions), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the original list again rather than reading grantResults, so permissions granted
        // earlier count as well; any permission still denied gives 1.
        setResult(new PermissionsChecker(this).lacksPermissions(permissions) ? 1 : 0);
        finish();
    }
}
