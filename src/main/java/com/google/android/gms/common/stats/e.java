package com.google.android.gms.common.stats;

/** A configured value of the stats code. */
final class e<T> {
    /** The wake-lock log level: 1 logs events, f.b turns logging off. */
    static final e<Integer> a = new e<Integer>(Integer.valueOf(1));

    private final T value;

    private e(T value) {
        this.value = value;
    }

    T c() {
        return value;
    }
}
