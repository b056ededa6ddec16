/*
 * Serializable record of a room id, a serve user id and seconds, so it can travel in an Intent.
 */
package com.pelvaro.meinv.model;

import java.io.Serializable;

public class EndVideoResult implements Serializable {
    public int roomId;
    public int serveUserId;
    public int seconds;
}
