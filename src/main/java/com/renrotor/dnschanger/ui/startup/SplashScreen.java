/*
 * Decides at launch whether the app may run. It reads an active flag from the remote
 * configuration. If the flag is set, it forwards to the main screen; if not, it shows a dialog
 * whose only action closes the app.
 */
package com.renrotor.dnschanger.ui.startup;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renrotor.dnschanger.AppResources;
import com.renrotor.dnschanger.ui.home.MainActivity;
import com.renrotor.dnschanger.util.RemoteConfigClient;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {

    /**
     * Ends the activity and then the whole process with exit status 1; the dialog arguments are
     * not used.
     */
    private void closeApp(DialogInterface dialogInterface, int which) {
        finish();
        System.exit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The dialog is non-cancelable, so Back or a tap outside cannot dismiss the inactive
        // notice, and Close is the only way out.
        if (!RemoteConfigClient.getInstance(getApplication()).getRemoteConfig().getAppActive()) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(getApplication().getResources().getString(AppResources.string.app_inactive_title))
                    .setMessage(getApplication().getResources().getString(AppResources.string.app_inactive_content))
                    .setCancelable(false)
                    .setPositiveButton("Close", (dialogInterface, which) -> closeApp(dialogInterface, which))
                    .create()
                    .show();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack, so pressing Back on the main
            // screen does not return here.
            finish();
        }

    }

}
