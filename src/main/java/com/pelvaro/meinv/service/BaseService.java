/*
 * Holds the server path constants that are appended to F.PROXY_SERVER_URL, and builds the
 * parameters every request starts from.
 */
package com.pelvaro.meinv.service;

import com.pelvaro.meinv.F;

import java.util.HashMap;
import java.util.Map;

public class BaseService {
    public static final String HEART_BEAT = "user/heartBeat";
    public static final String AUTO_LOGIN = "user/autoLogin";
    public static final String START_WAITING = "user/startWaiting";
    public static final String AUTH_CHECK = "user/authCheck";
    public static final String CONFIG = "config";
    public static final String UPDATE = "update";
    public static final String SEND_MEDIA = "media/send";
    public static final String AV_BEGIN = "av/begin";
    public static final String HOT_LIST = "girl/hotList";
    public static final String ATTEN_LIST = "girl/attenList";

    /**
     * Returns a new mutable map on each call so tasks can add their own keys. F.user must be set
     * first, or getUserId throws NullPointerException.
     */
    public static Map<String, Object> commonParam() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", F.user.getUserId());
        param.put("token", F.user.getToken());
        return param;
    }
}
