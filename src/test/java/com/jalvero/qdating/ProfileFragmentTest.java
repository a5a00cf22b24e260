/*
 * Tests of the Profile tab: the signed-in user's details and counts, VIP status, the show-me
 * switch, the menu rows that start other screens, the about dialog and logout. profile switches to
 * the tab, waits until the switch view exists and returns the activity's container view, which
 * later lookups search. opened clicks a row and returns the class name of the next started
 * activity, so the row checks read the started intents in order. A user's VIP state decides where
 * the likes and visitors rows lead.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalvero.qdating.activity.ChangepassActivity;
import com.jalvero.qdating.activity.EditprofileActivity;
import com.jalvero.qdating.activity.GalleryActivity;
import com.jalvero.qdating.activity.IntroActivity;
import com.jalvero.qdating.activity.LikeActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.activity.PrivacyActivity;
import com.jalvero.qdating.activity.VisitorActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.models.UserModel;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileFragmentTest extends AppTestBase {

    private static View profile(MainActivity main) {
        main.findViewById(R.id.tab_profile).performClick();
        // The fragment's views appear only after the tab transaction has run, so the test waits
        // for the switch.
        waitFor(() -> main.findViewById(R.id.showmeswitch) != null);
        return main.findViewById(R.id.container);
    }

    private static String opened(View screen, int row) {
        screen.findViewById(row).performClick();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsTheUserWithCountsFromTheHomeAnswer() {
        login("1");
        View screen = profile(launch());

        assertEquals("Alex Moreno", text(screen, R.id.namauser));
        assertEquals("Madrid", text(screen, R.id.alamatuser));
        assertEquals("29", text(screen, R.id.umuruser));
        // Visitor, like and match counts come from the home answer; the like count is the same 2
        // that MainActivityTest reads from the stored user.
        assertEquals("12", text(screen, R.id.jumlahvisitor));
        assertEquals("2", text(screen, R.id.likevisitor));
        assertEquals("1", text(screen, R.id.matchvisitor));
        assertEquals("you are not VIP!", text(screen, R.id.statusvip));
        assertEquals(View.GONE, screen.findViewById(R.id.vipbadge).getVisibility());
        // The notice stays gone because user 1's profile is complete.
        assertEquals(View.GONE, screen.findViewById(R.id.rlnotif).getVisibility());
    }

    @Test
    public void vipSeesExpiryAndOpensLikesAndVisitors() {
        // User 2 is a VIP in the seed, so the status shows an expiry date and the badge.
        login("2");
        View screen = profile(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("You're a VIP! expiring on 30 Jun 2027", text(screen, R.id.statusvip));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vipbadge).getVisibility());
        // For a VIP the likes and visitors rows open their lists directly, where user 1 gets the
        // VIP screen.
        assertEquals(LikeActivity.class.getName(), opened(screen, R.id.linelike));
        assertEquals(VisitorActivity.class.getName(), opened(screen, R.id.linevisitor));
    }

    @Test
    public void showMeIsRefusedForAnIncompleteProfile() {
        // User 3 is hidden and has an incomplete profile, so the notice is shown.
        server.user("3").addProperty("hideshow", "0");
        login("3");
        View screen = profile(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlnotif).getVisibility());

        SwitchMaterial showme = screen.findViewById(R.id.showmeswitch);
        // The click is undone: the switch stays off, the note string is shown as a toast and no
        // showme call reaches the server.
        showme.performClick();
        assertFalse(showme.isChecked());
        assertEquals(screen.getContext().getString(R.string.note), ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls().contains("showme"));
    }

    @Test
    public void showMeSwitchUpdatesServerAndStoredUser() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchMaterial showme = profile(main).findViewById(R.id.showmeswitch);
        // The switch starts on for user 1, who is shown in the seed.
        assertTrue(showme.isChecked());

        showme.performClick();
        // The toast that confirms the change appears after the server answer, so it marks the end
        // of the request.
        waitFor(() -> "nonactive".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.user("1").get("hideshow").getAsString());
        // Both the server record and the stored login user get hideshow set to 0.
        assertEquals("0", BaseApp.getInstance(main).getLoginUser().getHideshow());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        login("1");
        View screen = profile(Robolectric.buildActivity(MainActivity.class).setup().get());

        // User 1 is not a VIP, so the likes, visitors and VIP rows all open the VIP screen.
        assertEquals(ListmemberActivity.class.getName(), opened(screen, R.id.linelike));
        assertEquals(ListmemberActivity.class.getName(), opened(screen, R.id.linevisitor));
        assertEquals(ListmemberActivity.class.getName(), opened(screen, R.id.linevip));
        assertEquals(GalleryActivity.class.getName(), opened(screen, R.id.mygallery));
        assertEquals(PrivacyActivity.class.getName(), opened(screen, R.id.lineprivacy));
        assertEquals(EditprofileActivity.class.getName(), opened(screen, R.id.lineedit));
        assertEquals(ChangepassActivity.class.getName(), opened(screen, R.id.changepassword));
        // Share opens a chooser whose wrapped intent carries text that contains the store page of
        // this package.
        screen.findViewById(R.id.lineshareapp).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.jalvero.qdating"));
        screen.findViewById(R.id.linerateapp).performClick();
        // Rate opens the market details URI for the app's package.
        assertEquals("market://details?id=com.jalvero.qdating", nextStarted().getDataString());
    }

    @Test
    public void aboutUsShowsTheSavedTextAndContacts() {
        login("1");
        MainActivity main = launch();
        // The about dialog loads the saved about text into its WebView with loadDataWithBaseURL.
        profile(main).findViewById(R.id.lineabout).performClick();
        View about = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        assertTrue(shadowOf((WebView) about.findViewById(R.id.aboutus)).getLastLoadDataWithBaseURL().data
                .contains("We help people nearby meet."));
        // The email row opens a chooser whose wrapped intent carries the saved contact address as
        // the first EXTRA_EMAIL entry.
        about.findViewById(R.id.email).performClick();
        assertEquals("support@dating.example", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.website).performClick();
        assertEquals("https://dating.example", nextStarted().getDataString());
        // CALL_PHONE is granted first; the test expects the tap to start an ACTION_CALL intent
        // with the saved number.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.phone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34910000000", call.getDataString());
    }

    @Test
    public void logoutForgetsTheUser() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logout opens the intro in a new task, finishes the activity, clears the login user and
        // removes the stored UserModel from Realm.
        profile(main).findViewById(R.id.linelogout).performClick();

        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(main.isFinishing());
        assertNull(BaseApp.getInstance(main).getLoginUser());
        assertNull(Realm.getDefaultInstance().where(UserModel.class).findFirst());
    }
}
