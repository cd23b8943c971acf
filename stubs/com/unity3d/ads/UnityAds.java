/*
 * Stand-in for the Unity Ads SDK, which no registry serves: ad services are not rebuilt here,
 * only the types that the app names.
 */
package com.unity3d.ads;

public final class UnityAds {

    private UnityAds() {
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    public enum UnityAdsShowError {
    }
}
