/*
 * Checks what App sets up at start under Robolectric: day mode, a locale that follows the system
 * language, an ads start logged under the mediation tag, and the remote config that AppTestCase
 * waits to be fetched before each test; it also reruns initDefaults to show that night mode
 * follows its saved preference.
 */
package com.renrotor.dnschanger.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.util.RemoteConfigClient;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class AppTest extends AppTestCase {

    private String language() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void startSetsDayModeEnglishTheAdsAndTheFetchedConfig() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("en", language());
        assertTrue(logged("__AdMediation", "initializeSDK"));
        RemoteConfigModel config = RemoteConfigClient.getInstance(app).getRemoteConfig();
        assertEquals("Loopback DNS", config.getServersList().get(0).getDnsName());
        assertEquals("127.0.0.1", config.getServersList().get(0).getDnsPrimary());
    }

    /**
     * Robolectric's qualifier gives the device an Arabic locale, and the app keeps it rather than
     * forcing English.
     */
    @Test
    @Config(qualifiers = "ar")
    public void anArabicSystemGivesTheAppArabic() {
        assertEquals("ar", language());
    }

    @Test
    public void nightModeFollowsItsPreference() {
        app.getSharedPreferences(Constants.APP_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.PREF_NIGHT_MODE, true).commit();
        // initDefaults rereads the preference, so it runs again after the write; commit makes that
        // write land before the call.
        app.initDefaults();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
