package tasks;

import android.widget.TextView;

import com.renrotor.dnschanger.ui.servers.PingResultForwarder;

/** Main-thread task: shows the closing message of a ping in the text view. */
public final class MainThreadTask implements Runnable {
    public final TextView textView;
    public final String message;

    public MainThreadTask(int taskId, PingResultForwarder forwarder, TextView textView, String message, Boolean success) {
        this.textView = textView;
        this.message = message;
    }

    @Override
    public final void run() {
        textView.setText(message);
    }
}
