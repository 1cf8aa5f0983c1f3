/*
 * Reports wake lock events to a stats service when logging is turned on. On its first call,
 * logEvent reads and caches a log level. It drops events that have an empty key or an event type
 * other than 7, 8, 10 or 11. It then builds a WakeLockEvent with the current wall clock time,
 * elapsed realtime, device state, battery level and caller package, and starts the stats service
 * with it as an extra. trackEvent is the instance entry point through the shared singleton.
 */
package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.DeviceStateUtils;

import java.util.List;

public final class WakeLockTracker
{
  /**
   * Stays null until the first logEvent call, then holds that level for the life of the process.
   */
  private static Integer logLevel;
  private static String TAG = "WakeLockTracker";
  private static WakeLockTracker instance = new WakeLockTracker();

  public static WakeLockTracker getInstance()
  {
    return instance;
  }

  public static void logEvent(Context context, String wakeLockKey, int eventType, String wakeLockName, String secondaryName, int wakeLockType, List extraNames, long timeout)
  {
    if (logLevel == null)
      logLevel = readLogLevel();
    // Any level other than LoggingConstants.LOG_LEVEL_OFF enables logging.
    if (logLevel.intValue() != LoggingConstants.LOG_LEVEL_OFF)
    {
      if (TextUtils.isEmpty(wakeLockKey))
      {
        // The event is dropped here and only an error is logged.
        Log.e(TAG, "missing wakeLock key. " + wakeLockKey);
      }
      else
      {
        long currentTimeMillis = System.currentTimeMillis();
        // Only these event types are logged.
        if (7 == eventType || 8 == eventType || 10 == eventType || 11 == eventType)
        {
          WakeLockEvent event = new WakeLockEvent(currentTimeMillis, eventType, wakeLockName, wakeLockType, extraNames, wakeLockKey, SystemClock.elapsedRealtime(), DeviceStateUtils.getDeviceState(context), secondaryName, context.getPackageName(), DeviceStateUtils.getBatteryLevel(context), timeout);
          try
          {
            // The event travels as a parcelable extra of an explicit intent aimed at the stats
            // service component.
            context.startService(new Intent().setComponent(LoggingConstants.STATS_SERVICE).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", event));
          }
          catch (Exception exception)
          {
            // Failures to start the service are logged and swallowed, so the caller never sees an
            // exception from tracking.
            Log.wtf(TAG, exception);
          }
        }
      }
    }
  }

  /**
   * Returns LoggingConstants.LOG_LEVEL_OFF when the stats tag is not loggable at DEBUG or a
   * SecurityException is thrown.
   */
  private static int readLogLevel()
  {
    try
    {
      // The configured level is consulted only when the tag is loggable at DEBUG.
      if (Log.isLoggable(TAG, Log.DEBUG))
      {
        return ConfigValue.WAKE_LOCK_LOG_LEVEL.get();
      }
      return LoggingConstants.LOG_LEVEL_OFF;
    }
    catch (SecurityException exception)
    {
      // Falls back to the default level below.
    }
    return LoggingConstants.LOG_LEVEL_OFF;
  }

  // The event is logged with the given event type and without a timeout.
  public final void trackEvent(Context context, String wakeLockKey, int eventType, String wakeLockName, String secondaryName, int wakeLockType, List extraNames)
  {
    logEvent(context, wakeLockKey, eventType, wakeLockName, secondaryName, wakeLockType, extraNames, 0L);
  }
}
