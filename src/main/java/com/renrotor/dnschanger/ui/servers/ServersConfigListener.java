/*
 * Receives RemoteConfigClient callbacks for the fetch started in fetchRemoteConfig. Only
 * onComplete affects the screen, by posting ConfigFetchCompleteTask to the main thread. Failures
 * and progress messages are only logged, so the spinner is cleared only through onComplete.
 */
package com.renrotor.dnschanger.ui.servers;

import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.orhanobut.logger.Logger;

public final class ServersConfigListener implements RemoteConfigClient.OnRemoteConfigListener {
    public final ServersActivity activity;

    public ServersConfigListener(ServersActivity serversActivity) {
        this.activity = serversActivity;
    }

    @Override
    public final void onComplete(boolean success) {
        Logger.d("__ServersActivity onComplete(): is success? " + success);
        // Posted to the main thread because ConfigFetchCompleteTask updates views and the adapter.
        App.mainThread(new ConfigFetchCompleteTask(this, success));
    }

    @Override
    public final void onFailure(String message) {
        Logger.e("__ServersActivity onFailure(): config fetch failed: " + message);
    }

    @Override
    public final void onProcess(String message) {
        Logger.d("__ServersActivity onProcess(): " + message);
    }
}
