package com.renrotor.dnschanger.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps objects and lists of objects as JSON (Gson) in SharedPreferences, so they survive a
 * restart. Objects and lists are kept apart: one key may hold an object and a list at once.
 */
public class SimpleDB {
    private static final String PREFERENCES_FILE = "simple_db";
    private static final String OBJECT_PREFIX = "object_";
    private static final String LIST_PREFIX = "list_";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SimpleDB(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /** The store of this app; Android keeps one SharedPreferences behind every instance. */
    public static SimpleDB getInstance(Context context) {
        return new SimpleDB(context.getApplicationContext());
    }

    public void saveObject(Object object, String key) {
        preferences.edit().putString(OBJECT_PREFIX + key, gson.toJson(object)).apply();
    }

    /** The object saved under the key, or null when there is none. */
    @Nullable
    public <T> T getObject(Class<T> type, String key) {
        String json = preferences.getString(OBJECT_PREFIX + key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void saveListObject(List<?> list, String key) {
        preferences.edit().putString(LIST_PREFIX + key, gson.toJson(list)).apply();
    }

    /** A mutable copy of the list saved under the key, or null when there is none. */
    @Nullable
    public <T> List<T> getListObject(Class<T> type, String key) {
        String json = preferences.getString(LIST_PREFIX + key, null);
        if (json == null) return null;
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
