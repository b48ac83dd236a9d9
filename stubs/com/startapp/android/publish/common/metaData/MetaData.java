package com.startapp.android.publish.common.metaData;

/** Stand-in for a StartApp SDK piece (not served here): the SDK's settings, at their defaults. */
public class MetaData {
    private static final MetaData INSTANCE = new MetaData();
    private final SensorsConfig sensorsConfig = new SensorsConfig();

    public static MetaData getInstance() {
        return INSTANCE;
    }

    public SensorsConfig getSensorsConfig() {
        return sensorsConfig;
    }

    public static class SensorsConfig {
        public long getTimeoutSeconds() {
            return 5;
        }
    }
}
