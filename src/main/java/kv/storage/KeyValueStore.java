package kv.storage;

import androidx.annotation.Nullable;

/**
 * Key-value storage contract; "test_host" is a reserved key read and written through isTestHost
 * and setTestHost.
 */
public interface KeyValueStore {

    boolean isTestHost();

    @Nullable
    String[] getAllKeys();

    void close();

    int getInt(String key, int def);

    String getString(String key);

    String getString(String key, String def);

    void setTestHost(boolean isTest);

    void putInt(String key, int value);

    void putString(String key, String value);

    void remove(String key);
}
