/*
 * Stand-in for the maker's helper library com.renrotor.droidhelpers, which no registry serves:
 * the service check the app calls, done with Android's ActivityManager.
 */
package com.renrotor.droidhelpers.service;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceHelper {

    /** Whether a service of this class runs now. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }
}
