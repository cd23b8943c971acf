/*
 * Starts Google Play's immediate in-app update when one is available. checkForUpdates first checks
 * that the package is in its default or enabled state, then asks the Play update manager for
 * update info asynchronously. The success callback passes that info to requestUpdateFlow, which
 * launches the full-screen update through the caller's activity result launcher.
 */
package com.renrotor.dnschanger.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateUtil {
    private static final String TAG = "__UpdateHelper";

    public static void checkForUpdates(@NonNull final Activity activity,
                                       String packageName,
                                       final ActivityResultLauncher<IntentSenderRequest> updateLauncher) {
        PackageManager packageManager = activity.getPackageManager();
        // Any other enabled state, such as disabled, ends the check before the update manager is
        // created.
        int state = packageManager.getApplicationEnabledSetting(packageName);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            Log.d(TAG, "checkForUpdates: Application not available in google play");
            return;
        }

        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Only the success path is handled: a failed info request gets no callback or log here,
        // and this method returns before any result arrives.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> requestUpdateFlow(appUpdateManager, updateLauncher, appUpdateInfo));
    }

    private static void requestUpdateFlow(AppUpdateManager appUpdateManager,
                                          ActivityResultLauncher<IntentSenderRequest> updateLauncher,
                                          AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Flexible updates are never requested, so if Play allows only other update types,
            // nothing happens.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                } catch (Exception e) {
                    // Failures to start the flow are logged and swallowed, and the app keeps
                    // running its current version.
                    Log.e(TAG, "checkForUpdates: Unable to check for update");
                }
            }
        }
    }
}
