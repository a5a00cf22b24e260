// Stand-in for Flutterwave's com.flutterwave.raveandroid.RaveUiManager: each setter stores its
// value, and initialize() opens the RavePayActivity stand-in with all of them as extras (amount
// as a double; currency, email and txRef as Strings) for request code 4199, as the real one does.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RaveUiManager {

    private final Activity activity;
    private final Bundle extras = new Bundle();

    public RaveUiManager(Activity activity) {
        this.activity = activity;
    }

    public RaveUiManager setAmount(double amount) {
        extras.putDouble("amount", amount);
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        extras.putString("currency", currency);
        return this;
    }

    public RaveUiManager setEmail(String email) {
        extras.putString("email", email);
        return this;
    }

    public RaveUiManager setfName(String fName) {
        extras.putString("fName", fName);
        return this;
    }

    public RaveUiManager setlName(String lName) {
        extras.putString("lName", lName);
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        extras.putString("narration", narration);
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        extras.putString("publicKey", publicKey);
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        extras.putString("encryptionKey", encryptionKey);
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        extras.putString("txRef", txRef);
        return this;
    }

    public RaveUiManager setPhoneNumber(String phoneNumber, Boolean isEditable) {
        extras.putString("phoneNumber", phoneNumber);
        extras.putBoolean("phoneNumberEditable", isEditable);
        return this;
    }

    public RaveUiManager acceptAccountPayments(boolean accept) {
        return flag("acceptAccountPayments", accept);
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return flag("acceptCardPayments", accept);
    }

    public RaveUiManager acceptMpesaPayments(boolean accept) {
        return flag("acceptMpesaPayments", accept);
    }

    public RaveUiManager acceptAchPayments(boolean accept) {
        return flag("acceptAchPayments", accept);
    }

    public RaveUiManager acceptGHMobileMoneyPayments(boolean accept) {
        return flag("acceptGHMobileMoneyPayments", accept);
    }

    public RaveUiManager acceptUgMobileMoneyPayments(boolean accept) {
        return flag("acceptUgMobileMoneyPayments", accept);
    }

    public RaveUiManager acceptZmMobileMoneyPayments(boolean accept) {
        return flag("acceptZmMobileMoneyPayments", accept);
    }

    public RaveUiManager acceptRwfMobileMoneyPayments(boolean accept) {
        return flag("acceptRwfMobileMoneyPayments", accept);
    }

    public RaveUiManager acceptSaBankPayments(boolean accept) {
        return flag("acceptSaBankPayments", accept);
    }

    public RaveUiManager acceptUkPayments(boolean accept) {
        return flag("acceptUkPayments", accept);
    }

    public RaveUiManager acceptBankTransferPayments(boolean accept) {
        return flag("acceptBankTransferPayments", accept);
    }

    public RaveUiManager acceptUssdPayments(boolean accept) {
        return flag("acceptUssdPayments", accept);
    }

    public RaveUiManager acceptBarterPayments(boolean accept) {
        return flag("acceptBarterPayments", accept);
    }

    public RaveUiManager allowSaveCardFeature(boolean allow) {
        return flag("allowSaveCardFeature", allow);
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return flag("onStagingEnv", staging);
    }

    public RaveUiManager withTheme(int theme) {
        extras.putInt("theme", theme);
        return this;
    }

    public RaveUiManager isPreAuth(boolean preAuth) {
        return flag("isPreAuth", preAuth);
    }

    public RaveUiManager shouldDisplayFee(boolean displayFee) {
        return flag("shouldDisplayFee", displayFee);
    }

    public RaveUiManager showStagingLabel(boolean showLabel) {
        return flag("showStagingLabel", showLabel);
    }

    public void initialize() {
        Intent intent = new Intent(activity, RavePayActivity.class);
        // Unlike the library, which wraps its settings in one parcelled initializer object under a
        // single extra, this stub puts each setting in the intent as its own plain extra.
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 4199);
    }

    private RaveUiManager flag(String name, boolean value) {
        extras.putBoolean(name, value);
        return this;
    }
}
