/*
 * Routes clicks and value changes from the about screen's preferences to AboutUsFragment's static
 * handlers. Each instance is built for one preference with an action code that stays fixed.
 * onPreferenceClick picks the handler by switching on that code. onPreferenceChange ignores the
 * code.
 */
package com.renrotor.dnschanger.ui.about;

import androidx.preference.Preference;

public final class AboutClickListener implements
        Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {

    /**
     * One of the constants below. onPreferenceClick switches on it to pick the fragment handler.
     */
    public final int action;
    public final AboutUsFragment fragment;

    public static final int WEBSITE_CLICKED = 0;
    public static final int PRIVACY_CLICKED = 1;
    public static final int APPS_CLICKED = 2;
    public static final int RATE_CLICKED = 3;
    public static final int CONTACT_CLICKED = 4;
    public static final int THEME_CHANGED = 5;
    public static final int RESET = 6;

    public AboutClickListener(AboutUsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every change event goes to the night-mode handler whatever the action is. The fragment
        // registers this listener as a change listener only on the night-mode switch.
        return AboutUsFragment.handleNightModeChange(fragment, preference, newValue);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (action) {
            case WEBSITE_CLICKED:
                return AboutUsFragment.handleWebsiteClick(fragment, preference);
            case PRIVACY_CLICKED:
                return AboutUsFragment.handlePrivacyClick(fragment, preference);
            case APPS_CLICKED:
                return AboutUsFragment.handleAppsClick(fragment, preference);
            case RATE_CLICKED:
                return AboutUsFragment.handleRateClick(fragment, preference);
            case CONTACT_CLICKED:
                return AboutUsFragment.handleContactClick(fragment, preference);
            // RESET, and any code without its own case, lands here.
            default:
                return  AboutUsFragment.handleResetClick(fragment, preference);
        }
    }
}
