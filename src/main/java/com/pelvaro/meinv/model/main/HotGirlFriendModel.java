/*
 * Hot-list row that adds a video URL, which is played for the first entry.
 */
package com.pelvaro.meinv.model.main;

public class HotGirlFriendModel extends AttGirlFriendModel {
    public String videoUrl;
}
