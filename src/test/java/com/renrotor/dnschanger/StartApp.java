package com.renrotor.dnschanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.renrotor.dnschanger.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, with Robolectric as the host: Robolectric has created App from
 * the manifest; this launches the manifest's launcher activity, follows the screen it opens and
 * prints what the home screen shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println("App:             " + app.getClass().getName());
        System.out.println("Launcher:        " + launcher.getSimpleName() + " -> " + next.getComponent().getShortClassName());
        SwitchCompat connectSwitch = home.findViewById(R.id.connectSwitch);
        TextView status = home.findViewById(R.id.connectStatus);
        TextView server = home.findViewById(R.id.selectedServer);
        System.out.println("Switch:          " + (connectSwitch.isChecked() ? "on" : "off"));
        System.out.println("Status:          " + status.getText());
        System.out.println("Selected server: " + server.getText());
    }
}
