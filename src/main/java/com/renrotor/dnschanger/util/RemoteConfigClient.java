package com.renrotor.dnschanger.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrotor.ads_lib.model.RemoteAdsModel;
import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.model.DnsModel;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RemoteConfigClient {

    private static final String TAG = "__FirebaseClient";
    private static final String PREFERENCES_FILE = "port_scanner_preferences";
    private static final String PREF_REMOTE_CONFIG_FETCHED = "pref_is_config_fetched";
    private static final String DB_KEY_RemoteConfigModel = "DB_KEY_RemoteConfigModel";

    private final Application application;
    private final SharedPreferences preferences;
    private OnRemoteConfigListener onRemoteListener = null;
    private long cacheExpiration = 0;
    public static volatile RemoteConfigClient INSTANCE = null;
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigClient(Application application) {
        this.application = application;
        this.preferences = application.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /** Call Singleton get client instance */
    public static RemoteConfigClient getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (RemoteConfigClient.class) {
                if (INSTANCE == null) INSTANCE = new RemoteConfigClient(application);
            }
        }
        return INSTANCE;
    }

    /** Check if remote config is fetched and parsed previously*/
    public boolean isConfigFetched() {
        return preferences.getBoolean(PREF_REMOTE_CONFIG_FETCHED, false);
    }

    /** Get {@link RemoteConfigModel} saved model [from {@link SimpleDB} or default one if no fetched config] */
    public RemoteConfigModel getRemoteConfig() {
        RemoteConfigModel savedConfig = SimpleDB.getInstance(application).getObject(RemoteConfigModel.class, DB_KEY_RemoteConfigModel);
        /* is config is fetched and parsed */
        if (savedConfig != null) {
            Logger.d("__FirebaseClient getRemoteConfig(): config is fetched, return saved config");
            return savedConfig;
        }
        /* no saved model, than return default config model */
        else {
            final RemoteConfigModel.AppLinksModel defaultLinks = new RemoteConfigModel.AppLinksModel();
            defaultLinks.setWebsite(application.getResources().getString(R.string.link_website));
            defaultLinks.setContact(application.getResources().getString(R.string.email_contact));
            defaultLinks.setDeveloper(application.getResources().getString(R.string.developer));
            defaultLinks.setMoreApps(application.getResources().getString(R.string.link_apps));
            defaultLinks.setPrivacy(application.getResources().getString(R.string.link_privacy));
            defaultLinks.setReport(application.getResources().getString(R.string.email_report));
            defaultLinks.setTerms(application.getResources().getString(R.string.link_privacy));
            Logger.w("__FirebaseClient getRemoteConfig(): no config is fetched, return local default config");
            final RemoteConfigModel defaultConfig = new RemoteConfigModel();
            defaultConfig.setAdsEnabled(true);
            defaultConfig.setAppActive(true);
            defaultConfig.setAppName(application.getResources().getString(R.string.app_name));
            defaultConfig.setAdsConfigModel(getRemoteAdsModel());
            defaultConfig.setAppLinksModel(defaultLinks);
            defaultConfig.setServersList(DnsHelper.getLocalServers());
            return defaultConfig;
        }
    }

    /** Method to get default {@link RemoteAdsModel}, that can be used outside firebase remote calling*/
    public RemoteAdsModel getRemoteAdsModel() {
        RemoteConfigModel savedConfig = SimpleDB.getInstance(application).getObject(RemoteConfigModel.class, DB_KEY_RemoteConfigModel);
        if (savedConfig != null) {
            Logger.d("__FirebaseClient getRemoteConfig(): config is fetched, return saved config");
            return savedConfig.getAdsConfigModel();
        }
        /* facebook mediation network ids */
        final RemoteAdsModel.AdNetworks.Meta fbNetwork = new RemoteAdsModel.AdNetworks.Meta(
                0, /* Percent out of 100 */
                "YOUR_META_APP_ID", /* Facebook App ID */
                "YOUR_META_PLACEMENT_ID_1", /* Facebook Placement ID */
                "YOUR_META_PLACEMENT_ID_2", /* Facebook Placement ID */
                false);
        /* unity mediation network ids */
        final RemoteAdsModel.AdNetworks.Unity unityNetwork = new RemoteAdsModel.AdNetworks.Unity(
                /* Percent out of 100 */
                100,
                /* Unity GameID */
                "YOUR_UNITY_GAME_ID",
                /* Android Ids */
                "interstitial_1",
                "rewarded_1");
        /* ad networks */
        final RemoteAdsModel.AdNetworks adNetworks = new RemoteAdsModel.AdNetworks(10, fbNetwork, unityNetwork);
        /* ad types percent */
        final RemoteAdsModel.AdTypes adTypes = new RemoteAdsModel.AdTypes(60, 40, 10);
        /* app ads configurations with Ad Networks percentages */
        return new RemoteAdsModel(adNetworks, adTypes);
    }

    /** Set Remote Config cache expiration time */
    public RemoteConfigClient setCacheExpiration(long cacheExpiration) {
        this.cacheExpiration = cacheExpiration;
        return this;
    }

    /** Fetch remote config from firebase to apply one in this device*/
    public void startFetch(@Nullable Boolean listen) {
        Logger.d("__FirebaseClient startFetch(): fetch remote config");
        if (remoteConfig == null) {
            FirebaseApp.initializeApp(application);
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build();
            remoteConfig.setConfigSettingsAsync(configSettings);
        }
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(App.executors, this::onFetchComplete)
                .addOnCanceledListener(App.executors, this::onFetchCanceled)
                .addOnFailureListener(App.executors, this::onFetchFailed)
                .addOnSuccessListener(App.executors, RemoteConfigClient::onFetchChanged);
        if (listen != null && listen) {
            remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                    /* activate the updated values and save them */
                    remoteConfig.activate().addOnCompleteListener(task -> parseAndSaveConfig(task, remoteConfig, true));
                }

                @Override
                public void onError(@NonNull FirebaseRemoteConfigException error) {
                    Logger.w("__FirebaseClient startFetch(): onError: auto Calling Listener with error " + error.getMessage());
                }
            });
        }
    }

    /** Set Remote Config Fetching Listeners */
    public RemoteConfigClient withListener(OnRemoteConfigListener listener) {
        onRemoteListener = listener;
        return this;
    }

    /** Build {@link RemoteConfigModel} from {@link FirebaseRemoteConfig} */
    private RemoteConfigModel parseRemoteConfigToModel(FirebaseRemoteConfig config) {
        Logger.d(TAG + " parseRemoteConfigToModel(): parse config to Model");
        /* all config keys and tags are here */
        String appName = config.getString("app_name"); /* App Name */
        Boolean forceUpdate = config.getBoolean("force_update"); /* force update app */
        Boolean activeApp = config.getBoolean("is_app_active"); /* is app currently activated/enabled */
        Boolean adsEnabled = config.getBoolean("is_ads_enabled"); /* is ads currently enabled/visible */
        String urlLinks = config.getString("app_links"); /* url Links (website,,,) */
        String ads = config.getString("ads_config"); /* Ads static json model (variables) */
        String servers = config.getString("dns_servers"); /* DNS servers json */
        /* Gson to parse the json values into models */
        final Gson gson = new Gson();
        /* app links and ads models, no config model if either json is missing or can't be parsed */
        RemoteConfigModel.AppLinksModel linksModel;
        RemoteAdsModel adsModel;
        try {
            linksModel = gson.fromJson(urlLinks, RemoteConfigModel.AppLinksModel.class);
            adsModel = gson.fromJson(ads, RemoteAdsModel.class);
        } catch (Exception e) {
            return null;
        }
        if (linksModel == null || adsModel == null) return null;
        /* servers model, empty list if the json can't be parsed */
        final Type serverList = TypeToken.getParameterized(List.class, DnsModel.class).getType();
        List<DnsModel> serversModel; /* List of DNS Servers */
        try {
            serversModel = gson.fromJson(servers, serverList);
        } catch (Exception ignore) {
            serversModel = new ArrayList<>();
        }
        /* set full Remote Config Model */
        final RemoteConfigModel model =  new RemoteConfigModel(appName, forceUpdate, activeApp, adsEnabled, linksModel, adsModel, serversModel);
        /* Log to debug Firebase Config Model */
        Logger.d(TAG + " parseRemoteConfigToModel(): AppLinksModel{} => " + linksModel.toString());
        Logger.d(TAG + " parseRemoteConfigToModel(): RemoteAdsModel{} => " + adsModel.toString());
        Logger.d(TAG + " parseRemoteConfigToModel(): DnsModel List{} => " + serversModel);
        Logger.d(TAG + " parseRemoteConfigToModel(): RemoteConfigModel{} => " + model);
        /* return parsed Config Model */
        return model;
    }

    /** Listeners when Fetching remote config {@link #startFetch(Boolean)} */
    private static void onFetchChanged(final Boolean changed) {
        Logger.d(TAG + " onSuccess(): is data changed in firebase: " + changed);
    }

    /** Method callback when {@link #startFetch(Boolean)} task is completed; a failed or canceled one is told by its own callback */
    private void onFetchComplete(Task<Boolean> task) {
        Logger.d(TAG + " onComplete(): ");
        if (task.isSuccessful()) parseAndSaveConfig(task, remoteConfig, true);
    }

    /** Method callback when {@link #startFetch(Boolean)} task is canceled */
    private void onFetchCanceled() {
        if (onRemoteListener != null) onRemoteListener.onFailure("canceled");
        if (onRemoteListener != null) onRemoteListener.onComplete(false);
    }

    /** Method callback when {@link #startFetch(Boolean)} failed to fetch remote config */
    private void onFetchFailed(Exception e) {
        if (onRemoteListener != null) onRemoteListener.onFailure("failed: " + e.getMessage());
        if (onRemoteListener != null) onRemoteListener.onComplete(false);
    }

    /** Parse Result Task into {@link RemoteConfigModel} here to save it, and fire {@link OnRemoteConfigListener}*/
    private void parseAndSaveConfig(@NonNull Task<Boolean> task, FirebaseRemoteConfig config, boolean async) {
        if (!task.isSuccessful()) {
            if (onRemoteListener != null) onRemoteListener.onFailure("task not successful");
            if (onRemoteListener != null) onRemoteListener.onComplete(false);
            return;
        }
        if (!task.isComplete()) {
            if (onRemoteListener != null) onRemoteListener.onFailure("task not completed");
            if (onRemoteListener != null) onRemoteListener.onComplete(false);
            return;
        } else {
            if (task.isCanceled()) {
                if (onRemoteListener != null) onRemoteListener.onFailure("task canceled");
                if (onRemoteListener != null) onRemoteListener.onComplete(false);
                return;
            }
        }
        if (!task.getResult()) {
            if (onRemoteListener != null) onRemoteListener.onProcess("Cached version is used");
            if (onRemoteListener != null) onRemoteListener.onComplete(false);
            return;
        }
        App.executors.execute(() -> buildAndApplyModel(config));
    }

    private void buildAndApplyModel(FirebaseRemoteConfig config) {
        RemoteConfigModel configModel = parseRemoteConfigToModel(config);
        if (configModel == null) {
            if (onRemoteListener != null) onRemoteListener.onFailure("Unable to create RemoteConfigModel{} From Firebase Remote_Config");
            if (onRemoteListener != null) onRemoteListener.onComplete(false);
        } else App.mainThread(()->saveModelAndNotify(configModel));
    }

    private void saveModelAndNotify(RemoteConfigModel model) {
        SimpleDB.getInstance(application).saveObject(model, DB_KEY_RemoteConfigModel);
        preferences.edit().putBoolean(PREF_REMOTE_CONFIG_FETCHED, true).apply();
        if (onRemoteListener != null) onRemoteListener.onComplete(true);
    }

    /** Callback to use with {@link #startFetch(Boolean)}*/
    public interface OnRemoteConfigListener {

        /** Listen when remote config {inProcess} */
        void onProcess(String status);

        /** Listen when {@link #startFetch(Boolean)} success to apply
         * or listen when config is already applied before at app launch*/
        void onComplete(boolean isRemote);

        /** Listen when Remote Config {@link #startFetch(Boolean)} Failed or Canceled */
        void onFailure(String error);
    }

}
