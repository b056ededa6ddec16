/*
 * An RTC engine event handler whose only state is the BaseActivity handed to setActivity.
 */
package com.pelvaro.meinv.video;

import com.pelvaro.meinv.ui.activity.BaseActivity;

import io.agora.rtc.IRtcEngineEventHandler;

public class MessageHandler extends IRtcEngineEventHandler {
    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
