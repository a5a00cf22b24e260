// Stand-in for Stripe's com.stripe.android.paymentsheet.PaymentSheet: shows no sheet and charges
// nothing. The payment answers Failed unless a test sets the static `paid`, then Completed; the
// answer is posted to the main thread as the real sheet answers later.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public class PaymentSheet {

    /** Set by tests to make the next payments succeed. */
    public static boolean paid;

    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        final PaymentSheetResult result = paid
                ? new PaymentSheetResult.Completed()
                : new PaymentSheetResult.Failed(new IllegalStateException("Payment not made (stand-in)"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentSheetResult(result);
            }
        });
    }

    public static class Configuration {

        private final String merchantDisplayName;

        public Configuration(String merchantDisplayName) {
            this.merchantDisplayName = merchantDisplayName;
        }
    }
}
