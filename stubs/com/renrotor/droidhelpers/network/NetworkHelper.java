/*
 * Stand-in for the maker's helper library com.renrotor.droidhelpers, which no registry serves:
 * the network check the app calls, done with Android's ConnectivityManager.
 */
package com.renrotor.droidhelpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkHelper {

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
