/*
 * Robolectric tests of the main screen: the Nearby card stack shown at launch, switching between
 * the four bottom tabs, keeping the shown tab across recreation, the empty view when nobody is
 * near, and how the home answer from the fake server sends a banned or signed-out user away even
 * while another tab is shown. Each test stores a signed-in user with login before building
 * MainActivity, because without one the activity finishes and opens the intro screen, as the last
 * test checks. Seed values changed through server.user before launch decide what the home call
 * returns. The helper shown finds the one visible fragment through isHidden, so it depends on the
 * activity hiding fragments rather than removing them.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalvero.qdating.activity.BlockActivity;
import com.jalvero.qdating.activity.IntroActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.fragment.MatchFragment;
import com.jalvero.qdating.fragment.NearbyFragment;
import com.jalvero.qdating.fragment.ProfileFragment;
import com.jalvero.qdating.fragment.TrandingFragment;
import com.jalvero.qdating.utils.SettingPreference;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnNearbyCardsAndSwitchesScreens() {
        login("1");
        MainActivity main = launch();

        // The expected texts are the seed data of the first card that user 1's home call returns.
        CardStackView cards = main.findViewById(R.id.cardview);
        View top = cards.getTopView();
        assertEquals("Elena Navarro", text(top, R.id.fullname));
        assertEquals("Sol, Madrid", text(top, R.id.alamat));
        assertEquals("45", text(top, R.id.age));
        assertEquals("0.8 km", text(top, R.id.distance));
        // The badge stays gone because the top card's user is not a VIP.
        assertEquals(View.GONE, top.findViewById(R.id.vip).getVisibility());
        SettingPreference sp = new SettingPreference(main);
        // The home answer is also stored as settings; the checks use positions 24 and 30 of the
        // array, so a change to the array's order breaks them.
        assertEquals("rzp_test_local", sp.getSetting()[24]);
        assertEquals("1", sp.getSetting()[30]);
        // The stored login user carries the like count from the home answer, which is 2 for this
        // seed.
        assertEquals("2", BaseApp.getInstance(main).getLoginUser().getTotal_like());

        // The two arrays are paired by index, and both end with Nearby so the loop finishes back
        // on the first screen.
        int[] tabs = {R.id.tab_match, R.id.tab_trending, R.id.tab_profile, R.id.tab_nearby};
        Class<?>[] screens = {MatchFragment.class, TrandingFragment.class, ProfileFragment.class, NearbyFragment.class};
        // Kept before the loop so the check after it can prove that the same Nearby instance comes
        // back, not a new one.
        Fragment nearby = shown(main);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(screens[i], shown(main).getClass());
            // The activity must set the user-visible hint on the fragment it shows, not only
            // unhide it.
            assertTrue(shown(main).getUserVisibleHint());
        }
        // the screens stay attached, and Nearby asks the server again when it comes back
        assertSame(nearby, shown(main));
        // One fragment per tab remains in the manager after all four switches, so none was
        // destroyed.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        // Advancing the main looper's clock by three seconds runs work that is posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The count must reach exactly 2, one call at launch and one on the return to Nearby, so
        // any further home call makes the wait fail.
        waitFor(() -> Collections.frequency(server.calls(), "home") == 2);
    }

    @Test
    public void keepsTheShownTabWhenRecreated() {
        login("1");
        // setup() runs create, start, resume and visible, so the first home answer has been
        // handled before the click.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_match).performClick();
        waitFor(() -> true);
        // recreate() destroys the activity and builds a new one from its saved state; the checks
        // show that Match and its selected tab are restored instead of falling back to Nearby.
        MainActivity main = controller.recreate().get();

        assertEquals(MatchFragment.class, shown(main).getClass());
        assertTrue(main.findViewById(R.id.tab_match).isSelected());
        assertFalse(main.findViewById(R.id.tab_nearby).isSelected());
    }

    /** Starts the app and taps the tab before Nearby's home answer, which comes while the screen is made visible. */
    private static MainActivity beforeHomeAnswer(int tab) {
        // Stops after resume and leaves out visible(), so the click below lands before the home
        // answer is handled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        controller.get().findViewById(tab).performClick();
        return controller.visible().get();
    }

    /**
     * Returns the first fragment in the manager's list that is not hidden, or null when there is
     * none; it assumes that only one is shown at a time.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void showsThePulseWhenNobodyIsNear() {
        // Hiding these four seeded users leaves user 1 with no card, as the null top view below
        // checks.
        for (String id : new String[]{"2", "3", "5", "6"}) {
            server.user(id).addProperty("hideshow", "0");
        }
        login("1");
        MainActivity main = launch();

        assertNull(((CardStackView) main.findViewById(R.id.cardview)).getTopView());
        // rlprogress is the pulse shown while nobody is near, and the user list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlprogress).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlusers).getVisibility());
    }

    @Test
    public void bannedUserOnAnotherTabSeesTheBlockScreen() {
        // The ban is set before login, so only the home answer can tell the app about it.
        server.user("1").addProperty("banned", "1");
        login("1");
        MainActivity main = beforeHomeAnswer(R.id.tab_match);

        // The activity finishes itself before starting BlockActivity, so the wait ends once the
        // redirect has happened.
        waitFor(() -> main.isFinishing());
        assertEquals(BlockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void otherHomeAnswerSignsTheUserOutFromAnotherTab() {
        login("1");
        // Set after login, so the stored user keeps the old token while the server now reports
        // another; the test expects this mismatch to sign the user out.
        server.user("1").addProperty("token", "token-renewed");
        MainActivity main = beforeHomeAnswer(R.id.tab_profile);

        waitFor(() -> main.isFinishing());
        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The intro is started with CLEAR_TASK, so nothing of the signed-in task stays on the back
        // stack.
        assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(BaseApp.getInstance(main).getLoginUser());
    }

    @Test
    public void withoutStoredUserOpensIntro() {
        // No login call here, so no user is stored when the activity is created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The activity has already finished itself by the end of setup().
        assertTrue(main.isFinishing());
        assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
