package com.google.android.gms.common.stats;

/** A configured value of the stats code. */
final class ConfigValue<T> {
    /** The wake-lock log level: 1 logs events, LoggingConstants.LOG_LEVEL_OFF turns logging off. */
    static final ConfigValue<Integer> WAKE_LOCK_LOG_LEVEL = new ConfigValue<Integer>(Integer.valueOf(1));

    private final T value;

    private ConfigValue(T value) {
        this.value = value;
    }

    T get() {
        return value;
    }
}
