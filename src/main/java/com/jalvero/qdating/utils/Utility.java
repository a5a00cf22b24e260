package com.jalvero.qdating.utils;

import android.content.Context;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Small UI helpers.
 */
public class Utility {

    /**
     * Shows a price given in minor units ("999" = 9.99) after the saved currency text,
     * e.g. "$ 9.99".
     */
    public static void currencyTXT(TextView text, String price, Context context) {
        String currency = new SettingPreference(context).getSetting()[9];
        BigDecimal amount = new BigDecimal(price).movePointLeft(2);
        text.setText(currency + " " + String.format(Locale.US, "%.2f", amount));
    }
}
