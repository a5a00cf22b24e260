package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

public class ChatMissed implements Serializable {

    public String receiverid;
    public String senderid;
    /**
     * Defaults to CHAT, the same code Chat uses, until assigned otherwise.
     */
    public int type = FCMType.CHAT;
    public String tokenuser;
    public String tokendriver;
    public String message;
    public String isdriver;
    public String name;
    public String pic;

    public ChatMissed() {
    }
}
