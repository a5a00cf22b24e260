// Stand-in for Flutterwave's com.flutterwave.raveandroid.RavePayActivity: shows no checkout and
// charges nothing. It answers at once with RESULT_ERROR unless a test sets the static `paid`, then
// RESULT_SUCCESS; the "response" extra is JSON text built from what RaveUiManager handed over.
// It must be declared in the app's manifest.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class RavePayActivity extends Activity {

    public static int RESULT_SUCCESS = 111;
    public static int RESULT_ERROR = 222;
    public static int RESULT_CANCELLED = 333;

    /** Set by tests to make the next payments succeed. */
    public static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        JSONObject response = new JSONObject();
        try {
            response.put("status", paid ? "success" : "error");
            response.put("message", paid ? "Transaction successful" : "Transaction failed (stand-in: no payment made)");
            response.put("txRef", request.getStringExtra("txRef"));
            response.put("amount", request.getDoubleExtra("amount", 0));
            response.put("currency", request.getStringExtra("currency"));
            response.put("email", request.getStringExtra("email"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(paid ? RESULT_SUCCESS : RESULT_ERROR, new Intent().putExtra("response", response.toString()));
        finish();
    }
}
