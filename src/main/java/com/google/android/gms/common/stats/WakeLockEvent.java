package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** One wake-lock event, sent to the stats service in the safe-parcel format. */
public final class WakeLockEvent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WakeLockEventCreator();

    final int a;
    private final long time;
    private final int eventType;
    private final String name;
    private final int wakeLockType;
    private final List<String> names;
    private final String eventKey;
    private final long elapsedRealtime;
    private final int deviceState;
    private final String secondaryName;
    private final String hostPackage;
    private final float beginPower;
    private final long timeout;

    WakeLockEvent(int versionCode, long time, int eventType, String name, int wakeLockType,
            List<String> names, String eventKey, long elapsedRealtime, int deviceState,
            String secondaryName, String hostPackage, float beginPower, long timeout) {
        this.a = versionCode;
        this.time = time;
        this.eventType = eventType;
        this.name = name;
        this.wakeLockType = wakeLockType;
        this.names = names;
        this.eventKey = eventKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryName = secondaryName;
        this.hostPackage = hostPackage;
        this.beginPower = beginPower;
        this.timeout = timeout;
    }

    public WakeLockEvent(long time, int eventType, String name, int wakeLockType, List<String> names,
            String eventKey, long elapsedRealtime, int deviceState, String secondaryName,
            String hostPackage, float beginPower, long timeout) {
        this(1, time, eventType, name, wakeLockType, names, eventKey, elapsedRealtime, deviceState,
                secondaryName, hostPackage, beginPower, timeout);
    }

    public long a() {
        return time;
    }

    public int b() {
        return eventType;
    }

    public String c() {
        return name;
    }

    public String d() {
        return secondaryName;
    }

    public int e() {
        return wakeLockType;
    }

    public List<String> f() {
        return names;
    }

    public String g() {
        return eventKey;
    }

    public long h() {
        return elapsedRealtime;
    }

    public int j() {
        return deviceState;
    }

    public String k() {
        return hostPackage;
    }

    public float m() {
        return beginPower;
    }

    public long n() {
        return timeout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        WakeLockEventCreator.writeEvent(this, parcel);
    }
}
