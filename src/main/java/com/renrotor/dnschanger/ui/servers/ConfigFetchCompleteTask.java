/*
 * Runs on the main thread once a remote config fetch finishes, posted there by
 * ServersConfigListener. It stops the swipe spinner, shows the "up-to-date" toast only on success,
 * then reloads every server from the device into the activity's list and adapter.
 */
package com.renrotor.dnschanger.ui.servers;

import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.util.DnsHelper;

import java.util.List;

public final class ConfigFetchCompleteTask implements Runnable {
    public final ServersConfigListener listener;
    public final boolean success;

    public ConfigFetchCompleteTask(ServersConfigListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public final void run() {
        ServersActivity serversActivity = listener.activity;
        // The spinner is cleared before the success check, so a failed fetch also stops it.
        serversActivity.binding.swipeLayout.setRefreshing(false);

        // show success message
        if (this.success) {
            // ServersUiTask id 0 casts its target to ServersConfigListener, so the listener must
            // be passed here.
            App.mainThread(new ServersUiTask(this.listener, 0));
        }

        // reload servers
        List<DnsModel> list = serversActivity.serversList = DnsHelper.getAllServers(serversActivity.activity);

        // update adapter
        serversActivity.recyclerViewAdapter.updateItems(list, true);
    }
}
