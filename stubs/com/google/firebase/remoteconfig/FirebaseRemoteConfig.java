/*
 * Stand-in for Firebase Remote Config, whose server can't be had here. The server's parameters
 * are a JSON file (key to value; a value that is an object or an array stands for its JSON text):
 * its path is the system property "remoteconfig.file", by default remote_config.json in the working
 * directory (stubs/). Every fetch reads the file; activating makes the fetched values the active
 * ones, which are kept in the app's SharedPreferences as the real client keeps them on disk.
 * There is no real-time server: a config update listener is told so through onError.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    private static final String DEFAULT_FILE = "remote_config.json";
    private static final String STORAGE = "remote_config_active";
    private static final String ACTIVE_VALUES = "active_values";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final SharedPreferences storage;
    private final Gson gson = new Gson();
    private Map<String, String> fetchedValues;

    private FirebaseRemoteConfig(Context context) {
        this.storage = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The file is read on every fetch: no minimum fetch interval holds it back. */
    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** True when the fetched values changed the active ones; fails when the file can't be read. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            fetchedValues = readServerFile();
            return activateFetched();
        });
    }

    /** True when the last fetched values were not active yet. */
    @NonNull
    public Task<Boolean> activate() {
        return Tasks.call(EXECUTOR, this::activateFetched);
    }

    public void addOnConfigUpdateListener(@NonNull ConfigUpdateListener listener) {
        EXECUTOR.execute(() -> listener.onError(
                new FirebaseRemoteConfigException("no real-time Remote Config server to listen to")));
    }

    /** The active value, or "" when the key has none. */
    @NonNull
    public String getString(@NonNull String key) {
        String value = activeValues().get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(@NonNull String key) {
        return Boolean.parseBoolean(getString(key));
    }

    private synchronized boolean activateFetched() {
        if (fetchedValues == null || fetchedValues.equals(activeValues())) return false;
        storage.edit().putString(ACTIVE_VALUES, gson.toJson(fetchedValues)).commit();
        return true;
    }

    private Map<String, String> activeValues() {
        String json = storage.getString(ACTIVE_VALUES, null);
        if (json == null) return new HashMap<>();
        return gson.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }

    private static Map<String, String> readServerFile() throws IOException {
        String path = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        try (Reader reader = new FileReader(path, StandardCharsets.UTF_8)) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return values;
        }
    }
}
