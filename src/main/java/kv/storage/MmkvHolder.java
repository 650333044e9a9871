/*
 * Process-wide state shared by MmkvKeyValueStore: the MMKV root directory and one cached MMKV
 * instance per store name.
 */
package kv.storage;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class MmkvHolder {

    public static File rootDir = null;
    public static ConcurrentHashMap<String, MMKV> mmkvInstances = null;
}
