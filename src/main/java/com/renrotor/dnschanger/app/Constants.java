package com.renrotor.dnschanger.app;

/**
 * Holds ad identifiers, the remote-config cache time, and the preference file name and keys with
 * their defaults, read by the app classes through this interface.
 */
public interface Constants {
    String META_APP_ID = "YOUR_META_APP_ID";
    String META_INTERSTITIAL_ID = "YOUR_META_INTERSTITIAL_ID";
    String META_REWARDED_ID = "YOUR_META_REWARDED_ID";

    String UNITY_APP_ID = "YOUR_UNITY_APP_ID";
    boolean UNITY_TEST_MODE = false;

    String UNITY_REWARDED_ID = "rewarded_1";
    String UNITY_INTERSTITIAL_ID = "interstitial_1";


    boolean META_IS_REWARDED_ENABLED = false;
    /**
     * 3600 * 5 evaluates to 18000; App passes it to setCacheExpiration.
     */
    long REMOTE_CONFIG_CACHE = 3600 * 5;

    String PREF_IS_CONFIG_FETCHED = "pref_is_config_fetched";
    String APP_PREFS = "port_scanner_preferences";
    String PREF_NIGHT_MODE = "pref_night_mode";
    boolean DEFAULT_IS_NIGHT = false;
}
