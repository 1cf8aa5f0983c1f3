/*
 * Tests wake-lock event reporting and its parcel format. WakeLockTracker sends a WakeLockEvent to
 * the stats service for some calls and not others, depending on event type, key and log level. The
 * other tests write events or hand-built objects with SafeParcelWriter and read them back through
 * CREATOR, including malformed objects that must raise ParseException.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WakeLockTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetLogLevel() throws Exception {
        // The tracker's static logLevel is cleared before each test, so no test starts with a
        // level left by another.
        Field logLevel = WakeLockTracker.class.getDeclaredField("logLevel");
        logLevel.setAccessible(true);
        logLevel.set(null, null);
    }

    private WakeLockEvent sent() {
        // Returns null when nothing was started; each call consumes one started intent.
        Intent intent = shadowOf(context).getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals(LoggingConstants.STATS_SERVICE, intent.getComponent());
        return intent.getParcelableExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT");
    }

    @Test
    public void loggedTypesAreSentWithTheirEventType() {
        ShadowLog.setLoggable("WakeLockTracker", Log.DEBUG);
        // The package name is not passed in; the event takes it from the context.
        WakeLockTracker.logEvent(context, "key", 7, "sync", "job", 1, Arrays.asList("a"), 500L);
        WakeLockEvent event = sent();
        assertEquals(7, event.getEventType());
        assertEquals("key", event.getWakeLockKey());
        assertEquals("sync", event.getWakeLockName());
        assertEquals("job", event.getSecondaryName());
        assertEquals(context.getPackageName(), event.getPackageName());
        assertEquals(500L, event.getTimeout());

        WakeLockTracker.getInstance().trackEvent(context, "key", 10, "sync", null, 1, null);
        assertEquals(10, sent().getEventType());
        WakeLockTracker.getInstance().trackEvent(context, "key", 9, "sync", null, 1, null);
        WakeLockTracker.logEvent(context, "", 8, "sync", null, 1, null, 0L);
        // sent() already consumed the intent for type 10. So null here shows that neither the type
        // 9 call nor the empty-key type 8 call sent anything.
        assertNull(sent());
    }

    @Test
    public void failedCheckSendsNothing() {
        ShadowLog.setLoggable("WakeLockTracker", Log.INFO);
        WakeLockTracker.logEvent(context, "key", 8, "sync", null, 1, null, 0L);
        assertNull(sent());
    }

    private static WakeLockEvent roundTrip(Parcel parcel) {
        // Writing left the position at the end, so reading must start from 0.
        parcel.setDataPosition(0);
        return (WakeLockEvent) WakeLockEvent.CREATOR.createFromParcel(parcel);
    }

    /**
     * versionCode is left out here and checked on its own.
     */
    private static List<Object> fields(WakeLockEvent event) {
        return Arrays.asList(event.getTimeMillis(), event.getEventType(), event.getWakeLockName(),
                event.getSecondaryName(), event.getWakeLockType(), event.getExtraNames(),
                event.getWakeLockKey(), event.getElapsedRealtime(), event.getDeviceState(),
                event.getPackageName(), event.getBatteryLevel(), event.getTimeout());
    }

    @Test
    public void eventReadsBackFieldForField() {
        // The second event has every string and the list null and every number 0, which checks
        // that nulls read back as null.
        WakeLockEvent[] events = {
                new WakeLockEvent(12L, 7, "sync", 1, Arrays.asList("a", "b"), "key", 34L, 1, "job", "app", 0.5F, 56L),
                new WakeLockEvent(0L, 8, null, 0, null, null, 0L, 0, null, null, 0F, 0L)};
        for (WakeLockEvent event : events) {
            Parcel parcel = Parcel.obtain();
            event.writeToParcel(parcel, 0);
            WakeLockEvent read = roundTrip(parcel);
            assertEquals(1, read.versionCode);
            assertEquals(fields(event), fields(read));
        }
    }

    @Test
    public void unknownFieldIsSkippedAndOverrunIsRejected() {
        Parcel parcel = Parcel.obtain();
        // Hand-built object: field 40 has an id the reader doesn't know and must skip, and field
        // 11 is an int that reads back as eventType.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeStringList(parcel, 40, Collections.singletonList("unknown"), false);
        SafeParcelWriter.writeInt(parcel, 11, 7);
        SafeParcelWriter.finishHeader(parcel, start);
        assertEquals(7, roundTrip(parcel).getEventType());

        Parcel overrun = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(overrun);
        SafeParcelWriter.writeLong(overrun, 2, 12L);
        SafeParcelWriter.finishHeader(overrun, start);
        // The object's size int sits 4 bytes before start. A size of 4 is less than the 12-byte
        // long field (4-byte header plus 8), so that field runs past the object's end.
        overrun.setDataPosition(start - 4);
        overrun.writeInt(4);
        Parcel noObject = Parcel.obtain();
        // This parcel starts with a field header, not an object header, so the id check in
        // validateObjectHeader rejects it.
        SafeParcelWriter.writeLong(noObject, 2, 12L);
        for (Parcel bad : new Parcel[] {overrun, noObject}) {
            try {
                roundTrip(bad);
                fail("a malformed parcel was read");
            } catch (SafeParcelReader.ParseException expected) {
            }
        }
    }
}
