package com.renrotor.dnschanger.ui.servers;

import android.widget.ScrollView;
import android.widget.TextView;

/** Main-thread task: appends a ping line to the text view and scrolls the scroll view to its end. */
public final class PingLineTask implements Runnable {
    public final TextView textView;
    public final String line;
    public final ScrollView scrollView;
    public final int taskId;

    public PingLineTask(TextView textView, String line, ScrollView scrollView, int taskId) {
        this.textView = textView;
        this.line = line;
        this.scrollView = scrollView;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        textView.append(line + "\n");
        // scrolls once the new line is laid out
        scrollView.post(new ServersUiTask(scrollView, taskId));
    }
}
