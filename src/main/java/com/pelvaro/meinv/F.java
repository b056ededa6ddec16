/*
 * Holds app-wide mutable static state that the rest of the code reads and writes: the server base
 * URL, the application object, the user models, received notification messages, followed user ids
 * and the version code.
 */
package com.pelvaro.meinv;

import com.pelvaro.meinv.model.getui.NotificationMsgModel;
import com.pelvaro.meinv.model.user.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F {
    /**
     * AiaiBaseTask prepends this to every task path, and those paths have no leading slash.
     */
    public static String PROXY_SERVER_URL;
    public static AiAiApplication APPLICATION;
    public static UserModel user;
    public static UserModel user_consumed;
    public static UserModel user_serve;
    public static List<NotificationMsgModel> msgs = new ArrayList<>();
    // 关注的用户id
    public static Map<Integer, Boolean> attenMap = new HashMap<>();
    public static int versionCode;
}
