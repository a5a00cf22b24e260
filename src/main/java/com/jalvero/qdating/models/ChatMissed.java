package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

public class ChatMissed implements Serializable {

    public String receiverid;
    public String senderid;
    /**
     * Preset to MISSED, so a missed chat can be told apart from a chat.
     */
    public int type = FCMType.MISSED;
    public String tokenuser;
    public String tokendriver;
    public String message;
    public String isdriver;
    public String name;
    public String pic;

    public ChatMissed() {
    }
}
