/*
 * Lets a logged-in user pick a VIP subscription plan, pay for it through one of four gateways, and
 * then records the purchase on the backend. onCreate sets up the feature pager and calls getdata,
 * which loads the plans into a two-column grid. Tapping a plan computes the new expiry date into
 * the expired field and opens a bottom sheet listing the gateways enabled in the settings array.
 * Each gateway path stores the cleaned price in paymentAmount and reports success through
 * onActivityResult, the Razorpay listener or the PaymentSheet callback, and every success path
 * calls submit. submit sends expired and paymentAmount to the server, returns to MainActivity and
 * pushes an FCM notification to the user's own token.
 */
package com.jalvero.qdating.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.item.SubsItem;
import com.jalvero.qdating.item.SubsPagerAdapter;
import com.jalvero.qdating.json.ResponseJson;
import com.jalvero.qdating.json.StripeRequestJson;
import com.jalvero.qdating.json.SubsRequestJson;
import com.jalvero.qdating.json.SubsResponseJson;
import com.jalvero.qdating.json.fcm.FCMMessage;
import com.jalvero.qdating.models.GalleryModel;
import com.jalvero.qdating.models.Notif;
import com.jalvero.qdating.models.SubsModel;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.SettingPreference;
import com.jalvero.qdating.utils.api.FCMHelper;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import ph.talrenor.materialloadingindicator.MaterialCircularIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened from startPayment, delivers
 * its outcome to onPaymentSuccess or onPaymentError on this activity.
 */
public class ListmemberActivity extends AppCompatActivity implements  PaymentResultListener {
    /**
     * Passed to startActivityForResult in getPaypal and matched again in onActivityResult to
     * recognise the PayPal checkout result.
     */
    public static final int PAYPAL_REQUEST_CODE   = 123;
    /**
     * Static, so it is shared by every instance of the activity; configurepaypal sets its
     * environment and client id on each PayPal tap, before getPaypal hands it to PaymentActivity.
     */
    private static PayPalConfiguration configpaypal;
    ImageView btnback;
    ViewPager viewPager;
    RecyclerView list;
    ShimmerFrameLayout shimer;
    CircleIndicator indicator;
    RelativeLayout rlnotif;
    RelativeLayout rlprogress;
    TextView textnotif;
    private SubsPagerAdapter mAdapter;
    private Context mContext;
    /**
     * Drawables handed to SubsPagerAdapter; the ViewPager and its CircleIndicator show one page
     * for each of these ten entries.
     */
    int[] mResources    = {
            R.drawable.ic_diamond,
            R.drawable.ic_superlike,
            R.drawable.ic_baseline_replay_50,
            R.drawable.ic_heart,
            R.drawable.ic_baseline_remove_red_eye_2,
            R.drawable.viptrending,
            R.drawable.vipcall,
            R.drawable.vipvideo,
            R.drawable.vipads,
            R.drawable.viploc
    };
    /**
     * New expiry date in yyyy-MM-dd form, written by the plan click handler and read by submit; it
     * keeps its previous value, or null, until a plan of type day, month or year is tapped.
     */
    String expired;
    ArrayList<GalleryModel> mSliderList;
    SubsItem subsItem;
    /**
     * Price with the currency text, spaces, commas, dollar signs and dots stripped by
     * convertAngka; each gateway start method overwrites it, so submit sends the value from the
     * most recently tapped gateway.
     */
    String paymentAmount;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;
    UserModel user;
    SettingPreference sp;
    MaterialCircularIndicator progressIndicator;
    /**
     * Created in onCreate and reused for every Stripe payment; its results arrive in
     * onPaymentSheetResult.
     */
    PaymentSheet paymentSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = new SettingPreference(this);
        // Cached login user, used for the Flutterwave and Razorpay prefill; the other methods read
        // the user again from BaseApp when they run.
        user            = BaseApp.getInstance(this).getLoginUser();
        progressIndicator = new MaterialCircularIndicator(this);
        mSliderList = new ArrayList<>();
        setContentView(R.layout.activity_listmember);
        View bottom_sheet = findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        btnback = (ImageView) findViewById(R.id.back_btn);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        list = (RecyclerView) findViewById(R.id.list);
        shimer = (ShimmerFrameLayout) findViewById(R.id.shimer);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        mContext = this;
        mAdapter = new SubsPagerAdapter(this, mResources);
        rlnotif = (RelativeLayout) findViewById(R.id.rlnotif);
        rlprogress = (RelativeLayout) findViewById(R.id.rlprogress);
        textnotif = (TextView) findViewById(R.id.textnotif);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        sp = new SettingPreference(this);
        configpaypal    = new PayPalConfiguration();
        shimer.startShimmerAnimation();
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new GridLayoutManager(this,2));
        // PaymentSheet registers an activity result callback, which Android only allows before the
        // activity is started, so it has to be constructed here in onCreate and not on the Stripe
        // tap.
        paymentSheet = new PaymentSheet(this, this::onPaymentSheetResult);
        // Initialises Stripe with the publishable key at settings index 20; this must happen
        // before presentWithPaymentIntent is called in startStripePayment.
        PaymentConfiguration.init(getApplicationContext(), sp.getSetting()[20]);
        // Loads the plans asynchronously; the shimmer started above keeps running until a "found"
        // response replaces it with the grid.
        getdata();
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Starts Flutterwave checkout. price must be a plain integer string of at least two digits,
     * and the last two digits become the fraction: "1050" is parsed to 1050, "1050" gets a dot
     * inserted before its last two characters to give "10.50", and that gives an amount of 10.5.
     */
    private void startFlutterwave(String price) {
        // paymentAmount keeps the cleaned digit string, not the decimal amount, so submit reports
        // the same digits as the plan price.
        paymentAmount = convertAngka(price.replace(sp.getSetting()[0], ""));
        String totalFix = Integer.toString(Integer.parseInt(price));
        totalFix = new StringBuilder(totalFix).insert(totalFix.length() - 2, ".").toString();
        // The transaction reference is the email, a space and a random UUID, so each attempt gets
        // a different reference.
        String txRef = user.getEmail() + " " + UUID.randomUUID().toString();
        // Setting index 29 equal to "1" selects the Flutterwave staging environment; any other
        // value uses the live one.
        boolean isDev = sp.getSetting()[29].equals("1");
        double Amount = Double.parseDouble(totalFix);
        // Launches the Flutterwave checkout with the public and encryption keys from settings
        // indices 27 and 28 and the currency from index 0; the result comes back in
        // onActivityResult and is checked against RavePayActivity result codes.
        new RaveUiManager(this).setAmount(Amount)
                .setCurrency(sp.getSetting()[0])
                .setEmail(user.getEmail())
                .setfName(user.getFullname())
                .setlName("")
                .setNarration("Topup")
                .setPublicKey(sp.getSetting()[27])
                .setEncryptionKey(sp.getSetting()[28])
                .setTxRef(txRef)
                .setPhoneNumber(user.getPhone_number(), true)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .acceptMpesaPayments(true)
                .acceptAchPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .acceptUgMobileMoneyPayments(true)
                .acceptZmMobileMoneyPayments(true)
                .acceptRwfMobileMoneyPayments(true)
                .acceptSaBankPayments(true)
                .acceptUkPayments(true)
                .acceptBankTransferPayments(true)
                .acceptUssdPayments(true)
                .acceptBarterPayments(true)
                .allowSaveCardFeature(true)
                .onStagingEnv(isDev)
                .withTheme(R.style.FlutterwaveTheme)
                .isPreAuth(true)
                .shouldDisplayFee(true)
                .showStagingLabel(true).initialize();
    }

    private void startStripePayment(String price) {
        progressIndicator.show();
        // Cleaned price shared with submit; the same digits are sent to the server to create the
        // Stripe payment intent.
        paymentAmount = convertAngka(price.replace(sp.getSetting()[0], ""));
        UserModel user = BaseApp.getInstance(this).getLoginUser();
        StripeRequestJson request    = new StripeRequestJson();
        request.setUserid(user.getUserid());
        request.setPhone_number(user.getNo_telepon());
        request.setPrice(paymentAmount);
        // Built with the user's phone number and password, unlike getdata, which uses the fixed
        // Constants credentials.
        UserService service = ServiceGenerator.createService(UserService.class, user.getNo_telepon(), user.getPassword());
        service.intentstripe(request).enqueue(new Callback<ResponseJson>() {
            @Override
            public void onResponse(Call<ResponseJson> call, Response<ResponseJson> response) {
                progressIndicator.dismiss();
                String paymentIntentSecret = null;
                try {
                    // The response data field is itself parsed as a JSON string, and its
                    // client_secret is needed to present the sheet; a JSONException is only
                    // printed and no sheet is shown.
                    paymentIntentSecret = new JSONObject(response.body().getData()).getString("client_secret");
                    PaymentSheet.Configuration configuration = new PaymentSheet.Configuration(getString(R.string.app_name));
                    // The user completes payment in the Stripe sheet, and the outcome is delivered
                    // to onPaymentSheetResult.
                    paymentSheet.presentWithPaymentIntent(
                            paymentIntentSecret,
                            configuration
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseJson> call, Throwable t) {
            }
        });
    }

    /**
     * Opens Razorpay Checkout with the key id from settings index 24 and the currency from index
     * 0. The amount option is total parsed directly as a double, so total must be plain numeric
     * text: "1050" becomes 1050.0. Any exception while building the options or opening the
     * checkout is only logged.
     */
    public void startPayment(String total) {
        paymentAmount = convertAngka(total.replace(sp.getSetting()[0], ""));
        final Checkout co = new Checkout();
        co.setKeyID(sp.getSetting()[24]);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("currency", sp.getSetting()[0]);
            double total2 = Double.parseDouble(total);
            Log.e("CHECKRZP", total2+"");
            options.put("amount", total2);
            JSONObject preFill = new JSONObject();
            preFill.put("email", user.getEmail());
            preFill.put("contact", user.getPhone_number());
            options.put("prefill", preFill);
            // The outcome of this checkout arrives later in onPaymentSuccess or onPaymentError.
            co.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CHECKRZP", "Error in payment: " + e + " " + total + sp.getSetting()[24]);
        }
    }

    private void getdata() {
        // Fetches the plan list with the fixed credentials from Constants rather than the
        // logged-in user's.
        UserService userService = ServiceGenerator.createService(UserService.class, Constants.USERNAMEAUTH, Constants.PASSWORDAUTH);
        userService.subs().enqueue(new Callback<SubsResponseJson>() {
            @Override
            public void onResponse(Call<SubsResponseJson> call, Response<SubsResponseJson> response) {
                // The grid is filled only when the HTTP call succeeds and the message equals
                // "found", ignoring case; otherwise the shimmer keeps running and the list stays
                // hidden. Network failures are only printed.
                if(response.isSuccessful() && response.body().getMessage().equalsIgnoreCase("found")) {
                    shimer.stopShimmerAnimation();
                    shimer.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    subsItem = new SubsItem(ListmemberActivity.this, response.body().getData(),  R.layout.item_subscription_jalvero, new SubsItem.OnItemClickListener() {
                        @Override
                        public void onItemClick(SubsModel item) {
                            // Uses the same yyyy-MM-dd pattern and Locale.US as submit, so submit
                            // can parse the date written here back into a Date.
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            UserModel user = BaseApp.getInstance(mContext).getLoginUser();
                            // A VIP user, vip equal to "1", has the plan length added to the
                            // stored expiry, so remaining time is kept; for example, an expiry on
                            // day 10 plus a day plan with time "30" lands 30 days after day 10.
                            // Non-VIP users count from today.
                            if(user.getVip().equals("1")) {
                                if(item.getType().equals("day")) {
                                    Date myDate = null;
                                    try {
                                        if(user.getExpired() != null) {
                                            myDate = dateFormatter.parse(user.getExpired());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    // item.getTime() must be numeric text; Integer.parseInt throws
                                    // NumberFormatException on anything else.
                                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                } else if(item.getType().equals("month")) {
                                    Date myDate = null;
                                    try {
                                        if(user.getExpired() != null) {
                                            myDate = dateFormatter.parse(user.getExpired());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    // Calendar.add with MONTH clamps the day of the month: a
                                    // day-31 expiry plus one month into a 30-day month gives the
                                    // 30th.
                                    c.add(Calendar.MONTH, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                } else if(item.getType().equals("year")) {
                                    Date myDate = null;
                                    try {
                                        if(user.getExpired() != null) {
                                            myDate = dateFormatter.parse(user.getExpired());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    c.add(Calendar.YEAR, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                }
                            } else {
                                // Non-VIP branch: each plan length is added to the current date
                                // and time, not to any stored expiry.
                                if(item.getType().equals("day")) {
                                    Date myDate = new Date();
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                } else if(item.getType().equals("month")) {
                                    Date myDate = new Date();
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    c.add(Calendar.MONTH, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                } else if(item.getType().equals("year")) {
                                    Date myDate = new Date();
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(myDate);
                                    c.add(Calendar.YEAR, Integer.parseInt(item.getTime()));
                                    myDate = c.getTime();
                                    expired = dateFormatter.format(myDate);
                                }
                            }
                            // Plans whose type is not day, month or year leave expired unchanged
                            // before the payment sheet opens.
                            payment(item.getPrice());
                        }
                    });
                    list.setAdapter(subsItem);
                }
            }

            @Override
            public void onFailure(Call<SubsResponseJson> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void payment(String price) {
        // Collapses the page's own bottom sheet if it is expanded, before the payment dialog is
        // shown over it.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View mDialog = getLayoutInflater().inflate(R.layout.sheet_payment_jalvero, null);
        LinearLayout paypal = (LinearLayout) mDialog.findViewById(R.id.paypal);
        LinearLayout stripe = (LinearLayout) mDialog.findViewById(R.id.creditcard);
        LinearLayout razorpay = (LinearLayout) mDialog.findViewById(R.id.razorpay);
        LinearLayout flutterwave = (LinearLayout) mDialog.findViewById(R.id.flutterwave);
        LinearLayout noPaymentGateway = (LinearLayout) mDialog.findViewById(R.id.noPaymentGateway);

        // Settings indices 6, 7, 26 and 30 switch PayPal, Stripe, Razorpay and Flutterwave; "0"
        // hides that option, and any other value leaves it visible.
        if (sp.getSetting()[6].equals("0")) {
            paypal.setVisibility(View.GONE);
        }
        if (sp.getSetting()[7].equals("0")) {
            stripe.setVisibility(View.GONE);
        }
        if (sp.getSetting()[26].equals("0")) {
            razorpay.setVisibility(View.GONE);
        }
        if (sp.getSetting()[30].equals("0")) {
            flutterwave.setVisibility(View.GONE);
        }
        // The fallback notice appears only when all four gateways are switched off.
        if (sp.getSetting()[6].equals("0") && sp.getSetting()[7].equals("0") && sp.getSetting()[26].equals("0") && sp.getSetting()[30].equals("0")) {
            noPaymentGateway.setVisibility(View.VISIBLE);
        }

        // Each listener captures this call's price; no listener dismisses the dialog, so it stays
        // open behind the gateway screen.
        paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configurepaypal();
                getPaypal(price);
            }
        });
        razorpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment(price);
            }
        });
        flutterwave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFlutterwave(price);
            }
        });
        stripe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStripePayment(price);
            }
        });
        // A new dialog is built for every plan tap, and the dismiss listener below clears the
        // field once it closes.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(mDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(mBottomSheetDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Setting index 8 equal to "1" selects PayPal's no-network environment, and anything else
     * selects production; the client id comes from index 5. The configured PayPalService is
     * started before getPaypal launches PaymentActivity.
     */
    private void configurepaypal() {
        if(sp.getSetting()[8].equals("1")) {
            configpaypal.environment(PayPalConfiguration.ENVIRONMENT_NO_NETWORK);
        } else {
            configpaypal.environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION);
        }

        configpaypal.clientId(sp.getSetting()[5]);
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configpaypal);
        startService(intent);
    }

    private void getPaypal(String price) {
        paymentAmount = convertAngka(price.replace(sp.getSetting()[0], ""));
        // The amount comes from the cleaned digit string, so "1050" becomes 1050.0 and then
        // BigDecimal 1050.
        double Amount = Double.valueOf(convertAngka(price.replace(sp.getSetting()[0], "")));
        // A "sale" payment in the currency from settings index 0, described as "VIP " followed by
        // the app name.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(Amount), sp.getSetting()[0], "VIP " + getString(R.string.app_name), "sale");
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configpaypal);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // The result returns to onActivityResult under PAYPAL_REQUEST_CODE.
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    /**
     * The currency text from settings index 0 is used as a regular expression by replaceAll, then
     * spaces, commas and every '$' or '.' are removed; for example "1,050.00" becomes "105000".
     * Calling it again on its own output changes nothing.
     */
    public String convertAngka(String total) {
        String number = "" + total;
        return number.replaceAll(sp.getSetting()[0], "")
                .replaceAll(" ", "")
                .replaceAll(",", "")
                .replaceAll("[$.]", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null confirmation calls submit. Because toString(4) runs
        // first, a JSONException skips the submit; cancellation and invalid extras are only
        // logged.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        submit("Paypal");
                        Log.i("PAYPALPAYMENT", paymentDetails);
                    } catch (JSONException e) {
                        Log.e("PAYPALPAYMENT", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i("PAYPALPAYMENT", "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("PAYPALPAYMENT", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
        // Flutterwave (Rave) checkout result
        if (requestCode == 4199) {
            // Flutterwave results need non-null data. Success calls submit, an error shows the
            // returned response message as a toast, and any other result code is ignored.
            if (data != null) {
                String message = data.getStringExtra("response");
                if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                    submit("Flutterwave");
                } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                    Log.e("FLUTTERWAVEERROR", message);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Records the purchase for whichever gateway succeeded, always through the subspaypal
     * endpoint, using the shared expired and paymentAmount fields set earlier in the flow.
     */
    private void submit(String paymentmethod) {
        progressIndicator.show();
        UserModel user = BaseApp.getInstance(ListmemberActivity.this).getLoginUser();
        SubsRequestJson request = new SubsRequestJson();
        request.setId(user.getUserid());
        request.setPaymentmethod(paymentmethod);
        // paymentAmount is already cleaned, so this second pass through convertAngka leaves it
        // unchanged.
        request.setAmount(convertAngka(paymentAmount.replace(sp.getSetting()[0], "")));
        request.setExpired(expired);
        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        // Unlike the Stripe call, this service is built from the user's password and token.
        UserService userService = ServiceGenerator.createService(UserService.class, user.getPassword(), user.getToken());
        userService.subspaypal(request).enqueue(new Callback<ResponseJson>() {
            @Override
            public void onResponse(Call<ResponseJson> call, Response<ResponseJson> response) {
                progressIndicator.dismiss();
                if(response.isSuccessful()) {
                    // Success is a message equal to "success", ignoring case; CLEAR_TOP together
                    // with CLEAR_TASK then makes MainActivity the only screen in a fresh task.
                    if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase("success")) {
                        progressIndicator.dismiss();
                        Intent i = new Intent(ListmemberActivity.this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        SimpleDateFormat dateFormatter  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat dateFormatterview = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                        Date myDate = null;
                        try {
                            // expired is parsed back into a Date only so it can be reformatted as
                            // dd MMM yyyy for the notification text.
                            if(expired != null) {
                                myDate = dateFormatter.parse(expired);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Notif notif     = new Notif();
                        notif.title     = "Subscriptions";
                        notif.message   =  "Your vip member now! exp on " + dateFormatterview.format(myDate);
                        // The confirmation is pushed to the user's own FCM token.
                        sendNotif(user.getToken(), notif);
                    } else {
                        progressIndicator.dismiss();
                        notif("error, please check your account data!");
                        Log.e("CHECKSAVE", response.toString());
                    }
                } else {
                    progressIndicator.dismiss();
                    notif("error!");
                    Log.e("CHECKSAVE", response.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseJson> call, Throwable t) {
                t.printStackTrace();
                progressIndicator.dismiss();
                notif("error");
                Log.e("CHECKSAVE", t.getMessage());
            }
        });
    }

    /**
     * Builds an FCM message addressed to the given token with the Notif as its data payload and
     * sends it asynchronously with OkHttp; the response is closed to release the connection, and
     * failures are only printed.
     */
    private void sendNotif(String regIDTujuan, Notif notify) {
        FCMMessage message = new FCMMessage();
        message.setTo(regIDTujuan);
        message.setData(notify);
        FCMHelper.sendMessage(Constants.FCM_KEY, message).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                response.close();
            }
        });
    }

    /**
     * Shows the in-page banner with the text and hides it after 3000 ms, using a Handler on the
     * calling thread's looper.
     */
    public void notif(String text) {
        rlnotif.setVisibility(View.VISIBLE);
        textnotif.setText(text);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlnotif.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Razorpay success records the purchase with the method name "Razorpay".
     */
    @Override
    public void onPaymentSuccess(String s) {
        submit("Razorpay");
    }

    /**
     * Razorpay failure only shows a generic toast; nothing is submitted.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a Completed result submits the purchase with the method name "Stripe"; Canceled and
     * Failed results each show a toast.
     */
    private void onPaymentSheetResult(final PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            submit("Stripe");
        } else if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Toast.makeText(this, "Payment canceled", Toast.LENGTH_SHORT).show();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
