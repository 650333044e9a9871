/*
 * Stores key-value pairs in MMKV under a store name. The first constructor in the process
 * initialises MMKV under files/mmkv and creates the shared cache. Later constructors with the same
 * name reuse the cached instance until close removes it. The first time a name is opened, its
 * SharedPreferences are imported once; a flag stored under the name plus _migrate records this,
 * and getAllKeys hides that flag. The remaining methods map directly onto MMKV decode, encode and
 * remove calls.
 */
package kv.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrevik.framework.util.NativeLoaderHolder;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class MmkvKeyValueStore implements KeyValueStore {

    public final String migrateKey;
    public final MMKV mmkv;

    public MmkvKeyValueStore(@NonNull Context context, int mode, @NonNull String name) {
        migrateKey = name.concat("_migrate");
        if (MmkvHolder.mmkvInstances == null) {
            if (MmkvHolder.rootDir == null) {
                File file = new File(context.getFilesDir().getAbsolutePath(), "mmkv");
                MmkvHolder.rootDir = file;
            }
            // MMKV's native library is loaded through the loader returned by NativeLoaderHolder,
            // passed in as MMKV's library-loading callback.
            MMKV.initialize(context, MmkvHolder.rootDir.getAbsolutePath(), libName -> NativeLoaderHolder.INSTANCE.getLibraryLoader().invoke(libName));
            MmkvHolder.mmkvInstances = new ConcurrentHashMap<String, MMKV>();
        }
        MMKV mmkv = MmkvHolder.mmkvInstances.get(name);
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(name, mode);
            MmkvHolder.mmkvInstances.put(name, mmkv);
        }
        // One-time import of the existing SharedPreferences; FallbackKeyValueStore clears them
        // once MMKV has passed its check
        boolean migrate = mmkv.decodeBool(migrateKey);
        // decodeBool gives false for a missing key, so a store opened for the first time imports
        // its preferences. Because the flag is written before the import, an import that throws is
        // not retried on the next construction.
        if (!migrate) {
            SharedPreferences preferences = context.getSharedPreferences(name, mode);
            mmkv.encode(migrateKey, true);
            mmkv.importFromSharedPreferences(preferences);
        }
        this.mmkv = mmkv;
    }

    @Override
    public final boolean isTestHost() {
        return mmkv.decodeBool("test_host");
    }

    @Override
    public final @Nullable String[] getAllKeys() {
        String[] array = mmkv.allKeys();
        ArrayList<String> arrayList = new ArrayList<>();
        // A null from allKeys counts as zero keys, so this method returns an empty array, never
        // null. For example, keys {a, b, prefs_migrate} for store "prefs" give [a, b].
        for (int i = 0; i < (array == null ? 0 : array.length); i++) {
            String key = array[i];
            if (!migrateKey.equals(key)) {
                arrayList.add(array[i]);
            }
        }
        String[] allKeys = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            allKeys[i] = arrayList.get(i);
        }
        return allKeys;
    }

    @Override
    public final void close() {
        // A closed instance leaves the cache, so a later store of the same name opens a new one.
        MmkvHolder.mmkvInstances.values().remove(mmkv);
        mmkv.close();
    }

    @Override
    public final int getInt(String key, int def) {
        return mmkv.decodeInt(key, def);
    }

    @Override
    public final String getString(String key) {
        // A missing key yields null, matching the one-argument getString of
        // SharedPrefsKeyValueStore.
        return mmkv.decodeString(key, null);
    }

    @Override
    public final void setTestHost(boolean isTest) {
        mmkv.encode("test_host", isTest);
    }

    @Override
    public final void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    @Override
    public final void remove(String key) {
        mmkv.remove(key);
    }

    @Override
    public final String getString(String key, String def) {
        return mmkv.decodeString(key, def);
    }
}
