/*
 * Covers the VIP purchase screen: its feature slides, plan rows with computed expiry dates, the
 * payment sheet's gateway choices, the hand-off to each gateway's checkout, and what happens after
 * paid, unpaid and refused payments. vipScreen logs in and runs launch() before opening
 * ListmemberActivity, then waits for the plan adapter; pay taps a plan and returns the sheet
 * dialog it opens. For user 1, expected dates are computed from the current day with fromToday,
 * while user 2's dates are fixed because the plans add to an existing expiry. PaymentSheet.paid is
 * a static switch that the tests set to make Stripe checkout succeed.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flutterwave.raveandroid.RavePayActivity;
import com.google.gson.JsonObject;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.utils.SettingPreference;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.razorpay.CheckoutActivity;
import com.stripe.android.paymentsheet.PaymentSheet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListmemberActivityTest extends AppTestBase {

    /** The VIP screen after the home answer saved the gateways' settings. */
    private static ListmemberActivity vipScreen(String userid) {
        login(userid);
        launch();
        ListmemberActivity screen = Robolectric.buildActivity(ListmemberActivity.class).setup().get();
        // The plan list gets its adapter only after loading, so a null adapter means the screen is
        // not ready.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.list)).getAdapter() != null);
        return screen;
    }

    private static View plan(ListmemberActivity screen, int position) {
        return row(screen.findViewById(R.id.list), position);
    }

    /** Taps a plan and returns the payment sheet it opens. */
    private static View pay(ListmemberActivity screen, int position) {
        plan(screen, position).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Adds one unit of the field to now and formats in Locale.US so month names match the English
     * text; DAY_OF_MONTH gives tomorrow and YEAR gives the same day next year.
     */
    private static String fromToday(int field, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(field, 1);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    @Test
    public void showsFeatureSlidesAndPlansCountedFromToday() {
        ListmemberActivity screen = vipScreen("1");

        // Ten slides and three plans; plan 0 is one day and plan 2 one year, as their expiry dates
        // show.
        assertEquals(10, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("1 Day", text(plan(screen, 0), R.id.title));
        assertEquals("$ 1.99", text(plan(screen, 0), R.id.price));
        assertEquals("exp: " + fromToday(Calendar.DAY_OF_MONTH, "dd MMM yyyy"), text(plan(screen, 0), R.id.until));
        assertEquals("exp: " + fromToday(Calendar.YEAR, "dd MMM yyyy"), text(plan(screen, 2), R.id.until));
    }

    @Test
    public void vipPlansExtendTheCurrentExpiry() {
        ListmemberActivity screen = vipScreen("2");

        // User 2's expiry is already in the future, so the plans extend it: from 30 Jun 2027, one
        // day gives 01 Jul 2027, one month gives 30 Jul 2027, and one year gives 30 Jun 2028.
        assertEquals("exp: 01 Jul 2027", text(plan(screen, 0), R.id.until));
        assertEquals("exp: 30 Jul 2027", text(plan(screen, 1), R.id.until));
        assertEquals("exp: 30 Jun 2028", text(plan(screen, 2), R.id.until));
    }

    @Test
    public void paymentSheetShowsOnlyActiveGateways() {
        ListmemberActivity screen = vipScreen("1");
        View sheet = pay(screen, 0);
        // With the settings from the home answer all four gateways are shown, and the no-gateway
        // notice is hidden.
        for (int gateway : new int[]{R.id.paypal, R.id.creditcard, R.id.razorpay, R.id.flutterwave}) {
            assertEquals(View.VISIBLE, sheet.findViewById(gateway).getVisibility());
        }
        assertEquals(View.GONE, sheet.findViewById(R.id.noPaymentGateway).getVisibility());

        // Each pay() call opens a new sheet, so flags written with "0" between calls show up in
        // the next sheet.
        SettingPreference sp = new SettingPreference(screen);
        sp.updatepaypalactive("0");
        sp.updatestripeactive("0");
        sheet = pay(screen, 0);
        assertEquals(View.GONE, sheet.findViewById(R.id.paypal).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.creditcard).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.razorpay).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.noPaymentGateway).getVisibility());

        sp.updaterzpactive("0");
        sp.updatefwactive("0");
        // With all four gateways off, only the no-gateway notice remains.
        assertEquals(View.VISIBLE, pay(screen, 0).findViewById(R.id.noPaymentGateway).getVisibility());
    }

    @Test
    public void eachGatewayOpensItsCheckout() {
        ListmemberActivity screen = vipScreen("1");
        ShadowActivity shadow = shadowOf(screen);

        // PayPal needs both its service started and PaymentActivity launched for a result under
        // PAYPAL_REQUEST_CODE.
        pay(screen, 1).findViewById(R.id.paypal).performClick();
        assertEquals(PayPalService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        ShadowActivity.IntentForResult paypal = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), paypal.intent.getComponent().getClassName());
        assertEquals(ListmemberActivity.PAYPAL_REQUEST_CODE, paypal.requestCode);
        pay(screen, 1).findViewById(R.id.razorpay).performClick();
        // The Razorpay checkout starts after an asynchronous step, so the test peeks until it
        // appears instead of taking it at once.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        assertEquals(CheckoutActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        pay(screen, 1).findViewById(R.id.flutterwave).performClick();
        ShadowActivity.IntentForResult rave = shadow.getNextStartedActivityForResult();
        assertEquals(RavePayActivity.class.getName(), rave.intent.getComponent().getClassName());
        assertEquals(4199, rave.requestCode);
        pay(screen, 1).findViewById(R.id.creditcard).performClick();
        // The Stripe path begins with a request to intentstripe on the server.
        waitFor(() -> server.calls().contains("intentstripe"));
    }

    @Test
    public void unpaidCheckoutsShowFailures() {
        ListmemberActivity screen = vipScreen("1");

        // PaymentSheet.paid is still false, so Stripe ends in the "Payment Failed" toast.
        pay(screen, 0).findViewById(R.id.creditcard).performClick();
        waitFor(() -> "Payment Failed".equals(ShadowToast.getTextOfLatestToast()));
        pay(screen, 0).findViewById(R.id.flutterwave).performClick();
        ShadowActivity.IntentForResult rave = shadowOf(screen).getNextStartedActivityForResult();
        // Running RavePayActivity and passing its result back to the screen stands for a user
        // leaving checkout without paying.
        RavePayActivity checkout = Robolectric.buildActivity(RavePayActivity.class, rave.intent).setup().get();
        shadowOf(screen).receiveResult(rave.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Transaction failed"));
        // Clearing toasts ensures the next check sees only the toast from the Razorpay error
        // callback.
        ShadowToast.reset();
        screen.onPaymentError(0, "cancelled");
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        // None of these failures may reach the subscription endpoint.
        assertFalse(server.calls().contains("subspaypal"));
    }

    @Test
    public void paidStripeExtendsTheVipAndNotifies() {
        // Plan 1 is one month, so for user 2 the stored expiry moves from 2027-06-30 to
        // 2027-07-30, and the push text shows that same date.
        PaymentSheet.paid = true;
        ListmemberActivity screen = vipScreen("2");

        pay(screen, 1).findViewById(R.id.creditcard).performClick();
        waitFor(() -> !server.pushes().isEmpty());
        assertEquals("2027-07-30", server.user("2").get("expired").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject push = server.pushes().get(0);
        assertEquals("token-2", push.get("to").getAsString());
        assertEquals("Your vip member now! exp on 30 Jul 2027", push.getAsJsonObject("data").get("message").getAsString());
    }

    @Test
    public void razorpaySuccessMakesTheUserVipFromToday() {
        ListmemberActivity screen = vipScreen("1");
        pay(screen, 0).findViewById(R.id.razorpay).performClick();

        // The Razorpay success callback is called directly, as the checkout would; user 1 has no
        // VIP, so the expiry becomes tomorrow in yyyy-MM-dd.
        screen.onPaymentSuccess("pay_local");
        waitFor(() -> server.calls().contains("subspaypal") && !server.pushes().isEmpty());
        assertEquals("1", server.user("1").get("vip").getAsString());
        assertEquals(fromToday(Calendar.DAY_OF_MONTH, "yyyy-MM-dd"), server.user("1").get("expired").getAsString());
    }

    @Test
    public void refusedSubscriptionShowsANotice() {
        PaymentSheet.paid = true;
        ListmemberActivity screen = vipScreen("1");
        // The server copy of user 1 gets a new token after login, so it no longer matches the one
        // the app holds; after the subscription call, the screen is expected to show its error
        // notice.
        server.user("1").addProperty("token", "token-renewed");

        pay(screen, 0).findViewById(R.id.creditcard).performClick();
        waitFor(() -> server.calls().contains("subspaypal"));
        waitFor(() -> screen.findViewById(R.id.rlnotif).getVisibility() == View.VISIBLE);
        assertEquals("error, please check your account data!", text(screen.findViewById(R.id.rlnotif), R.id.textnotif));
    }
}
