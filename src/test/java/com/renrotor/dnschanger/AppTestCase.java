package com.renrotor.dnschanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.app.Constants;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.util.DnsHelper;
import com.renrotor.dnschanger.util.ProgressHelper;
import com.renrotor.dnschanger.util.RemoteConfigClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Robolectric has created App from the manifest; its start-up fetch of the remote config lands first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected App app;

    @Before
    public void waitForAppStart() {
        app = (App) RuntimeEnvironment.getApplication();
        await(() -> RemoteConfigClient.getInstance(app).isConfigFetched() && backgroundIdle());
    }

    /** The app's singletons outlive a test; so does the remote config's server file. */
    @After
    public void resetStatics() {
        await(AppTestCase::backgroundIdle);
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        RemoteConfigClient.INSTANCE = null;
        ReflectionHelpers.setStaticField(ProgressHelper.class, "alertDialog", null);
        // AppCompat's activities, which a change of night mode recreates
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    protected static boolean backgroundIdle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) App.executors;
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    /** Runs the main looper until the condition holds, for 20 s at most. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /** Points the remote config's server at a file with these parameters. */
    protected static void useConfigFile(String json) throws IOException {
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), json);
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
    }

    /** The app fetches these parameters as its config, as it does at its start. */
    protected void fetchConfig(String json) throws IOException {
        useConfigFile(json);
        app.getSharedPreferences(Constants.APP_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.PREF_IS_CONFIG_FETCHED, false).commit();
        app.fetchRemoteConfig();
        await(() -> RemoteConfigClient.getInstance(app).isConfigFetched() && backgroundIdle());
    }

    protected void saveCurrentDns(String primary, String secondary) {
        DnsHelper.saveCurrentDns(app, new DnsModel("Loopback", primary, secondary, "", true));
    }
}
