package com.jalvero.qdating.utils.api;

import com.google.gson.Gson;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.json.fcm.FCMMessage;

import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends push messages through the FCM legacy HTTP endpoint.
 */
public class FCMHelper {

    /**
     * Builds the POST of message as JSON to Constants.FCM_URL; the caller enqueues the returned
     * call.
     */
    public static Call sendMessage(String serverKey, FCMMessage message) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(message).getBytes(StandardCharsets.UTF_8));
        Request request = new Request.Builder()
                .url(Constants.FCM_URL)
                .header("Authorization", "key=" + serverKey)
                .header("Content-Type", "application/json")
                .post(body)
                .build();
        return new OkHttpClient().newCall(request);
    }
}
