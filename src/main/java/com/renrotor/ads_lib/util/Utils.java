/*
 * Static helpers for the ads library. They run a task after a delay on a timer thread, register
 * logger adapters under one tag, and find the name of the current process.
 */
package com.renrotor.ads_lib.util;

import logging.DefaultLogAdapter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.renrotor.dnschanger.ui.home.DelayedRunnableTask;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Timer;

public class Utils {

    public static void delay(Runnable runnable, long delayInMillis) {
        // Each call creates its own Timer, and so its own background thread, rather than sharing
        // one.
        Timer timer = new Timer();
        timer.schedule(new DelayedRunnableTask(runnable, 2), delayInMillis);
    }

    public static void enableLogger(String tag) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(tag)
                .build();

        // addLogAdapter appends to the adapter list, so calling enableLogger twice registers both
        // adapters twice and every message prints twice.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        Logger.addLogAdapter(new DefaultLogAdapter(0));
    }

    public static String getProcessName(Context context) {
        // Application.getProcessName exists from API 28; older releases fall through to scanning
        // the running process list.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        // Older devices: find this process among the running app processes
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid)
                return processInfo.processName;
        }
        // Reached when no running process has this pid.
        return null;
    }
}
