/*
 * Receives the Unity Ads show callbacks for a placement and only logs them. Start, click and
 * completion are logged at debug level and failure at error level, so nothing here tracks or
 * changes ad state.
 */
package com.renrotor.ads_lib.core;

import com.orhanobut.logger.Logger;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsShowListener implements IUnityAdsShowListener {

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        Logger.d("__UnityAdsUtil onUnityAdsShowClick(): ad clicked  for placement >> " + placementId);
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state argument is not logged, so a skipped show and a fully watched show
        // produce the same message.
        Logger.d("__UnityAdsUtil onUnityAdsShowComplete(): ad show completed for placement >> " + placementId);
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Logger.e("__UnityAdsUtil onUnityAdsShowFailure(): ad failed to show: placement >> " + placementId
                + " error >> " + error
                + " message >> " + message);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        Logger.d("__UnityAdsUtil onUnityAdsShowStart(): ad show started for placement >> " + placementId);
    }
}
