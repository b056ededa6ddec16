/*
 * Row model for the followed-user list; state is used as an index into the list view's status
 * labels.
 */
package com.pelvaro.meinv.model.main;

public class AttGirlFriendModel {
    public int userId;
    public String nick;
    public int state; // 0 离线 1 在线 2 忙碌
}
