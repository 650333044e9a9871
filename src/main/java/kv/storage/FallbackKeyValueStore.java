/*
 * Picks a storage backend for one named store. It tries MMKV first and checks it by writing a
 * marker and reading it back. If the check fails, or anything is thrown along the way, it uses the
 * platform SharedPreferences of the same name and mode instead. After construction, every
 * interface call is passed unchanged to whichever backend ended up in store.
 */
package kv.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mars.xlog.Log;

import framework.StringUtils;

public final class FallbackKeyValueStore implements KeyValueStore {

    /**
     * Every constructor path assigns a backend here, so it is non-null once the constructor
     * returns.
     */
    public KeyValueStore store;

    public FallbackKeyValueStore(@NonNull Context context, int mode, @NonNull String name) {
        boolean fallback = false;
        try {
            store = new MmkvKeyValueStore(context, mode, name);
            // Write and read back a marker to verify MMKV works; otherwise use SharedPreferences
            store.putString("mmkv_check", "mmkv_check");
            // The marker key is left in place, so a working MMKV store lists mmkv_check in
            // getAllKeys alongside real keys.
            String value = store.getString("mmkv_check");
            // On a mismatch, MMKV is not used. Closing it also drops the instance from the shared
            // MmkvHolder cache before the switch to SharedPreferences.
            if (!StringUtils.areEqual(value, "mmkv_check")) {
                fallback = true;
                store.close();

                SharedPreferences preferences = context.getSharedPreferences(name, mode);
                store = new SharedPrefsKeyValueStore(preferences);
            } else {
                // MMKV works, so the preferences it imported are emptied and MMKV is the only copy
                // of the data from then on; a fallback above still finds them.
                context.getSharedPreferences(name, mode).edit().clear().apply();
            }
            // fallback is true only when the read-back did not match the marker.
            Log.i("SharedPreferenceCompat", "init mmkv : " + name + " fallback : " + fallback);
        } catch (Throwable e) {
            Log.e("SharedPreferenceCompat", "init mmkv : " + name + " fallback to use android sp.");
            SharedPreferences preferences = context.getSharedPreferences(name, mode);
            store = new SharedPrefsKeyValueStore(preferences);
        }
    }

    @Override
    public final boolean isTestHost() {
        return this.store.isTestHost();
    }

    @Override
    public final @Nullable String[] getAllKeys() {
        return this.store.getAllKeys();
    }

    @Override
    public final void close() {
        this.store.close();
    }

    @Override
    public final int getInt(String key, int def) {
        return this.store.getInt(key , def);
    }

    @Override
    public final String getString(String key) {
        return this.store.getString(key);
    }

    @Override
    public final void setTestHost(boolean isTest) {
        this.store.setTestHost(isTest);
    }

    @Override
    public final void putInt(String key, int value) {
        this.store.putInt(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        this.store.putString(key, value);
    }

    @Override
    public final void remove(String key) {
        this.store.remove(key);
    }

    @Override
    public final String getString(String key, String def) {
        return this.store.getString(key, def);
    }
}
