/*
 * Read-only message record of a serve user id, text and display time; instances are kept in the
 * shared F.msgs list.
 */
package com.pelvaro.meinv.model.getui;

public class NotificationMsgModel {
    private int serveUserId;
    private String msg;
    private long displayTime; // 毫秒

    public int getServeUserId() {
        return serveUserId;
    }

    public String getMsg() {
        return msg;
    }

    public long getDisplayTime() {
        return displayTime;
    }
}
