// Stand-in for Stripe's com.stripe.android.PaymentConfiguration: keeps the publishable key; no
// Stripe service is reached from this build.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {

    private static String publishableKey;

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }
}
