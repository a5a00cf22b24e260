/*
 * Tests of the Nearby card screen's actions (like, dislike, superlike, rewind and the eye button),
 * of its filter dialog, and of the location form used by that dialog. Each swipe is checked
 * through the match record read back with match, the updatematch or unmatch call logged by the
 * fake server, and any push message the server received. Records written to FirebaseDatabase
 * before login stand for the other user's earlier choice, which decides whether a like becomes a
 * match. Dialogs are read through ShadowDialog's latest dialog, so each lookup sees whichever
 * dialog opened last. Superlike, rewind and picking a location are for VIP users only; the others
 * are sent to the VIP screen.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.jalvero.qdating.activity.ChatActivity;
import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.activity.PicklocationActivity;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.json.fcm.FCMType;
import com.jalvero.qdating.utils.SettingPreference;
import com.jaygoo.widget.RangeSeekBar;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class NearbyFragmentTest extends AppTestBase {

    private static String topName(MainActivity main) {
        // The name on the card at the top of the stack, which is the card the buttons act on.
        return text(((CardStackView) main.findViewById(R.id.cardview)).getTopView(), R.id.fullname);
    }

    private static View dialog() {
        // Looked up again on each call, so it follows a newly opened dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void likeOfSomeoneWhoLikedFirstShowsTheMatch() {
        // User 6, the top card for user 1, is recorded as having liked user 1 first.
        Map<String, String> like = new HashMap<>();
        like.put("userid", "1");
        like.put("type", "like");
        FirebaseDatabase.getInstance().write("Match/6/1", like);
        login("1");
        MainActivity main = launch();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The love button likes the top card, which is user 6.
        main.findViewById(R.id.love).performClick();
        // The dialog and the push come from separate asynchronous steps, so the test waits for
        // both.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !server.pushes().isEmpty());
        assertEquals("like", match("1", "6").get("type"));
        // The match flag is stored as the string "true" because the other side liked first.
        assertEquals("true", match("1", "6").get("match"));
        assertTrue(server.calls().contains("updatematch"));
        JsonObject push = server.pushes().get(0);
        // The push goes to the liked user's token and has the MATCH type.
        assertEquals("token-6", push.get("to").getAsString());
        assertEquals(FCMType.MATCH, push.getAsJsonObject("data").get("type").getAsInt());
        assertEquals("Elena Navarro", text(dialog(), R.id.username));

        // Send message opens the chat with user 6; the tests expect tokenku to hold user 6's token
        // and tokendriver user 1's own token.
        dialog().findViewById(R.id.sendmsg_btn).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6", chat.getStringExtra("receiverid"));
        assertEquals("token-6", chat.getStringExtra("tokenku"));
        assertEquals("token-1", chat.getStringExtra("tokendriver"));
        // Keep playing only closes the match dialog.
        dialog().findViewById(R.id.keepplaying_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likeOfSomeoneWhoDislikedIsNoMatch() {
        // The earlier choice is a dislike, so the like that follows is stored without a match.
        FirebaseDatabase.getInstance().write("Match/6/1", Collections.singletonMap("type", "dislike"));
        login("1");
        MainActivity main = launch();

        main.findViewById(R.id.love).performClick();
        waitFor(() -> server.calls().contains("updatematch"));
        assertEquals("false", match("1", "6").get("match"));
    }

    @Test
    public void dislikeIsWrittenAndReported() {
        login("1");
        MainActivity main = launch();

        main.findViewById(R.id.dislike).performClick();
        waitFor(() -> server.calls().contains("updatematch"));
        assertEquals("dislike", match("1", "6").get("type"));
        // After a dislike the next seeded card is on top, and no match dialog opens.
        assertEquals("Lucia Garcia", topName(main));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void superlikeGoesToTheTopCardsUser() {
        // VIP is set on the server before login, so the stored user can superlike.
        server.user("1").addProperty("vip", "1");
        login("1");
        MainActivity main = launch();
        // The dislike first moves user 2 to the top; the push and record below prove that
        // superlike acts on the current top card.
        main.findViewById(R.id.dislike).performClick();
        waitFor(() -> server.calls().contains("updatematch"));

        main.findViewById(R.id.superlike).performClick();
        waitFor(() -> !server.pushes().isEmpty() && match("1", "2") != null);
        JsonObject push = server.pushes().get(0);
        assertEquals("token-2", push.get("to").getAsString());
        assertEquals(FCMType.SUPERLIKE, push.getAsJsonObject("data").get("type").getAsInt());
        // A superlike is stored with the same "like" type as a normal like.
        assertEquals("like", match("1", "2").get("type"));
    }

    @Test
    public void rewindBringsTheLastCardBackAndUndoesIt() {
        server.user("1").addProperty("vip", "1");
        login("1");
        MainActivity main = launch();
        main.findViewById(R.id.dislike).performClick();
        waitFor(() -> match("1", "6") != null);

        // Rewind deletes the record, calls unmatch on the server and brings the disliked card back
        // on top.
        main.findViewById(R.id.btnrewind).performClick();
        waitFor(() -> server.calls().contains("unmatch") && match("1", "6") == null);
        assertEquals("Elena Navarro", topName(main));
    }

    @Test
    public void nonVipIsSentToTheVipScreen() {
        login("1");
        MainActivity main = launch();

        // Each VIP action opens the VIP screen for a non-VIP user, and the top card and pushes
        // stay unchanged.
        main.findViewById(R.id.superlike).performClick();
        assertEquals(ListmemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btnrewind).performClick();
        assertEquals(ListmemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.discover).performClick();
        dialog().findViewById(R.id.lllocation).performClick();
        assertEquals(ListmemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Elena Navarro", topName(main));
        assertTrue(server.pushes().isEmpty());
    }

    @Test
    public void eyeOpensTheTopCardsProfile() {
        login("1");
        MainActivity main = launch();

        main.findViewById(R.id.see).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailUserActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));
        assertEquals("mainactivity", detail.getStringExtra("activity"));
    }

    @Test
    public void filterSearchesWithTheChosenGenderAgesAndDistance() {
        login("1");
        MainActivity main = launch();
        main.findViewById(R.id.discover).performClick();
        // The dialog opens with the stored location and the age range 18 to 60.
        assertEquals("Madrid", text(dialog(), R.id.location));
        assertEquals("18 - 60", text(dialog(), R.id.agerange));

        // The gender buttons are exclusive: choosing male deselects both.
        dialog().findViewById(R.id.bt_male).performClick();
        assertTrue(dialog().findViewById(R.id.bt_male).isSelected());
        assertFalse(dialog().findViewById(R.id.bt_both).isSelected());
        ((RangeSeekBar) dialog().findViewById(R.id.seekbar_age)).setValue(30, 40);
        ((RangeSeekBar) dialog().findViewById(R.id.filter_distance)).setValue(50);
        // Moving the seek bars updates the labels and saves the values at positions 15, 16 and 17
        // of the settings right away, before submit.
        assertEquals("30 - 40", text(dialog(), R.id.agerange));
        assertEquals("50 km", text(dialog(), R.id.distancekm));
        String[] setting = new SettingPreference(main).getSetting();
        assertEquals("30", setting[15]);
        assertEquals("40", setting[16]);
        assertEquals("50", setting[17]);

        // Clearing FCM_KEY and waiting for it to be set again is how the test knows that the
        // search answer has been handled.
        Constants.FCM_KEY = null;
        dialog().findViewById(R.id.submit).performClick();
        waitFor(() -> Constants.FCM_KEY != null);
        // With male, ages 30 to 40 and 50 km, another seeded user comes to the top.
        assertEquals("Daniel Perez", topName(main));
    }

    @Test
    public void vipSearchesAroundAPickedPlace() {
        server.user("1").addProperty("vip", "1");
        login("1");
        MainActivity main = launch();
        main.findViewById(R.id.discover).performClick();
        dialog().findViewById(R.id.lllocation).performClick();
        // The VIP tap starts the location picker for a result instead of opening the VIP screen.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PicklocationActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The result carries the place name and a LatLng; receiveResult delivers it to the
        // activity, which updates the open dialog.
        Intent picked = new Intent().putExtra("LocationName", "Barcelona")
                .putExtra("LocationLatLng", new LatLng(41.39, 2.17));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals("Barcelona", text(dialog(), R.id.location));
        Constants.FCM_KEY = null;
        dialog().findViewById(R.id.submit).performClick();
        waitFor(() -> Constants.FCM_KEY != null);
        // Searching around the picked place puts a different seeded user on top.
        assertEquals("Irene Castro", topName(main));
    }

    @Test
    public void locationFormStaysOpenUntilEveryFieldIsValid() {
        PicklocationActivity form = Robolectric.buildActivity(PicklocationActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.locationname)).setText("Valencia");
        ((EditText) form.findViewById(R.id.longitude)).setText("-0.37");

        // The latitude is still empty, so the form does not finish.
        form.findViewById(R.id.pick).performClick();
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.latitude)).setText("north");
        form.findViewById(R.id.pick).performClick();
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.latitude)).setText("39.47");
        // With all three fields valid the form finishes and returns the name and a LatLng parsed
        // from the text; 1e-9 allows for floating point in the comparison.
        form.findViewById(R.id.pick).performClick();
        assertTrue(form.isFinishing());
        Intent result = shadowOf(form).getResultIntent();
        assertEquals("Valencia", result.getStringExtra("LocationName"));
        assertEquals(39.47, ((LatLng) result.getParcelableExtra("LocationLatLng")).getLatitude(), 1e-9);
    }
}
