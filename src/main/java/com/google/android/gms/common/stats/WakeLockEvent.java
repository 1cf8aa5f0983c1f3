/*
 * A holder of wake-lock event values that travels through a Parcel. New events come from the
 * public constructor, which fixes versionCode at 1; the package-private constructor takes the
 * version as an argument. writeToParcel and CREATOR both go through WakeLockEventCreator, which
 * holds the field layout. The getters return the stored values as they are.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** One wake-lock event, sent to the stats service in the safe-parcel format. */
public final class WakeLockEvent implements Parcelable {
    /**
     * This is a raw Creator type, so createFromParcel returns Object and callers must cast, as
     * WakeLockTest's roundTrip does.
     */
    public static final Parcelable.Creator CREATOR = new WakeLockEventCreator();

    /**
     * It has no getter, so code in this package, such as the tests, reads it directly.
     */
    final int versionCode;
    private final long timeMillis;
    private final int eventType;
    private final String wakeLockName;
    private final int wakeLockType;
    /**
     * This may be null. The list is stored as passed, so getExtraNames returns the caller's own
     * list, and later changes to that list show through.
     */
    private final List<String> extraNames;
    private final String wakeLockKey;
    private final long elapsedRealtime;
    private final int deviceState;
    private final String secondaryName;
    private final String packageName;
    private final float batteryLevel;
    private final long timeout;

    WakeLockEvent(int versionCode, long timeMillis, int eventType, String wakeLockName,
            int wakeLockType, List<String> extraNames, String wakeLockKey, long elapsedRealtime,
            int deviceState, String secondaryName, String packageName, float batteryLevel,
            long timeout) {
        this.versionCode = versionCode;
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.extraNames = extraNames;
        this.wakeLockKey = wakeLockKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryName = secondaryName;
        this.packageName = packageName;
        this.batteryLevel = batteryLevel;
        this.timeout = timeout;
    }

    public WakeLockEvent(long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List<String> extraNames, String wakeLockKey, long elapsedRealtime, int deviceState,
            String secondaryName, String packageName, float batteryLevel, long timeout) {
        // Every event made through this constructor gets version 1.
        this(1, timeMillis, eventType, wakeLockName, wakeLockType, extraNames, wakeLockKey,
                elapsedRealtime, deviceState, secondaryName, packageName, batteryLevel, timeout);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getEventType() {
        return eventType;
    }

    public String getWakeLockName() {
        return wakeLockName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public int getWakeLockType() {
        return wakeLockType;
    }

    public List<String> getExtraNames() {
        return extraNames;
    }

    public String getWakeLockKey() {
        return wakeLockKey;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public String getPackageName() {
        return packageName;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public int describeContents() {
        // 0 means the event holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored. The layout written here is the one CREATOR reads back.
        WakeLockEventCreator.writeEvent(this, parcel);
    }
}
