/*
 * Stand-in for the maker's helper library com.renrotor.droidhelpers, which no registry serves:
 * the language the app asks for, read from Android's system configuration.
 */
package com.renrotor.droidhelpers.system;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

public final class LanguageHelper {

    /** The language code ("en", "ar", ...) of the device's first system locale. */
    public static String getSystemLanguage() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
    }
}
