/*
 * Carries PingUtil callbacks, which arrive on the executor thread that runPing runs on, over to
 * the main thread. The TextViews and ScrollView it holds come from the ping dialog built in
 * handlePing. Views are touched only inside the posted tasks, never in the callbacks themselves.
 */
package com.renrotor.dnschanger.ui.servers;

import android.widget.ScrollView;
import android.widget.TextView;

import tasks.MainThreadTask;

import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.util.PingUtil;

public final class PingResultForwarder implements PingUtil.OnPingListener {
    public final ServersActivity activity;
    public final TextView processText;
    public final ScrollView scrollView;
    public final TextView completeText;

    public PingResultForwarder(
            ServersActivity activity,
            TextView processText,
            ScrollView scrollView,
            TextView completeText) {
        this.activity = activity;
        this.processText = processText;
        this.scrollView = scrollView;
        this.completeText = completeText;
    }

    @Override
    public final void onPing(String message) {
        // forward to main thread
        App.mainThread(new PingLineTask(
                processText,
                message,
                scrollView,
                6));
    }

    @Override
    public final void onComplete(Boolean result, String completeMessage) {
        // The completion result and message go to the completion TextView through a
        // MainThreadTask, with this forwarder passed along.
        App.mainThread(new MainThreadTask(2,
                this,
                completeText,
                completeMessage,
                result));
    }
}
