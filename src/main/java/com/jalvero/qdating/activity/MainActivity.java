package com.jalvero.qdating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
 * tabs. Without a stored login user it opens the intro screen instead.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] TABS = {R.id.tab_nearby, R.id.tab_match, R.id.tab_trending, R.id.tab_profile};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        if (savedInstanceState == null) {
            show(R.id.tab_nearby);
        }
    }

    private void show(int tab) {
        Fragment fragment;
        if (tab == R.id.tab_match) {
            fragment = new MatchFragment();
        } else if (tab == R.id.tab_trending) {
            fragment = new TrandingFragment();
        } else if (tab == R.id.tab_profile) {
            fragment = new ProfileFragment();
        } else {
            fragment = new NearbyFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        for (int id : TABS) {
            findViewById(id).setSelected(id == tab);
        }
    }
}
