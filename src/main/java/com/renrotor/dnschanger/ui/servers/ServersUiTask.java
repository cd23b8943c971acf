/*
 * One Runnable for three main-thread jobs, where the id decides how target is cast. Id 0 expects a
 * ServersConfigListener and id 1 a ServersTimerTask. Any other id expects a ScrollView. If a
 * target does not match its id, the cast throws ClassCastException.
 */
package com.renrotor.dnschanger.ui.servers;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

// main-thread task; the target's type depends on taskId
public final class ServersUiTask implements Runnable {
    public final int taskId;
    public final Object target;

    public ServersUiTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // The listener's ServersActivity, then that activity's own Context field.
                Toast.makeText(((ServersConfigListener) target).activity.activity,
                        "servers are up-to-date",
                        Toast.LENGTH_SHORT)
                        .show();
                break;
            case 1:
                ((ServersTimerTask) target).activity.checkIfServersFetched();
                break;
            default:
                ((ScrollView) target).fullScroll(View.FOCUS_DOWN);
                break;
        }
    }
}
