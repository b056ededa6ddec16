/*
 * User record parsed from server JSON, stored by UserDao and held in F.user; its id and token go
 * into every request.
 */
package com.pelvaro.meinv.model.user;

public class UserModel {
    private int userId;
    private String nick;
    private int sex; // 1 男 2 女
    private int auth;
    /**
     * Starts empty, so a model whose phone is never set returns "" rather than null.
     */
    private String phone = "";
    private boolean freeze;
    private String token;

    public int getUserId() {
        return userId;
    }

    public int getSex() {
        return sex;
    }

    public int getAuth() {
        return auth;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public String getToken() {
        return token;
    }
}
