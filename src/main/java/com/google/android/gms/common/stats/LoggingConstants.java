package com.google.android.gms.common.stats;

import android.content.ComponentName;

/** Constants of the stats code. */
final class LoggingConstants {
    /** Google Play services' stats service, which receives the logged events. */
    static final ComponentName STATS_SERVICE = new ComponentName("com.google.android.gms",
            "com.google.android.gms.common.stats.GmsCoreStatsService");
    /** The log level that turns logging off. */
    static final int LOG_LEVEL_OFF = 0;
}
