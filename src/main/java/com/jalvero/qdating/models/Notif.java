package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

/**
 * type starts at OTHER unless assigned; message and title start null.
 */
public class Notif implements Serializable {
    public int type = FCMType.OTHER;
    public   String message;
    public   String title;
}
