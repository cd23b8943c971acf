/*
 * Sets up process-wide state when the application starts: the interface locale, the night-mode
 * setting, logging, and then ads and remote config on a background thread. attachBaseContext runs
 * before onCreate and wraps the base context with Arabic or English resources. onCreate opens the
 * preferences, installs the log adapters, applies the stored night mode and hands loadAdsAndConfig
 * to the shared thread pool. The static handler lets other code post work to the main thread.
 */
package com.renrotor.dnschanger.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.renrotor.ads_lib.core.AdMediation;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.renrotor.droidhelpers.system.LanguageHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.DefaultLogAdapter;

public class App extends Application {
    private static final String TAG = "__App";
    /**
     * A cached pool creates threads on demand and reuses idle ones, so short background jobs such
     * as loadAdsAndConfig need not each start a new thread.
     */
    public static ExecutorService executors = Executors.newCachedThreadPool();
    private static Handler handler;
    Context baseContext;
    private SharedPreferences preferences;

    /**
     * Created lazily on first use and bound to the main looper, so posted work runs on the UI
     * thread whichever thread calls this.
     */
    public static Handler getHandler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /**
     * Runs on a pool thread started from onCreate. The ad SDK is started only when the config read
     * here says ads are enabled; a new fetch is started afterwards, and RemoteConfigListener
     * handles its result.
     */
    private void loadAdsAndConfig() {
        RemoteConfigModel configModel = RemoteConfigClient
                .getInstance(this)
                .getRemoteConfig();

        if (configModel.getAdsEnabled()) {
            AdMediation mediation = AdMediation.getInstance(baseContext, configModel.getAdsConfigModel());
            mediation.initializeSDK(false);
        }

        fetchRemoteConfig();

    }

    /**
     * Posts the runnables in the order given; with none passed, only the handler is created.
     */
    public static void mainThread(Runnable... runnables) {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        for (Runnable runnable : runnables) {
            handler.post(runnable);
        }
    }

    private Context updateBaseLocale(Context context) {
        // Arabic when the system language is Arabic, English otherwise
        String arabicLocale = "ar";
        String englishLocale = "en";
        String SysLang = LanguageHelper.getSystemLanguage();
        // The comparison ignores case, so "AR" also selects Arabic; any other code, for example
        // "fr", falls back to English.
        Locale locale = SysLang.equalsIgnoreCase("ar") ? new Locale(arabicLocale) : new Locale(englishLocale);
        final Resources res = context.getResources();
        final Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        final DisplayMetrics dm = res.getDisplayMetrics();
        // Setting the layout direction from the locale makes layouts right-to-left for Arabic and
        // left-to-right for English.
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, dm);
        Log.d(TAG, "updateBaseLocale: Language are set to: " + locale.getLanguage());
        // The returned context carries the new configuration and becomes the application's base
        // context.
        return context.createConfigurationContext(conf);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(updateBaseLocale(base));
        // onCreate later replaces this with the application itself.
        baseContext = base;
    }


    public void fetchRemoteConfig() {
        RemoteConfigClient.getInstance(this)
                .setCacheExpiration(Constants.REMOTE_CONFIG_CACHE)
                .withListener(new RemoteConfigListener())
                .startFetch(true);
    }

    public void initDefaults() {
        // Falls back to DEFAULT_IS_NIGHT when nothing has been saved; preferences must already be
        // assigned, which onCreate does before calling this.
        boolean isNight = preferences.getBoolean(Constants.PREF_NIGHT_MODE, Constants.DEFAULT_IS_NIGHT);
        Logger.d("__App initDefaults(): Set Night: " + isNight);
        setNightMode(isNight);
    }

    public void initLogger() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(0)         // How many method lines to show
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag(TAG)               // Global tag for every log
                .build();

        // Both adapters are registered, so each Logger call is passed to each of them.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        Logger.addLogAdapter(new DefaultLogAdapter(1));

    }

    @Override
    public void onCreate() {
        super.onCreate();
        //init shared prefs
        baseContext = this;
        this.preferences = this.getSharedPreferences(Constants.APP_PREFS, MODE_PRIVATE);

        //init logger
        this.initLogger();
        //init defaults
        this.initDefaults();

        //init ads and config
        executors.execute(() -> loadAdsAndConfig());
    }

    public void setNightMode(boolean isNight) {
        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
