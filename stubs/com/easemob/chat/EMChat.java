// Stand-in for the chat SDK (not served by any registry): no chat server, nothing to set up.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static EMChat instance = new EMChat();
    private boolean autoLogin;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    /**
     * Stored but never read here, unlike the SDK's auto-login.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
