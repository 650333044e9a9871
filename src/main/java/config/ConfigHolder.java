/*
 * Holds one process-wide AppConfig, created when the class is first loaded and readable from any
 * thread.
 */
package config;

import appconfig.AppConfig;

public final class ConfigHolder {
    public static volatile AppConfig config;

    static {
        config = new AppConfig();
    }
}
