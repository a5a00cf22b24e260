/*
 * Serializable match notification payload; its type is preset to MATCH and the other public fields
 * are set directly.
 */
package com.jalvero.qdating.models;

import com.jalvero.qdating.json.fcm.FCMType;

import java.io.Serializable;

public class FCMMatch implements Serializable {

    public int type = FCMType.MATCH;
    public String userid;
    public String nama;
    public String deskripsi;

    public FCMMatch() {
    }

}
