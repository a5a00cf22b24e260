/*
 * Serializable superlike notification payload; its type is preset to SUPERLIKE and the other
 * public fields are set directly.
 */
package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

public class FCMSuperlike implements Serializable {

    public int type = FCMType.SUPERLIKE;
    public String userid;
    public String nama;
    public String foto;

    public FCMSuperlike() {
    }
}
