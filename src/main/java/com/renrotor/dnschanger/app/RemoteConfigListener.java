package com.renrotor.dnschanger.app;

import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.orhanobut.logger.Logger;

/**
 * Receives the outcome of the remote-config fetch started in App and only logs it: completion and
 * progress at debug level, and failures at error level along with their message.
 */
public final class RemoteConfigListener implements RemoteConfigClient.OnRemoteConfigListener {

    @Override
    public final void onComplete(boolean success) {
        Logger.d("__App onComplete(): is success? " + success);
    }

    @Override
    public final void onFailure(String message) {
        Logger.e("__App onFailure(): config fetch failed: " + message);
    }

    @Override
    public final void onProcess(String message) {
        Logger.d("__App onProcess(): " + message);
    }

}
