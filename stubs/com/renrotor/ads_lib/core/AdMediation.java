/*
 * Stand-in for the maker's ad mediation library (Meta and Unity ads), which no registry serves.
 * Ad services are not rebuilt here: every call is logged and no ad is shown.
 */
package com.renrotor.ads_lib.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renrotor.ads_lib.model.RemoteAdsModel;

public class AdMediation {
    private static final String TAG = "__AdMediation";

    private AdMediation() {
    }

    public static AdMediation getInstance(Context context, RemoteAdsModel adsModel) {
        return new AdMediation();
    }

    public void initializeSDK(boolean testMode) {
        Log.d(TAG, "initializeSDK: no ad network in this build");
    }

    public void preloadAds(Activity activity) {
        Log.d(TAG, "preloadAds: no ad to load");
    }

    public void showAd(Activity activity) {
        Log.d(TAG, "showAd: no ad is shown");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
