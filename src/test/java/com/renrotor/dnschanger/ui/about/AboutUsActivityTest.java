/*
 * Drives AboutUsActivity and the AboutUsFragment that its layout's container holds: open builds
 * the activity through its whole start and fetches that fragment, and click presses a preference
 * by key and returns the intent it started, or null. The tests check the title and up arrow, the
 * links and summaries taken from a fetched config, and that night mode is saved and then cleared
 * by reset.
 */
package com.renrotor.dnschanger.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.app.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class AboutUsActivityTest extends AppTestCase {

    private AboutUsActivity activity;

    private AboutUsFragment open() {
        // setup runs create, start and resume, so the fragment is attached and its preferences
        // exist when the tests look them up.
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        return (AboutUsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private Intent click(AboutUsFragment about, String key) {
        about.findPreference(key).performClick();
        // getNextStartedActivity consumes the intent, so each click is checked against the one
        // intent it started; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theScreenHasItsTitleAndGoesBackUp() {
        open();
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheConfigsPagesAndContactWritesAnEmail() throws IOException {
        // The config is fetched before the screen is built, so the fragment finds these links and
        // summaries in place; ads_config and dns_servers are given empty.
        fetchConfig("{\"app_links\": {\"website\": \"https://site.example\", \"privacy\": \"https://site.example/privacy\","
                + " \"more_apps\": \"https://site.example/apps\", \"contact\": \"mail@site.example\","
                + " \"developer\": \"Site developers\"}, \"ads_config\": {}, \"dns_servers\": []}");
        AboutUsFragment about = open();

        assertEquals("https://site.example", click(about, AboutUsFragment.KEY_WEBSITE).getDataString());
        assertEquals("https://site.example/privacy", click(about, AboutUsFragment.KEY_PRIVACY).getDataString());
        assertEquals("https://site.example/apps", click(about, AboutUsFragment.KEY_APPS).getDataString());
        // Rating uses the market scheme with this package's id rather than a link from the config.
        assertEquals("market://details?id=" + app.getPackageName(), click(about, AboutUsFragment.KEY_RATE).getDataString());
        Intent contact = click(about, AboutUsFragment.KEY_CONTACT);
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("mailto:contact@app-website.example?Subject=About%20DNS%20Changer%201.4", contact.getDataString());
        // With checking on, Robolectric starts only intents that some installed activity can
        // handle, and the mailto intent has none here.
        shadowOf(app).checkActivities(true); // a device with no mail app: contact does nothing
        assertNull(click(about, AboutUsFragment.KEY_CONTACT));

        assertEquals("mail@site.example", about.findPreference(AboutUsFragment.KEY_CONTACT).getSummary().toString());
        assertEquals("Site developers", about.findPreference(AboutUsFragment.KEY_DEVELOPER).getSummary().toString());
        assertEquals("1.4", about.findPreference(AboutUsFragment.KEY_VERSION).getSummary().toString());
    }

    @Test
    public void nightModeIsSavedAndResetTurnsItOff() {
        AboutUsFragment about = open();
        SharedPreferences preferences = app.getSharedPreferences(Constants.APP_PREFS, Context.MODE_PRIVATE);

        // One click toggles the switch preference on, and both the stored boolean and AppCompat's
        // default night mode are expected to follow at once.
        about.findPreference(AboutUsFragment.KEY_NIGHT).performClick();
        assertTrue(preferences.getBoolean(Constants.PREF_NIGHT_MODE, false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        about.findPreference(AboutUsFragment.KEY_RESET).performClick();
        // Reset removes the key rather than writing false, so contains is the check.
        assertFalse(preferences.contains(Constants.PREF_NIGHT_MODE));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
