/*
 * Checks the two outcomes of the splash screen. With the config in use at test start, it opens
 * MainActivity and finishes. When a fetched config sets is_app_active to false, it starts no
 * activity and shows a dialog titled App inactive, with a message and a Close button.
 */
package com.renrotor.dnschanger.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renrotor.dnschanger.AppTestCase;
import com.renrotor.dnschanger.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class SplashScreenTest extends AppTestCase {

    @Test
    public void anActiveAppOpensTheHomeScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anInactiveAppOnlyShowsItCannotBeUsed() throws IOException {
        // Fetched before the activity is built, so the splash reads the inactive flag at launch.
        fetchConfig("{\"is_app_active\": false, \"app_links\": {}, \"ads_config\": {}, \"dns_servers\": []}");

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A null next activity means nothing was opened.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog inactive = latestDialog();
        assertEquals("App inactive", text(inactive, androidx.appcompat.R.id.alertTitle));
        assertEquals("This app is not available at the moment. Please try again later.", text(inactive, android.R.id.message));
        assertEquals("Close", inactive.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
