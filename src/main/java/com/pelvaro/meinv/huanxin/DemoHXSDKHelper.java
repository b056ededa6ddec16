/*
 * Initializes the EMChat SDK singleton with the given context.
 */
package com.pelvaro.meinv.huanxin;

import android.content.Context;

import com.easemob.chat.EMChat;

public class DemoHXSDKHelper {

    public void onInit(Context context) {
        EMChat.getInstance().init(context);
    }
}
