/*
 * Holds the home response as parsed by Gson: a message, currency and app contact texts, an
 * interstitial value, settings for several payment providers and FCM, and three lists of users,
 * PayU entries and nearby matches. Each field maps to the JSON key in its SerializedName, which is
 * not always the Java name; stripePublish, for example, reads stripe_publish. Every value is a
 * String, including the active and mode flags, so callers compare text. Getters return the stored
 * objects directly, so list changes made by one caller are seen by later readers.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.PayuModel;
import com.jalvero.qdating.models.UserMatchModel;
import com.jalvero.qdating.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class HomeResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("currency_text")
    @Expose
    private String currency_text;

    @SerializedName("interstitial")
    @Expose
    private String interstitial;

    @SerializedName("app_aboutus")
    @Expose
    private String app_aboutus;

    @SerializedName("app_contact")
    @Expose
    private String app_contact;

    @SerializedName("app_website")
    @Expose
    private String app_website;

    @SerializedName("stripe_publish")
    @Expose
    private String stripePublish;

    /**
     * The provider flags, modes and keys are stored exactly as received; this class gives them no
     * meaning and does no checks.
     */
    @SerializedName("stripe_active")
    @Expose
    private String stripe_active;

    /**
     * The rzp and fw fields have getters only, with names such as getRZPActive, getRzpKey and
     * getFWEnc that differ from the field names.
     */
    @SerializedName("rzp_active")
    @Expose
    private String rzp_active;

    @SerializedName("rzp_mode")
    @Expose
    private String rzp_mode;

    @SerializedName("rzp_key")
    @Expose
    private String rzp_key;

    @SerializedName("fw_active")
    @Expose
    private String fw_active;

    @SerializedName("fw_mode")
    @Expose
    private String fw_mode;

    @SerializedName("fw_key")
    @Expose
    private String fw_key;

    @SerializedName("fw_enc")
    @Expose
    private String fw_enc;

    @SerializedName("paypal_key")
    @Expose
    private String paypal_key;

    @SerializedName("paypal_mode")
    @Expose
    private String paypal_mode;

    @SerializedName("paypal_active")
    @Expose
    private String paypal_active;

    @SerializedName("app_email")
    @Expose
    private String app_email;

    @SerializedName("fcm_key")
    @Expose
    private String fcm_key;

    /**
     * The three lists start empty, so when the key is absent the getter returns an empty list
     * rather than null; an explicit JSON null still replaces it with null.
     */
    @SerializedName("user")
    @Expose
    private List<UserModel> user = new ArrayList<>();

    @SerializedName("payu")
    @Expose
    private List<PayuModel> payu = new ArrayList<>();

    @SerializedName("nearby")
    @Expose
    private List<UserMatchModel> nearby = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_text() {
        return currency_text;
    }

    public void setCurrency_text(String currency_text) {
        this.currency_text = currency_text;
    }

    public String getApp_aboutus() {
        return app_aboutus;
    }

    public void setApp_aboutus(String app_aboutus) {
        this.app_aboutus = app_aboutus;
    }

    public String getApp_contact() {
        return app_contact;
    }

    public void setApp_contact(String app_contact) {
        this.app_contact = app_contact;
    }

    public String getApp_website() {
        return app_website;
    }

    public void setApp_website(String app_website) {
        this.app_website = app_website;
    }

    public String getStripe_active() {
        return stripe_active;
    }

    public String getRZPActive() {
        return rzp_active;
    }

    public String getFWActive() {
        return fw_active;
    }

    public void setStripe_active(String stripe_active) {
        this.stripe_active = stripe_active;
    }

    public String getPaypal_key() {
        return paypal_key;
    }

    public String getRzpKey() {
        return rzp_key;
    }

    public String getFWKey() {
        return fw_key;
    }

    public String getFWEnc() {
        return fw_enc;
    }

    public String getFCMKey() {
        return fcm_key;
    }

    public void setFCMKey(String fcm_key) {
        this.fcm_key = fcm_key;
    }

    public void setPaypal_key(String paypal_key) {
        this.paypal_key = paypal_key;
    }

    public String getPaypal_mode() {
        return paypal_mode;
    }

    public String getRzpMode() {
        return rzp_mode;
    }

    public String getFWMode() {
        return fw_mode;
    }

    public void setPaypal_mode(String paypal_mode) {
        this.paypal_mode = paypal_mode;
    }

    public String getPaypal_active() {
        return paypal_active;
    }

    public void setPaypal_active(String paypal_active) {
        this.paypal_active = paypal_active;
    }

    public String getApp_email() {
        return app_email;
    }

    public void setApp_email(String app_email) {
        this.app_email = app_email;
    }

    /**
     * Returns the stored list itself; setUser swaps in the given reference unchanged, which may be
     * null.
     */
    public List<UserModel> getUser() {
        return user;
    }

    public void setUser(List<UserModel> user) { this.user = user;}

    public List<PayuModel> getPayu() {
        return payu;
    }

    public void setPayu(List<PayuModel> payu) {
        this.payu = payu;
    }

    public List<UserMatchModel> getNearby() {
        return nearby;
    }

    public void setNearby(List<UserMatchModel> nearby) {
        this.nearby = nearby;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getStripePublish() {
        return stripePublish;
    }

    public void setStripePublish(String stripePublish) {
        this.stripePublish = stripePublish;
    }
}
