package com.jalvero.qdating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.fragment.MatchFragment;
import com.jalvero.qdating.fragment.NearbyFragment;
import com.jalvero.qdating.fragment.ProfileFragment;
import com.jalvero.qdating.fragment.TrandingFragment;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.SettingPreference;

/**
 * The launcher: hosts the Nearby, Match, Trending and Profile screens behind a bottom row of
 * tabs; each screen stays attached while another is shown. Without a stored login user it opens
 * the intro screen instead.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] TABS = {R.id.tab_nearby, R.id.tab_match, R.id.tab_trending, R.id.tab_profile};

    private int shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // NearbyFragment refreshes itself by a detach and an attach in one transaction, which only
        // the earlier fragment state manager carries out (the newer one merges them into nothing)
        FragmentManager.enableNewStateManager(false);
        super.onCreate(savedInstanceState);
        UserModel user = BaseApp.getInstance(this).getLoginUser();
        if (user == null) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }
        // the saved location that Nearby searches around and the detail screen measures from
        new SettingPreference(this).updateLocation(user.getLatitude(), user.getLongitude(), user.getLocation());

        setContentView(R.layout.activity_main);
        for (final int tab : TABS) {
            findViewById(tab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(tab);
                }
            });
        }
        show(savedInstanceState == null ? R.id.tab_nearby : savedInstanceState.getInt("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", shownTab);
    }

    /** Shows the tab's screen, made on its first show, and tells each screen whether it is the visible one. */
    private void show(int tab) {
        shownTab = tab;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int id : TABS) {
            Fragment fragment = manager.findFragmentByTag(String.valueOf(id));
            if (fragment == null && id == tab) {
                transaction.add(R.id.container, screen(tab), String.valueOf(id));
            } else if (fragment != null) {
                if (id == tab) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
                fragment.setUserVisibleHint(id == tab);
            }
            findViewById(id).setSelected(id == tab);
        }
        transaction.commit();
    }

    private static Fragment screen(int tab) {
        if (tab == R.id.tab_match) {
            return new MatchFragment();
        } else if (tab == R.id.tab_trending) {
            return new TrandingFragment();
        } else if (tab == R.id.tab_profile) {
            return new ProfileFragment();
        }
        return new NearbyFragment();
    }
}
