/*
 * Typed access to the private "aiai" preferences file, keyed by SpKey names.
 */
package com.pelvaro.meinv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvaro.meinv.F;

public class PropertiesUtil {
    private static PropertiesUtil instance = new PropertiesUtil();

    public enum SpKey {
        ROOM_ID, AUTH_BEFORE, HOT_LIST_TIP
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up through F.APPLICATION on every call, so F.APPLICATION must be set before any
        // get or set.
        return F.APPLICATION.getSharedPreferences("aiai", Context.MODE_PRIVATE);
    }

    public void setInt(SpKey key, int value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following get sees the new value.
        sp().edit().putInt(key.name(), value).apply();
    }

    public int getInt(SpKey key, int defValue) {
        return sp().getInt(key.name(), defValue);
    }

    public void setBoolean(SpKey key, boolean value) {
        sp().edit().putBoolean(key.name(), value).apply();
    }

    public boolean getBoolean(SpKey key, boolean defValue) {
        return getBoolean(key.name(), defValue);
    }

    /**
     * Lets callers read a boolean under any string key, not just an SpKey name.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
