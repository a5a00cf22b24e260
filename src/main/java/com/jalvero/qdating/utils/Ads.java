package com.jalvero.qdating.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Ads shown to non-VIP users.
 */
public class Ads {

    /**
     * Loads the interstitial whose unit id is saved in the settings and shows it once loaded.
     * context must be an Activity.
     */
    public static void ShowInterstitialAds(final Context context) {
        String adUnitId = new SettingPreference(context).getSetting()[18];
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show((Activity) context);
                    }
                });
    }
}
