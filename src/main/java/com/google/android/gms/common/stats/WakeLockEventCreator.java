/*
 * Converts a WakeLockEvent to and from the SafeParcel format. writeEvent writes a length header
 * and then each field under a numeric id. createFromParcel walks id-tagged fields up to the end
 * that the header records, then builds the event from whatever it read. The ids used by the writer
 * and the case labels in the reader must stay in step, or a field is read into the wrong value or
 * dropped.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class WakeLockEventCreator
  implements Parcelable.Creator
{
  static void writeEvent(WakeLockEvent event, Parcel parcel)
  {
    // The returned position is patched by finishHeader with the object's total length, so
    // finishHeader must come after every field is written.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, event.versionCode);
    SafeParcelWriter.writeLong(parcel, 2, event.getTimeMillis());
    SafeParcelWriter.writeString(parcel, 4, event.getWakeLockName(), false);
    SafeParcelWriter.writeInt(parcel, 5, event.getWakeLockType());
    SafeParcelWriter.writeStringList(parcel, 6, event.getExtraNames(), false);
    SafeParcelWriter.writeLong(parcel, 8, event.getElapsedRealtime());
    SafeParcelWriter.writeString(parcel, 10, event.getSecondaryName(), false);
    SafeParcelWriter.writeInt(parcel, 11, event.getEventType());
    SafeParcelWriter.writeString(parcel, 12, event.getWakeLockKey(), false);
    SafeParcelWriter.writeString(parcel, 13, event.getPackageName(), false);
    SafeParcelWriter.writeInt(parcel, 14, event.getDeviceState());
    SafeParcelWriter.writeFloat(parcel, 15, event.getBatteryLevel());
    SafeParcelWriter.writeLong(parcel, 16, event.getTimeout());
    SafeParcelWriter.finishHeader(parcel, headerPosition);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Any field missing from the parcel keeps these zero or null defaults. For example, a parcel
    // without field 12 yields an event whose wakeLockKey is null.
    int versionCode = 0;
    // Returns the offset where this object's data ends, and the loop below reads until it reaches
    // it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long timeMillis = 0L;
    int eventType = 0;
    String wakeLockName = null;
    int wakeLockType = 0;
    ArrayList<String> extraNames = null;
    String wakeLockKey = null;
    long elapsedRealtime = 0L;
    int deviceState = 0;
    String packageName = null;
    String secondaryName = null;
    float batteryLevel = 0.0F;
    long timeout = 0L;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The field id is kept in the low 16 bits of the header.
      switch (0xFFFF & header)
      {
      // Ids 3, 7 and 9 are never written by writeEvent. These and any unknown id are skipped by
      // their encoded size, so reading goes on at the next field.
      case 3:
      case 7:
      case 9:
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        timeMillis = SafeParcelReader.readLong(parcel, header);
        break;
      case 4:
        wakeLockName = SafeParcelReader.createString(parcel, header);
        break;
      case 5:
        wakeLockType = SafeParcelReader.readInt(parcel, header);
        break;
      case 6:
        // A size of 0 means the list was absent and gives null. Otherwise the position is reset to
        // start plus size after the list is read, so the next header is read from the declared
        // boundary.
        int size = SafeParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size != 0)
        {
          extraNames = parcel.createStringArrayList();
          parcel.setDataPosition(size + start);
        }
        else
        {
          extraNames = null;
        }
        break;
      case 8:
        elapsedRealtime = SafeParcelReader.readLong(parcel, header);
        break;
      case 10:
        secondaryName = SafeParcelReader.createString(parcel, header);
        break;
      case 11:
        eventType = SafeParcelReader.readInt(parcel, header);
        break;
      case 12:
        wakeLockKey = SafeParcelReader.createString(parcel, header);
        break;
      case 13:
        packageName = SafeParcelReader.createString(parcel, header);
        break;
      case 14:
        deviceState = SafeParcelReader.readInt(parcel, header);
        break;
      case 15:
        batteryLevel = SafeParcelReader.readFloat(parcel, header);
        break;
      case 16:
        timeout = SafeParcelReader.readLong(parcel, header);
      }
    }
    // A field whose size ran past the object's end leaves the position beyond end, and parsing
    // fails instead of returning a partly read event.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    // The constructor's argument order differs from the id order used on write, for example
    // eventType comes third here but is written as field 11.
    return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, extraNames, wakeLockKey, elapsedRealtime, deviceState, secondaryName, packageName, batteryLevel, timeout);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new WakeLockEvent[size];
  }
}
