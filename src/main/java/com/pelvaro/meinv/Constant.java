/*
 * Shared keys for intent actions and extras, plus the permission string that guards the app's
 * video broadcasts. Each string is prefixed with the package name so it does not clash with other
 * apps' broadcasts and extras.
 */
package com.pelvaro.meinv;

public class Constant {

    public static final String PACKAGE = "com.pelvaro.meinv";
    /**
     * AiAiApplication registers its invite and refusal receiver with this permission, so only
     * senders holding it can reach that receiver.
     */
    public static final String PERMISSION = PACKAGE + ".permission.BROADCAST";
    /**
     * Used as the room-id extra key when AvActivity is opened; the stored room id uses a separate
     * PropertiesUtil key.
     */
    public static final String ROOM_ID = PACKAGE + ".ROOM_ID";
    public static final String COIN_UNENOUGH = PACKAGE + ".COIN_UNENOUGH";

    /**
     * Both actions are handled in AiAiApplication; an invite carries its room in an int extra
     * named RoomNum.
     */
    public static final String SENDER_VIDEO_INVITE = PACKAGE + ".SENDER_VIDEO_INVITE";
    public static final String SENDER_REFUSE_VIDEO = PACKAGE + ".SENDER_REFUSE_VIDEO";
    public static final String NEW_MESSAGE = PACKAGE + ".NEW_MESSAGE";

    /**
     * An int code, unlike the string action names around it.
     */
    public static final int VIDEO_CLOSE = 1000;//视频结束
    public static final String RECEIVER_AGREE_VIDEO = PACKAGE + ".RECEIVER_AGREE_VIDEO";
    public static final String RECEIVER_REFUSE_VIDEO = PACKAGE + ".RECEIVER_REFUSE_VIDEO";
    public static final String MORRA_RESULT = PACKAGE + ".MORRA_RESULT";
    public static final String NEED_UPDATE_USER_INFO = PACKAGE + ".NEED_UPDATE_USER_INFO";
    public static final String NOTIFICATION = PACKAGE + ".NOTIFICATION";
    public static final String FINISH_GAME = PACKAGE + ".FINISH_GAME";
    public static final String QUIT_VIDEO = PACKAGE + ".QUIT_VIDEO";
    public static final String CREATE_MORRA = PACKAGE + ".CREATE_MORRA";
    public static final String NEED_EVALUATE = PACKAGE + ".NEED_EVALUATE";
    public static final String RECHARGE_SUCCESS = PACKAGE + ".RECHARGE_SUCCESS";
    public static final String REFRESH_MAIN_GIRL = PACKAGE + ".REFRESH_MAIN_GIRL";
    public static final String EXTRA_BUNDLE = PACKAGE + ".EXTRA_BUNDLE";
    public static final String WEALTH_REFRESH = PACKAGE + ".WEALTH_REFRESH";
    public static final String CHANGE_MAIN = PACKAGE + ".CHANGE_MAIN";
    public static final String CHANGE_MAIN_AUTH_BTN = PACKAGE + ".CHANGE_MAIN_AUTH_BTN";
    public static final String AV_CHAT_GET = PACKAGE + ".AV_CHAT_GET";
    public static final String AV_CHAT_SUCCESS = PACKAGE + ".AV_CHAT_SUCCESS";
}
