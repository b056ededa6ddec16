/*
 * Base for the app's screens. Each instance sits in a static list from onCreate until onDestroy
 * and reports itself to the application on every resume. clearAll and getActivity work on that
 * shared list, and the instance methods show a toast and the freeze and recharge dialogs.
 */
package com.pelvaro.meinv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.pelvaro.meinv.AiAiApplication;
import com.pelvaro.meinv.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {
    /**
     * Every created, not yet destroyed BaseActivity, in creation order.
     */
    private static List<BaseActivity> activities = new ArrayList<>();
    private NormalDialog freezeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiAiApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    public static void clearAll() {
        // Iterates over a copy so that removals made in onDestroy cannot disturb the loop.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Returns the oldest live instance of the given class, or null if none is alive.
     */
    public static <T extends BaseActivity> T getActivity(Class<T> cls) {
        for (BaseActivity activity : activities) {
            if (cls.isInstance(activity)) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showFreezeDialog() {
        // Built once and then reused, so repeated calls show the same non-cancelable dialog
        // instead of stacking new ones.
        if (freezeDialog == null) {
            freezeDialog = new NormalDialog(this).builder().setMsgCenter()
                    .setMsg("您的帐号已被冻结", false).setCancelable(false);
        }
        freezeDialog.show();
    }

    public void dismissFreezeDialog() {
        if (freezeDialog != null) {
            freezeDialog.dismiss();
        }
    }

    public void showRechargeDialog() {
        new NormalDialog(this).builder().setMsgCenter().setMsg("金币不足，请先充值", false).show();
    }
}
