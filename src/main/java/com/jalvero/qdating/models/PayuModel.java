/*
 * Gson target for the PayU block of the home answer. All five values stay as text, flags included,
 * and are read only through the getters.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * PayU settings of the home response, copied into SettingPreference.
 */
public class PayuModel {

    /**
     * payu_debug and active are strings, not booleans, so any check on them compares text. They
     * match slots 10 and 14 of SettingPreference.getSetting().
     */
    @SerializedName("payu_debug")
    @Expose
    private String payu_debug;

    /**
     * payu_id corresponds to the merchant id slot (11) in SettingPreference, and payu_key to the
     * merchant key slot (13).
     */
    @SerializedName("payu_id")
    @Expose
    private String payu_id;

    @SerializedName("payu_salt")
    @Expose
    private String payu_salt;

    @SerializedName("payu_key")
    @Expose
    private String payu_key;

    @SerializedName("active")
    @Expose
    private String active;

    public String getPayu_debug() {
        return payu_debug;
    }

    public String getPayu_id() {
        return payu_id;
    }

    public String getPayu_salt() {
        return payu_salt;
    }

    public String getPayu_key() {
        return payu_key;
    }

    public String getActive() {
        return active;
    }
}
