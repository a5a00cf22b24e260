/*
 * Serializable chat notification payload with its type preset to CHAT; callers fill the public
 * fields after using the empty constructor.
 */
package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

public class Chat implements Serializable {
    public String receiverid;
    public String senderid;
    public int type = FCMType.CHAT;
    public String tokenuser;
    public String tokendriver;
    public String message;
    public String isdriver;
    public String name;
    public String pic;
    public Chat() {
    }
}
