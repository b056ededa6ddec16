/*
 * Persists the signed-in UserModel as JSON under the key "user" in a private preferences file of
 * the same name. Each getInstance call builds a new wrapper, but they all share that file, so
 * save, getUser and clear see the same data. With nothing saved, getUser passes null to Gson,
 * which returns null.
 */
package com.pelvaro.meinv.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvaro.meinv.model.user.UserModel;
import com.pelvaro.meinv.util.JsonUtil;

public class UserDao {
    private SharedPreferences sp;

    private UserDao(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static UserDao getInstance(Context context) {
        return new UserDao(context);
    }

    public UserModel getUser() {
        return JsonUtil.Json2T(sp.getString("user", null), UserModel.class);
    }

    public void save(UserModel user) {
        sp.edit().putString("user", new Gson().toJson(user)).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
