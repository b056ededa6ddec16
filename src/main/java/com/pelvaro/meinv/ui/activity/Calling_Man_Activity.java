/*
 * A call screen whose callFail shows the message and finishes the screen when asked to.
 */
package com.pelvaro.meinv.ui.activity;

public class Calling_Man_Activity extends BaseActivity {

    public void callFail(String msg, boolean finish) {
        showCustomToast(msg);
        if (finish) {
            finish();
        }
    }
}
