/*
 * Implements the key-value contract on an Android SharedPreferences instance;
 * FallbackKeyValueStore uses it when MMKV cannot be used. Reads go straight to the preferences.
 * Each write opens its own editor and calls apply, so the change is visible in memory at once and
 * is written to disk in the background.
 */
package kv.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

public final class SharedPrefsKeyValueStore implements KeyValueStore {

    public final SharedPreferences prefs;

    public SharedPrefsKeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final boolean isTestHost() {
        // test_host is stored as a boolean and defaults to false when absent.
        return this.prefs.getBoolean("test_host", false);
    }

    @Override
    public final @Nullable String[] getAllKeys() {
        Map<String, ?> all = prefs.getAll();
        String[] allKeys = null;
        // Unlike the MMKV store, a null or empty map gives null rather than an empty array. Keys
        // come out in the map's iteration order.
        if (!(all == null || all.isEmpty())) {
            allKeys = new String[all.size()];
            int i = 0;
            Iterator<? extends Map.Entry<String, ?>> iterator = all.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> next = iterator.next();
                allKeys[i] = next.getKey();
                i = i + 1;
            }
        }
        return allKeys;
    }

    @Override
    public final void close() {}

    @Override
    public final int getInt(String key, int def) {
        return this.prefs.getInt(key, def);
    }

    @Override
    public final String getString(String key) {
        return this.prefs.getString(key, null);
    }

    @Override
    public final void setTestHost(boolean isTest) {
        this.prefs.edit().putBoolean("test_host", isTest).apply();
    }

    @Override
    public final void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    @Override
    public final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    @Override
    public final void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }

    @Override
    public final String getString(String key, String def) {
        return this.prefs.getString(key, def);
    }
}
