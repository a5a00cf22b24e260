/*
 * Integer codes for the type field that the notification payload models preset.
 */
package com.jalvero.qdating.json.fcm;

public class FCMType {

    public static final int MATCH = 1;
    public static final int CHAT = 2;
    public static final int OTHER = 3;
    public static final int OTHER2 = 4;
    public static final int SUPERLIKE = 5;
    public static final int MISSED = 6;
}
