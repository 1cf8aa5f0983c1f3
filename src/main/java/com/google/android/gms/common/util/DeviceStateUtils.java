package com.google.android.gms.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/** The device's state as the stats code records it. */
public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    /** 1 when the screen is interactive, else 0. */
    public static int getDeviceState(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive() ? 1 : 0;
    }

    /** The battery level from 0 to 1, or NaN when the battery is not known. */
    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return Float.NaN;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? Float.NaN : level / (float) scale;
    }
}
