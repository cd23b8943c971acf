/*
 * Lets ServersActivity hand its package-private steps to threads and executors. Id 0 is posted by
 * refreshServers to the executor. Ids 1 and 2 come from loadServersList via runOnUiThread.
 * setRecyclerViewAdapter starts a thread with id 3.
 */
package com.renrotor.dnschanger.ui.servers;

// runs one of the activity's tasks, chosen by taskId
public final class ServersActivityTask implements Runnable {
    public final int taskId;
    public final ServersActivity activity;

    public ServersActivityTask(ServersActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                activity.fetchRemoteConfig();
                break;
            case 1:
                activity.applyAdapter();
                break;
            case 2:
                activity.onServersFetchFailed();
                break;
            // Every id other than 0, 1 and 2 lands here, including the 3 used by
            // setRecyclerViewAdapter.
            default:
                activity.loadServersList();
                break;

        }
    }
}
