package com.jalvero.qdating.constants;

/**
 * App-wide constants. The two addresses can be redirected with the system properties
 * qdating.server and qdating.push.
 */
public class Constants {

    public static String BASE_URL = System.getProperty("qdating.server", "https://dating.example/");
    public static String FCM_URL = System.getProperty("qdating.push", "https://fcm.googleapis.com/fcm/send");

    /**
     * The app's fixed Basic-auth pair for calls made before login (e.g. the plan list).
     */
    public static final String USERNAMEAUTH = "qdating";
    public static final String PASSWORDAUTH = "qdating-app";

    /**
     * FCM server key, set from the home response.
     */
    public static String FCM_KEY;

    public static int permission_Read_data = 2;
}
