/*
 * Shows the about screen as a preference list and wires each preference to an AboutClickListener,
 * which calls back into this fragment's private handlers through the static handle* methods.
 * onAttach and onCreate capture the context, open the "port_scanner_preferences" file and read the
 * remote app links. onCreatePreferences inflates the XML. onViewCreated then looks up each
 * preference, fills in state and attaches listeners. The link handlers use remote links when they
 * were loaded and otherwise fall back to bundled string resources. Reset wipes every stored value
 * and turns night mode off again.
 */
package com.renrotor.dnschanger.ui.about;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.renrotor.dnschanger.AppResources;
import com.renrotor.dnschanger.app.App;
import com.renrotor.dnschanger.model.RemoteConfigModel;
import com.renrotor.dnschanger.util.RemoteConfigClient;
import com.renrotor.dnschanger.util.Utils;
import com.orhanobut.logger.Logger;

public class AboutUsFragment extends PreferenceFragmentCompat {
    public static final String KEY_NIGHT = "key_night_mode";
    public static final String KEY_RESET = "key_reset";
    public static final String KEY_CONTACT = "key_contact";
    public static final String KEY_DEVELOPER = "key_developer";
    public static final String KEY_VERSION= "key_version";
    public static final String KEY_WEBSITE = "key_website";
    public static final String KEY_PRIVACY = "key_privacy";
    public static final String KEY_APPS = "key_more_apps";
    public static final String KEY_RATE = "key_rate_app";

    /**
     * Read once in onCreate from the remote config client. When it is null, the website, privacy
     * and apps handlers use string resources instead.
     */
    RemoteConfigModel.AppLinksModel appLinks;
    Context context;
    SwitchPreferenceCompat prefNightMode;
    Preference prefContact, prefDeveloper, prefVersion, prefWebsite,prefPrivacy ,prefApps, prefRate, prefReset;
    /**
     * onCreate and initPreferences open the same file name, so the night-mode flag written in
     * onNightModeChanged is the one initializeUI reads back.
     */
    SharedPreferences preferences;
    private static final String TAG = "__AboutUsFragment";

    // Entry points used by AboutClickListener
    public static boolean handleNightModeChange(AboutUsFragment fragment, Preference preference, Object newValue) {
        return fragment.onNightModeChanged(preference, newValue);
    }

    public static boolean handleRateClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onRateClicked(preference);
    }

    public static boolean handleResetClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onResetClicked(preference);
    }

    public static boolean handleWebsiteClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onWebsiteClicked(preference);
    }

    public static boolean handleAppsClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onAppsClicked(preference);
    }

    public static boolean handlePrivacyClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onPrivacyClicked(preference);
    }

    public static boolean handleContactClick(AboutUsFragment fragment, Preference preference) {
        return fragment.onContactClicked(preference);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set here first, then overwritten with the activity in onCreate; both point at the
        // hosting activity's context chain.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = requireActivity();
        preferences = activity.getApplicationContext().getSharedPreferences("port_scanner_preferences", Context.MODE_PRIVATE);
        context = activity;
        RemoteConfigClient configClient = RemoteConfigClient.getInstance((Application)activity.getApplicationContext());
        appLinks = configClient.getRemoteConfig().getAppLinksModel();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(AppResources.xml.root_preferences, rootKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initPreferences fills the preference fields that initializeUI and
        // handleChanges read. All three run after onCreatePreferences has inflated the XML, so
        // findPreference can find the keys.
        initPreferences();
        initializeUI();
        handleChanges();
    }

    private void handleChanges() {
        // When preferences is null, neither the switch nor the reset row gets a listener, and both
        // stay inert.
        if (preferences == null) return;
        if (prefNightMode != null){
            prefNightMode.setOnPreferenceChangeListener(new AboutClickListener(this, AboutClickListener.THEME_CHANGED));
        }
        if (prefReset != null){
            prefReset.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.RESET));
        }
    }

    private void initPreferences() {
        // This is a fallback for when onCreate did not store the preferences. It uses the same
        // file name, so values stay shared.
        if (preferences == null){
            preferences = context.getApplicationContext().getSharedPreferences("port_scanner_preferences", Context.MODE_PRIVATE);
        }
        // findPreference returns null for a key missing from the XML, which is why the callers
        // null-check these fields.
        prefNightMode = findPreference(KEY_NIGHT);
        prefReset = findPreference(KEY_RESET);
        prefContact = findPreference(KEY_CONTACT);
        prefDeveloper = findPreference(KEY_DEVELOPER);
        prefVersion = findPreference(KEY_VERSION);
        prefWebsite = findPreference(KEY_WEBSITE);
        prefPrivacy = findPreference(KEY_PRIVACY);
        prefApps = findPreference(KEY_APPS);
        prefRate = findPreference(KEY_RATE);
    }

    private void initializeUI(){
        if (preferences == null) return;
        if (prefNightMode != null) {
            // The switch state comes from the stored "pref_night_mode" flag and defaults to off
            // when the flag is absent.
            prefNightMode.setChecked(preferences.getBoolean("pref_night_mode", false));
        }

        // The contact and developer summaries take remote values only after a config fetch has
        // been recorded and links exist. Otherwise they keep the text from the XML.
        if (preferences.getBoolean("pref_is_config_fetched", false)) {
            if (appLinks != null) {
                prefContact.setSummary(appLinks.getContact());
                prefDeveloper.setSummary(appLinks.getDeveloper());
            }
        }

        if (prefWebsite != null) {
            prefWebsite.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.WEBSITE_CLICKED));
        }

        if (prefPrivacy != null) {
            prefPrivacy.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.PRIVACY_CLICKED));
        }
        if (prefApps != null) {
            prefApps.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.APPS_CLICKED));
        }
        if (prefRate != null) {
            prefRate.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.RATE_CLICKED));
        }
        if (prefContact != null) {
            prefContact.setOnPreferenceClickListener(new AboutClickListener(this, AboutClickListener.CONTACT_CLICKED));
        }
    }

    private boolean onNightModeChanged(Preference preference, Object newValue){
        // The cast relies on this listener being attached only to the SwitchPreferenceCompat,
        // which reports its new state as a Boolean.
        Boolean mode = (Boolean) newValue;
        Logger.d(TAG+" handleChanges(): On Theme changed: isChecked = "+mode);
        // apply() writes to disk in the background but updates the in-memory map at once, so the
        // getBoolean in the next log line already sees the new value.
        preferences.edit().putBoolean("pref_night_mode", mode).apply();
        Logger.d(TAG+" handleChanges(): On Theme changed, saved value: "+preferences.getBoolean("pref_night_mode", false));

        App app = (App)context.getApplicationContext();
        if (app != null){
            app.setNightMode(mode);
        }
        // Returning true lets the switch keep its new checked state.
        return true;
    }

    private boolean onResetClicked(Preference preference){
        // This clears every key in the file, including pref_night_mode and pref_is_config_fetched.
        // The initializeUI call that follows therefore shows the switch off and leaves the remote
        // summaries untouched.
        preferences.edit().clear().apply();
        initializeUI();
        App app = (App)context.getApplicationContext();
        if (app != null){
            app.setNightMode(false);
        }
        // The result is whatever the base fragment's tree-click handling returns for the reset
        // preference.
        return super.onPreferenceTreeClick(preference);
    }

    private boolean onWebsiteClicked(Preference preference) {
        // The remote website link is used whenever appLinks was loaded. The bundled resource link
        // is used only when it is null.
        String link = "";
        if (appLinks != null) {
            link = appLinks.getWebsite();
        } else {
            link = context.getResources().getString(AppResources.string.link_website);
        }
        Utils.openLink(context, link);
        return true;
    }

    private boolean onPrivacyClicked(Preference preference) {
        String link = "";
        if (appLinks != null) {
            link = appLinks.getPrivacy();
        } else {
            link = context.getResources().getString(AppResources.string.link_privacy);
        }
        Utils.openLink(context, link);
        return true;
    }

    private boolean onAppsClicked(Preference preference) {
        String link = "";
        if (appLinks != null) {
            link = appLinks.getMoreApps();
        } else {
            link = context.getResources().getString(AppResources.string.link_apps);
        }

        Utils.openLink(context, link);
        return true;
    }

    private boolean onRateClicked(Preference preference) {
        // Rating is handled entirely by Utils, and the click is always reported as consumed.
        Utils.handleRateApp(context);
        return true;
    }

    private boolean onContactClicked(Preference preference) {
        // The recipient comes from the contact summary resource, not the remote contact value. The
        // subject is built as "About " + app name + " " + version summary.
        String email = context.getResources().getString(AppResources.string.pref_contact_summary);
        String placeHolder = context.getResources().getString(AppResources.string.app_name);
        String version = context.getResources().getString(AppResources.string.pref_version_summary);
        String subject = "About " + placeHolder + " " + version;
        Utils.sendEmail(context, email, subject);
        return true;
    }

}
