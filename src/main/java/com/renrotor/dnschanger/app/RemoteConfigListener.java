package com.renrotor.dnschanger.app;

import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.orhanobut.logger.Logger;

public final class RemoteConfigListener implements RemoteConfigClient.OnRemoteConfigListener {

    @Override
    public final void onComplete(boolean success) {
        final String text = "__App onComplete(): is success? " + success;
        Logger.d(text);
    }

    @Override
    public final void onFailure(String message) {
        String text = "__App onFailure(): config fetch failed: " + message;
        Logger.e(text);
    }

    @Override
    public final void onProcess(String message) {
        String text = "__App onProcess(): " + message;
        Logger.d(text);
    }

}
