/*
 * Exercises single app pieces outside their usual screens: fragments hosted in a ChatActivity, the
 * incoming-call notification, a progress dialog, the gallery adapter, push sending through
 * FCMHelper, and Gson parsing of server JSON. Each test extends AppTestBase and uses its server
 * object as both input and expected values, reading settings, users and the pushes it has
 * recorded. host builds the activity first and only then attaches a fragment, so every fragment
 * test has a created view before it asserts. The push and login tests send or load asynchronously,
 * so they wait with waitFor instead of asserting right after enqueueing.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvero.qdating.activity.ChatActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.fragment.MatchlistFragment;
import com.jalvero.qdating.fragment.PlayAudioFragment;
import com.jalvero.qdating.item.GalleryItem;
import com.jalvero.qdating.json.HomeResponseJson;
import com.jalvero.qdating.json.fcm.FCMMessage;
import com.jalvero.qdating.json.fcm.FCMType;
import com.jalvero.qdating.models.Chat;
import com.jalvero.qdating.models.ChatMissed;
import com.jalvero.qdating.models.FCMMatch;
import com.jalvero.qdating.models.FCMSuperlike;
import com.jalvero.qdating.models.GalleryModel;
import com.jalvero.qdating.models.MatchModel;
import com.jalvero.qdating.models.Notif;
import com.jalvero.qdating.models.SubsModel;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.api.FCMHelper;
import com.jalvero.qdating.utils.calling.NotificationHelper;
import com.jalvero.qdating.utils.calling.SinchService;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ph.talrenor.materialloadingindicator.MaterialCircularIndicator;

public class ComponentsTest extends AppTestBase {

    /**
     * Runs ChatActivity through its whole setup lifecycle, then adds the given fragment over
     * android.R.id.content on the back stack. With null it returns the bare activity, which other
     * tests use as a Context for dialogs and adapters.
     */
    private static ChatActivity host(Fragment fragment) {
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class).setup().get();
        if (fragment != null) {
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).addToBackStack(null).commit();
            // commit() only schedules the transaction; running it here lets the caller use
            // requireView() at once instead of failing on a fragment whose view does not exist
            // yet.
            host.getSupportFragmentManager().executePendingTransactions();
        }
        return host;
    }

    @Test
    public void matchListHoldsBothLists() {
        MatchlistFragment matches = new MatchlistFragment();
        host(matches);
        // Both ids must resolve to RecyclerView instances in the inflated fragment view, so
        // changing either widget's type in the layout breaks this test.
        assertTrue(matches.requireView().findViewById(R.id.listmatch) instanceof RecyclerView);
        assertTrue(matches.requireView().findViewById(R.id.rlprogress) instanceof RecyclerView);
    }

    @Test
    public void audioPlaysPausesAndStopsWhenClosed() {
        Uri uri = Uri.parse("file:///sdcard/voice.m4a");
        // ShadowMediaPlayer only accepts a data source it has media info for; MediaInfo(65000, 0)
        // gives a 65000 ms duration with no preparation delay, and 65000 ms is 1 minute 5 seconds,
        // the "1:05" checked below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        // A one-element array lets the lambda store the shadow of the player the fragment creates,
        // since a lambda may only capture effectively final locals.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        PlayAudioFragment audio = new PlayAudioFragment();
        Bundle args = new Bundle();
        // The same uri string that was registered above goes under the "path" argument, so the
        // player the fragment opens finds the media info.
        args.putString("path", uri.toString());
        audio.setArguments(args);
        host(audio);
        View view = audio.requireView();

        // Playback is expected to be running right after the fragment is shown, with no tap, and
        // the play button hidden while it runs.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals("1:05", text(view, R.id.totaltime));
        assertEquals(View.GONE, view.findViewById(R.id.playbtn).getVisibility());
        // Pause and play each change both the shadow player's state and the play button's
        // visibility, and the two must stay in step.
        view.findViewById(R.id.pause_btn).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        assertEquals(View.VISIBLE, view.findViewById(R.id.playbtn).getVisibility());
        view.findViewById(R.id.playbtn).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // Closing must detach the fragment and also release the player; END is the state
        // ShadowMediaPlayer enters after release().
        view.findViewById(R.id.close_btn).performClick();
        assertFalse(audio.isAdded());
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void incomingCallNotificationAnswersAndDeclinesThroughSinch() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(app);
        Intent screen = new Intent(app, ChatActivity.class);
        // The boolean picks the title: true gives the video_call string here and false gives
        // voice_call in the second notification below.
        Notification call = helper.createIncomingCallNotification("call-7", true, 7, screen, "Lucia", "lucia.jpg");
        assertEquals(app.getString(R.string.video_call), shadowOf(call).getContentTitle());
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this checks that the full-screen intent opens the same screen.
        assertTrue(screen.filterEquals(shadowOf(call.fullScreenIntent).getSavedIntent()));
        assertNotNull(call.getLargeIcon());
        assertEquals("Lucia", shadowOf(call).getContentText());
        assertEquals(2, call.actions.length);
        String[] titles = {"answer", "decline"};
        // The actions must come in the order answer, then decline; each targets SinchService with
        // action_type i + 1, so answer carries 1 and decline 2, along with the call id.
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], call.actions[i].title.toString());
            Intent intent = shadowOf(call.actions[i].actionIntent).getSavedIntent();
            assertEquals(SinchService.class.getName(), intent.getComponent().getClassName());
            // The default of 0 means a missing extra fails the check instead of matching by
            // chance.
            assertEquals(i + 1, intent.getIntExtra("action_type", 0));
            assertEquals("call-7", intent.getStringExtra(NotificationHelper.CALL_ID));
        }
        Notification voice = helper.createIncomingCallNotification("call-8", false, 8, screen, "Lucia", "lucia.jpg");
        assertEquals(app.getString(R.string.voice_call), shadowOf(voice).getContentTitle());
    }

    @Test
    public void progressIndicatorShowsUntilDismissed() {
        MaterialCircularIndicator indicator = new MaterialCircularIndicator(host(null));
        indicator.show();
        // assertSame shows that show() went through Dialog.show, since Robolectric recorded this
        // exact instance as the latest dialog.
        assertSame(indicator, ShadowDialog.getLatestDialog());
        assertNotNull(indicator.findViewById(R.id.tvMessage));
        assertTrue(indicator.findViewById(R.id.circularProgressIndicator) instanceof CircularProgressIndicator);
        indicator.dismiss();
        assertFalse(indicator.isShowing());
    }

    @Test
    public void galleryRowReportsItsDeleteTap() {
        ChatActivity host = host(null);
        // Two empty models suffice; the test checks only positions and identity, not image data.
        List<GalleryModel> images = Arrays.asList(new GalleryModel(), new GalleryModel());
        GalleryItem adapter = new GalleryItem(host, images, R.layout.item_gallery);
        // Slots hold the clicked view, the item and the position that the listener reports, in
        // that order.
        Object[] tapped = new Object[3];
        adapter.setOnItemClickListener((v, item, position) -> {
            tapped[0] = v;
            tapped[1] = item;
            tapped[2] = position;
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // A RecyclerView creates no rows until it is measured and laid out, so this explicit 1080
        // by 1920 pass binds both rows and makes getChildCount return 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        // The second row is tapped so that its position, 1, differs from the default 0 and proves
        // the adapter reports the right one.
        View delete = list.getChildAt(1).findViewById(R.id.delete);
        delete.performClick();
        // Arrays.asList compares element by element with equals, so the listener must get the
        // delete view itself, the model at position 1 and the boxed position 1.
        assertEquals(Arrays.asList(delete, images.get(1), 1), Arrays.asList(tapped));
    }

    /**
     * Every message in the push test goes to "token-2", so the check on each recorded "to" field
     * holds for all of them.
     */
    private static FCMMessage push(Object data) {
        FCMMessage message = new FCMMessage();
        message.setTo("token-2");
        message.setData(data);
        return message;
    }

    @Test
    public void pushPayloadsReachTheEndpointWithTheirTypeCodes() {
        // This key comes from the server's own settings, so the server accepts it; the sixth
        // request below uses "wrong-key" and is expected to get 401.
        String key = server.settings().get("fcm_key").getAsString();
        // OkHttp runs callbacks on its dispatcher threads while the test thread reads the list, so
        // the list is synchronized.
        List<Integer> answers = Collections.synchronizedList(new ArrayList<>());
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 records a transport failure as a value no HTTP status can take, so it shows
                // up in the final comparison.
                answers.add(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                answers.add(response.code());
                // The body is never read; closing the response frees its connection.
                response.close();
            }
        };
        Object[] payloads = {new Chat(), new ChatMissed(), new FCMMatch(), new FCMSuperlike(), new Notif()};
        // Each send waits for its own answer before the next starts, which keeps the answers and
        // the server's recorded pushes in payload order; sent is a final copy for the lambda.
        for (int i = 0; i < payloads.length; i++) {
            int sent = i + 1;
            FCMHelper.sendMessage(key, push(payloads[i])).enqueue(callback);
            waitFor(() -> answers.size() == sent);
        }
        // The rejected request is expected to leave no recorded push, since the type list compared
        // below has only five entries.
        FCMHelper.sendMessage("wrong-key", push(new Chat())).enqueue(callback);
        waitFor(() -> answers.size() == 6);

        assertEquals(Arrays.asList(200, 200, 200, 200, 200, 401), answers);
        List<Integer> types = new ArrayList<>();
        for (JsonObject push : server.pushes()) {
            assertEquals("token-2", push.get("to").getAsString());
            types.add(push.getAsJsonObject("data").get("type").getAsInt());
        }
        // Chat, ChatMissed, FCMMatch and FCMSuperlike must carry their FCMType constants in order,
        // while Notif's type is compared with the literal 3.
        assertEquals(Arrays.asList(FCMType.CHAT, FCMType.MISSED, FCMType.MATCH, FCMType.SUPERLIKE, 3), types);
    }

    @Test
    public void modelsParseServerKeysAndLoginUserIsStored() {
        Gson gson = new Gson();
        // Adding keys to a deep copy leaves the server's settings object unchanged for other
        // tests.
        JsonObject home = server.settings().deepCopy();
        // HomeResponseJson reads user, payu and nearby as lists, so each single object is wrapped
        // in a one-element array.
        home.add("user", array(server.user("1")));
        home.add("payu", array(server.settings().get("payu")));
        home.add("nearby", array(server.user("2")));
        HomeResponseJson parsed = gson.fromJson(home, HomeResponseJson.class);
        assertEquals("pk_test_local", parsed.getStripePublish());
        assertEquals("1", parsed.getRZPActive());
        assertEquals("Alex Moreno", parsed.getUser().get(0).getFullname());
        assertEquals("payu-merchant", parsed.getPayu().get(0).getPayu_id());
        assertEquals("2", parsed.getNearby().get(0).getUserid());
        // The visitor count is compared with the server's current value, not a literal, so it
        // holds however the fixture changes.
        assertEquals(server.user("2").get("total_visitor").getAsString(),
                gson.fromJson(server.user("2"), MatchModel.class).getTotal_visitor());
        SubsModel plan = gson.fromJson("{\"id\":\"2\",\"type\":\"month\",\"price\":\"999\"}", SubsModel.class);
        assertEquals("month", plan.getType());
        assertEquals("999", plan.getPrice());
        assertEquals("user1-1.jpg", gson.fromJson("{\"imagename\":\"user1-1.jpg\"}", GalleryModel.class).getImagename());

        // After login the app's stored login user must carry id "1".
        login("1");
        BaseApp app = BaseApp.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("1", app.getLoginUser().getUserid());
        // Both the UserModel rows in Realm and the app's login user are cleared, and after that
        // getLoginUser must return null.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserModel.class);
        realm.commitTransaction();
        app.setLoginUser(null);
        assertNull(app.getLoginUser());
    }

    /**
     * Wraps one element in a new JsonArray, used for the list fields of the home answer.
     */
    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
