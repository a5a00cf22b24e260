/*
 * Stores each app setting as a string under its own key in the private "setting" SharedPreferences
 * file and reads them all back together. Writers call one update method per key, each going
 * through save, or updateLocation for the three location keys at once. Readers call getSetting and
 * index the returned array by the fixed slot numbers in the class comment. Every instance opens
 * the same file, so a value written through one instance is seen by all the others. Writes use
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.jalvero.qdating.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences. getSetting() returns them as one array whose slots are
 * fixed (0 currency, 1 about html, 2 email, 3 phone, 4 website, 5 PayPal client id, 6 PayPal
 * active, 7 Stripe active, 8 PayPal mode, 9 currency text, 10-14 PayU debug, merchant id, salt,
 * merchant key, active, 15 age min, 16 age max, 17 distance max, 18 interstitial ad unit id,
 * 19 unused, 20 Stripe publishable key, 21-23 latitude, longitude, location name, 24 Razorpay key,
 * 25 Razorpay mode, 26 Razorpay active, 27 Flutterwave key, 28 Flutterwave encryption key,
 * 29 Flutterwave mode, 30 Flutterwave active). Writing null removes a value, so its slot reads
 * its default again.
 */
public class SettingPreference {

    /**
     * The file name. Changing it starts from an empty store, so every slot reads its default
     * again.
     */
    private static final String PREF_NAME = "setting";

    /**
     * Each key must stay unique and unchanged. Renaming a key leaves the value saved under the old
     * name unread, and its slot falls back to its default.
     */
    private static final String CURRENCY = "currency";
    private static final String ABOUT = "about";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String WEBSITE = "website";
    private static final String PAYPAL_KEY = "paypal_key";
    private static final String PAYPAL_ACTIVE = "paypal_active";
    private static final String STRIPE_ACTIVE = "stripe_active";
    private static final String PAYPAL_MODE = "paypal_mode";
    private static final String CURRENCY_TEXT = "currency_text";
    private static final String PAYU_DEBUG = "payu_debug";
    private static final String PAYU_MERCHANT_ID = "payu_merchant_id";
    private static final String PAYU_SALT = "payu_salt";
    private static final String PAYU_MERCHANT_KEY = "payu_merchant_key";
    private static final String PAYU_ACTIVE = "payu_active";
    private static final String AGE_MIN = "age_min";
    private static final String AGE_MAX = "age_max";
    private static final String DISTANCE_MAX = "distance_max";
    private static final String INTERSTITIAL = "interstitial";
    private static final String STRIPE_PUBLISH = "stripe_publish";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String LOCATION = "location";
    private static final String RZP_KEY = "rzp_key";
    private static final String RZP_MODE = "rzp_mode";
    private static final String RZP_ACTIVE = "rzp_active";
    private static final String FW_KEY = "fw_key";
    private static final String FW_ENC = "fw_enc";
    private static final String FW_MODE = "fw_mode";
    private static final String FW_ACTIVE = "fw_active";

    /**
     * Android hands back the same SharedPreferences object for the same name within a process, so
     * instances share in-memory state.
     */
    private final SharedPreferences pref;

    public SettingPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unset latitude and longitude read as null; the filter values and the payment flags have
     * defaults, as they are parsed or compared before the first home answer.
     */
    public String[] getSetting() {
        // There are 31 slots. Slot 19 is never assigned and always reads null, so a new setting
        // needs a new index here and a matching entry in the class comment.
        String[] setting = new String[31];
        // Each slot reads its key, or the given default when the key is absent. Before any value
        // is saved, slot 0 is "USD" and slot 9 is "$", so Utility.currencyTXT shows "$ 9.99" for a
        // price of "999".
        setting[0] = pref.getString(CURRENCY, "USD");
        setting[1] = pref.getString(ABOUT, null);
        setting[2] = pref.getString(EMAIL, null);
        setting[3] = pref.getString(PHONE, null);
        setting[4] = pref.getString(WEBSITE, null);
        setting[5] = pref.getString(PAYPAL_KEY, null);
        // Slots 6, 7, 8, 26, 29 and 30 default to "0", so equals checks on them never see null.
        // Slots 14 (PayU active) and 25 (Razorpay mode) default to null, so checks on those must
        // put the literal first.
        setting[6] = pref.getString(PAYPAL_ACTIVE, "0");
        setting[7] = pref.getString(STRIPE_ACTIVE, "0");
        setting[8] = pref.getString(PAYPAL_MODE, "0");
        setting[9] = pref.getString(CURRENCY_TEXT, "$");
        setting[10] = pref.getString(PAYU_DEBUG, null);
        setting[11] = pref.getString(PAYU_MERCHANT_ID, null);
        setting[12] = pref.getString(PAYU_SALT, null);
        setting[13] = pref.getString(PAYU_MERCHANT_KEY, null);
        setting[14] = pref.getString(PAYU_ACTIVE, null);
        // The filter bounds default to "18", "60" and "100". They are kept as text, so a saved
        // non-numeric value fails at the caller's parse, not here.
        setting[15] = pref.getString(AGE_MIN, "18");
        setting[16] = pref.getString(AGE_MAX, "60");
        setting[17] = pref.getString(DISTANCE_MAX, "100");
        // Slot 18 is the ad unit id that Ads.ShowInterstitialAds passes to InterstitialAd.load. It
        // is null until updateinterstitial has stored a value.
        setting[18] = pref.getString(INTERSTITIAL, null);
        setting[20] = pref.getString(STRIPE_PUBLISH, null);
        setting[21] = pref.getString(LATITUDE, null);
        setting[22] = pref.getString(LONGITUDE, null);
        setting[23] = pref.getString(LOCATION, null);
        setting[24] = pref.getString(RZP_KEY, null);
        setting[25] = pref.getString(RZP_MODE, null);
        setting[26] = pref.getString(RZP_ACTIVE, "0");
        setting[27] = pref.getString(FW_KEY, null);
        setting[28] = pref.getString(FW_ENC, null);
        setting[29] = pref.getString(FW_MODE, "0");
        setting[30] = pref.getString(FW_ACTIVE, "0");
        return setting;
    }

    /**
     * Each call opens its own editor and applies it, so consecutive update calls are separate
     * writes. Values that must change together belong in one editor, as in updateLocation.
     */
    private void save(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * updateCurrency writes slot 0. The text shown before prices is slot 9, which
     * updatecurrencytext sets.
     */
    public void updateCurrency(String value) {
        save(CURRENCY, value);
    }

    public void updateabout(String value) {
        save(ABOUT, value);
    }

    public void updateemail(String value) {
        save(EMAIL, value);
    }

    public void updatephone(String value) {
        save(PHONE, value);
    }

    public void updateweb(String value) {
        save(WEBSITE, value);
    }

    public void updatePaypal(String value) {
        save(PAYPAL_KEY, value);
    }

    public void updatepaypalactive(String value) {
        save(PAYPAL_ACTIVE, value);
    }

    public void updatestripeactive(String value) {
        save(STRIPE_ACTIVE, value);
    }

    public void updatepaypalmode(String value) {
        save(PAYPAL_MODE, value);
    }

    public void updatecurrencytext(String value) {
        save(CURRENCY_TEXT, value);
    }

    public void updatePayudebug(String value) {
        save(PAYU_DEBUG, value);
    }

    public void updatePayumerchantid(String value) {
        save(PAYU_MERCHANT_ID, value);
    }

    public void updatePayusalt(String value) {
        save(PAYU_SALT, value);
    }

    public void updatePayumerchantkey(String value) {
        save(PAYU_MERCHANT_KEY, value);
    }

    public void updatePayuActive(String value) {
        save(PAYU_ACTIVE, value);
    }

    public void updateAgemin(String value) {
        save(AGE_MIN, value);
    }

    public void updateAgemax(String value) {
        save(AGE_MAX, value);
    }

    public void updateDistancemax(String value) {
        save(DISTANCE_MAX, value);
    }

    public void updateinterstitial(String value) {
        save(INTERSTITIAL, value);
    }

    public void updateStripepublish(String value) {
        save(STRIPE_PUBLISH, value);
    }

    public void updateRzpKey(String value) {
        save(RZP_KEY, value);
    }

    public void updaterzpmode(String value) {
        save(RZP_MODE, value);
    }

    public void updaterzpactive(String value) {
        save(RZP_ACTIVE, value);
    }

    public void updateFWKey(String value) {
        save(FW_KEY, value);
    }

    public void updateFWEnc(String value) {
        save(FW_ENC, value);
    }

    public void updatefwmode(String value) {
        save(FW_MODE, value);
    }

    public void updatefwactive(String value) {
        save(FW_ACTIVE, value);
    }

    /**
     * All three keys go into one editor with a single apply, so they change in memory together
     * rather than one after another.
     */
    public void updateLocation(String latitude, String longitude, String location) {
        pref.edit()
                .putString(LATITUDE, latitude)
                .putString(LONGITUDE, longitude)
                .putString(LOCATION, location)
                .apply();
    }
}
