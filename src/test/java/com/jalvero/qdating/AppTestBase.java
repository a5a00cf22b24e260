package com.jalvero.qdating;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flutterwave.raveandroid.RavePayActivity;
import com.google.gson.Gson;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.models.UserModel;
import com.squareup.picasso.PicassoProvider;
import com.stripe.android.paymentsheet.PaymentSheet;

import io.realm.Realm;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.DatingServer;

/**
 * Runs the app under Robolectric against the backend replacement in stubs/server, with the seed
 * data loaded afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static DatingServer server;

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            server = new DatingServer();
        } else {
            server.reset();
        }
        System.setProperty("qdating.server", server.url());
        System.setProperty("qdating.push", server.pushUrl());
        Constants.BASE_URL = server.url();
        Constants.FCM_URL = server.pushUrl();
        Constants.FCM_KEY = null;
        PaymentSheet.paid = false;
        RavePayActivity.paid = false;
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvero.qdating.com.squareup.picasso");
    }

    /** Stores the seed user as the login user, as sign-in would. */
    public static UserModel login(String userid) {
        UserModel user = new Gson().fromJson(server.user(userid), UserModel.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserModel.class);
        realm.copyToRealm(user);
        realm.commitTransaction();
        return user;
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
