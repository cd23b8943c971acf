package com.renrotor.dnschanger.ui.servers;

import com.renrotor.dnschanger.app.App;

import java.util.TimerTask;

// delayed task, run on the main thread: 0 refreshes servers, otherwise checks whether servers were fetched
public final class ServersTimerTask extends TimerTask {
    public final int taskId;
    public final ServersActivity activity;

    public ServersTimerTask(ServersActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                App.mainThread(activity::refreshServers);
                break;
            default:
                App.mainThread(new ServersUiTask(this, 1));
                break;
        }
    }
}
