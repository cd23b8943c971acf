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
    public final void onComplete(boolean z) {
        Logger.d("__ServersActivity onComplete(): is success? " + z);
        App.mainThread(new ConfigFetchCompleteTask(this, z));
    }

    @Override
    public final void onFailure(String str) {
        Logger.e("__ServersActivity onFailure(): config fetch failed: " + str);
    }

    @Override
    public final void onProcess(String str) {
        Logger.d("__ServersActivity onProcess(): " + str);
    }
}
