/*
 * An eagerly created singleton whose logout goes straight to the EMChatManager singleton; the
 * context argument is not passed on.
 */
package com.pelvaro.meinv.huanxin;

import android.content.Context;

import com.easemob.chat.EMChatManager;

public class HXUtil {
    private static HXUtil instance = new HXUtil();

    public static HXUtil getInstance() {
        return instance;
    }

    public void logoutHX(Context context) {
        EMChatManager.getInstance().logout();
    }
}
