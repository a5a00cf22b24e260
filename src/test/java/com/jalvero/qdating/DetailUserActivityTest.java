/*
 * Drives the profile screen, DetailUserActivity, against the test server and Firebase Database:
 * how a user's fields render, the like, superlike, dislike and unmatch buttons, and where closing
 * leads. Each test logs in as user 1, then open launches the screen for the viewed user's id and
 * waits until the name is filled, which marks the profile as loaded. Button actions finish
 * asynchronously, so the tests wait on server.calls(), server.pushes() or a view's visibility
 * before reading match records through match(a, b). Some tests repoint Constants.BASE_URL to a
 * "down/" path on the same server to exercise the failure handling.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.jalvero.qdating.activity.ChatActivity;
import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.constants.Constants;
import com.jalvero.qdating.json.fcm.FCMType;
import com.jalvero.qdating.models.MatchResponse;
import com.jalvero.qdating.utils.SettingPreference;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailUserActivityTest extends AppTestBase {

    /** Opens the profile as a list of the app does, after the main screen saved the location and the home answer the push key. */
    private static DetailUserActivity open(String id, String from) {
        // Constants.FCM_KEY is static, so once set here it stays set for every later open in the
        // same test.
        new SettingPreference(RuntimeEnvironment.getApplication()).updateLocation("40.4168", "-3.7038", "Madrid");
        Constants.FCM_KEY = server.settings().get("fcm_key").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailUserActivity.class).putExtra("id", id);
        // Without a from value the "activity" extra is left out; the close test shows that
        // "mainactivity" makes close start MainActivity, while its absence only finishes the
        // screen.
        if (from != null) {
            intent.putExtra("activity", from);
        }
        DetailUserActivity detail = Robolectric.buildActivity(DetailUserActivity.class, intent).setup().get();
        // An empty name means the profile request has not come back, so the tests wait for text
        // before they assert.
        waitFor(() -> ((TextView) detail.findViewById(R.id.namauser)).length() > 0);
        return detail;
    }

    private static int visibility(DetailUserActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheProfileWithGalleryMatchesAndInterests() {
        // Thirty copies of a 12-character sentence give 360 characters, long enough for the
        // show-more toggle; the server copy is changed before the screen loads it.
        server.user("2").addProperty("about", String.join("", Collections.nCopies(30, "Loves maps. ")));
        login("1");
        DetailUserActivity detail = open("2", null);
        View screen = detail.getWindow().getDecorView();

        assertEquals("Lucia Garcia", text(screen, R.id.namauser));
        assertEquals("27", text(screen, R.id.umuruser));
        assertEquals("1.6 km", text(screen, R.id.jarak));
        assertEquals("165 cm", text(screen, R.id.isitinggibadan));
        assertEquals("55 kg", text(screen, R.id.isiberatbadan));
        assertEquals("02 Jun 1999", text(screen, R.id.isibirthday));
        assertEquals("Single", text(screen, R.id.isihubungan));
        assertEquals("Spain", text(screen, R.id.isinegara));
        assertEquals("Photographer", text(screen, R.id.isioccupation));
        assertEquals(" @ Studio Luz", text(screen, R.id.isiperusahaan));
        // The counts of two photos, one match and three interests follow user 2's server data.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.roundmatches)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.userinterest)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(detail, R.id.fab));
        assertEquals(View.VISIBLE, visibility(detail, R.id.like));
        assertEquals("41", server.user("2").get("total_visitor").getAsString());

        // The button label must flip to "Show Less" and back to "Show More" on successive taps.
        detail.findViewById(R.id.showmore_btn).performClick();
        assertEquals("Show Less", text(screen, R.id.showmore_btn));
        detail.findViewById(R.id.showmore_btn).performClick();
        assertEquals("Show More", text(screen, R.id.showmore_btn));
    }

    @Test
    public void matchesRowStaysWhenAboutIsEmpty() {
        // With an empty about text the about section hides, but the matches row beside it must
        // stay visible.
        server.user("2").addProperty("about", "");
        login("1");
        DetailUserActivity detail = open("2", null);

        assertEquals(View.GONE, visibility(detail, R.id.tentang));
        assertEquals(View.VISIBLE, visibility(detail, R.id.roundmatches));
    }

    @Test
    public void buttonsFollowTheMatchStatus() {
        // The dislike record under Match/1/5 is written before user 5 is opened; for that user the
        // whole like row is expected to be hidden.
        FirebaseDatabase.getInstance().write("Match/1/5", Collections.singletonMap("type", "dislike"));
        login("1");
        DetailUserActivity matched = open("4", null);
        assertEquals(View.GONE, visibility(matched, R.id.like));
        assertEquals(View.GONE, visibility(matched, R.id.testsuper));
        assertEquals(View.VISIBLE, visibility(matched, R.id.chat));
        matched.findViewById(R.id.chat).performClick();
        // For matched user 4 the chat button must open ChatActivity.
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertEquals(View.GONE, visibility(open("5", null), R.id.buttonlike));
    }

    @Test
    public void likeOfSomeoneWhoLikedFirstShowsChatAndMatch() {
        login("1");
        DetailUserActivity detail = open("3", null);

        // The two waited conditions come from separate asynchronous steps, so both are polled
        // together: the chat button appearing and the MATCH push to token-3 being recorded.
        detail.findViewById(R.id.like).performClick();
        waitFor(() -> visibility(detail, R.id.chat) == View.VISIBLE && !server.pushes().isEmpty());
        assertEquals("true", match("1", "3").get("match"));
        assertEquals(View.GONE, visibility(detail, R.id.like));
        JsonObject push = server.pushes().get(0);
        assertEquals("token-3", push.get("to").getAsString());
        assertEquals(FCMType.MATCH, push.getAsJsonObject("data").get("type").getAsInt());
        assertEquals("Marta Ruiz", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.username));
    }

    @Test
    public void likeOfSomeoneWhoDislikedIsNoMatch() {
        // A dislike stored the other way, from user 6 to user 1, makes user 1's like be recorded
        // with match "false".
        FirebaseDatabase.getInstance().write("Match/6/1", Collections.singletonMap("type", "dislike"));
        login("1");
        DetailUserActivity detail = open("6", null);

        detail.findViewById(R.id.like).performClick();
        waitFor(() -> server.calls().contains("updatematch"));
        assertEquals("false", match("1", "6").get("match"));
    }

    @Test
    public void failedMatchUpdateGivesTheButtonsBack() {
        login("1");
        DetailUserActivity detail = open("6", null);
        // BASE_URL is changed only after the profile has loaded, so only the like request goes to
        // the failing path; afterwards the like row must come back and the progress dialog must be
        // closed.
        Constants.BASE_URL = server.url() + "down/";

        detail.findViewById(R.id.like).performClick();
        waitFor(() -> visibility(detail, R.id.buttonlike) == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void superlikeFromDetailNeedsVip() {
        login("1");
        // Without VIP the superlike button opens ListmemberActivity instead of sending anything.
        DetailUserActivity detail = open("5", null);
        detail.findViewById(R.id.testsuper).performClick();
        assertEquals(ListmemberActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The server flag alone does not change the app; logging in again stores the updated user
        // before the same button is tapped.
        server.user("1").addProperty("vip", "1");
        login("1");
        detail.findViewById(R.id.testsuper).performClick();
        waitFor(() -> !server.pushes().isEmpty() && match("1", "5") != null);
        assertEquals("token-5", server.pushes().get(0).get("to").getAsString());
        assertEquals(FCMType.SUPERLIKE, server.pushes().get(0).getAsJsonObject("data").get("type").getAsInt());
        assertEquals("like", match("1", "5").get("type"));
    }

    @Test
    public void dislikeFromDetailIsRecorded() {
        login("1");
        DetailUserActivity detail = open("6", null);

        // For user 6, who is not a match, cancel records a dislike directly, with no confirmation
        // dialog.
        detail.findViewById(R.id.cancel).performClick();
        waitFor(() -> server.calls().contains("updatematch"));
        assertEquals("dislike", match("1", "6").get("type"));
    }

    @Test
    public void unmatchAfterConfirmRemovesTheMatch() {
        login("1");
        DetailUserActivity detail = open("4", null);
        // For matched user 4, cancel asks for confirmation first, and the positive button carries
        // out the unmatch.
        detail.findViewById(R.id.cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the unmatch both directions of the match record must be gone, MainActivity must
        // start, and the push to token-4 must carry the unmatch title as its name.
        waitFor(() -> !server.pushes().isEmpty());
        assertNull(match("1", "4"));
        assertNull(match("4", "1"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("token-4", server.pushes().get(0).get("to").getAsString());
        assertEquals(detail.getString(R.string.unmatchtitle),
                server.pushes().get(0).getAsJsonObject("data").get("nama").getAsString());
    }

    @Test
    public void closeGoesBackWhereItWasOpenedAndClearsTheStickyMatch() {
        // A sticky MatchResponse for user 2 is posted before opening; afterwards the sticky event
        // must still exist but with an empty id.
        MatchResponse sticky = new MatchResponse();
        sticky.setId("2");
        EventBus.getDefault().postSticky(sticky);
        login("1");
        DetailUserActivity fromMain = open("2", "mainactivity");
        assertEquals("", EventBus.getDefault().getStickyEvent(MatchResponse.class).getId());
        fromMain.findViewById(R.id.btnclose).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(fromMain.isFinishing());

        // Opened without the extra, close only finishes the screen and starts nothing.
        DetailUserActivity fromList = open("2", null);
        fromList.findViewById(R.id.btnclose).performClick();
        assertTrue(fromList.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void failedUnmatchLetsGoOfTheScreen() {
        login("1");
        DetailUserActivity detail = open("4", null);
        // The failing path is set after the profile has loaded, so only the unmatch request fails.
        Constants.BASE_URL = server.url() + "down/";
        detail.findViewById(R.id.cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> server.calls().contains("down/api/unmatch"));
        // The latest dialog at this point is the progress dialog of the unmatch request; once it
        // closes, the screen must stay open.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertFalse(detail.isFinishing());
    }
}
