// Stand-in for the push SDK (not served by any registry): keeps the bound alias, sends nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static PushManager instance = new PushManager();
    public String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    /**
     * Only stores the alias here; the push SDK also binds it on its server.
     */
    public void bindAlias(Context context, String alias) {
        this.alias = alias;
    }

    /**
     * Clears the alias no matter which alias or isSeft flag is passed.
     */
    public void unBindAlias(Context context, String alias, boolean isSeft) {
        this.alias = null;
    }
}
