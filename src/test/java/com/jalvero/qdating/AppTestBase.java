package com.jalvero.qdating;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flutterwave.raveandroid.RavePayActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.models.UserModel;
import com.squareup.picasso.PicassoProvider;
import com.stripe.android.paymentsheet.PaymentSheet;

import io.realm.Realm;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Constants.BASE_URL = server.url();
        Constants.FCM_URL = server.pushUrl();
        Constants.FCM_KEY = null;
        Realm.getDefaultInstance().delete(UserModel.class);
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
        BaseApp.getInstance(RuntimeEnvironment.getApplication()).setLoginUser(user);
        return user;
    }

    /** Starts the app from its launcher, past the moment Nearby asks the server. */
    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    /** Starts the app as the stored user and waits for the Nearby answer. */
    public static MainActivity launch() {
        MainActivity main = open();
        waitFor(() -> Constants.FCM_KEY != null);
        return main;
    }

    /** The next activity the app started, from any screen. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Row of a list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The Match entry the first user wrote about the second in the realtime database, or null. */
    public static Map<?, ?> match(String from, String to) {
        return (Map<?, ?>) FirebaseDatabase.getInstance().read("Match/" + from + "/" + to);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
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
