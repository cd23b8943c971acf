package com.renrotor.dnschanger.ui.home;

import java.util.TimerTask;

/** Timer task that runs the runnable it is given. */
public final class DelayedRunnableTask extends TimerTask {
    public final Runnable runnable;

    public DelayedRunnableTask(Runnable runnable, int kind) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
