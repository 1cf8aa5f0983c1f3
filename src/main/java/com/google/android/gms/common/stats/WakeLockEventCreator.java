package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class WakeLockEventCreator
  implements Parcelable.Creator
{
  /**
   * Field ids written here must match the cases in createFromParcel. Ids 3, 7 and 9 are never
   * written, and the reader skips them.
   */
  static void writeEvent(WakeLockEvent event, Parcel parcel)
  {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, event.a);
    SafeParcelWriter.writeLong(parcel, 2, event.a());
    SafeParcelWriter.writeString(parcel, 4, event.c(), false);
    SafeParcelWriter.writeInt(parcel, 5, event.e());
    SafeParcelWriter.writeStringList(parcel, 6, event.f(), false);
    SafeParcelWriter.writeLong(parcel, 8, event.h());
    SafeParcelWriter.writeString(parcel, 10, event.d(), false);
    SafeParcelWriter.writeInt(parcel, 11, event.b());
    SafeParcelWriter.writeString(parcel, 12, event.g(), false);
    SafeParcelWriter.writeString(parcel, 13, event.k(), false);
    SafeParcelWriter.writeInt(parcel, 14, event.j());
    SafeParcelWriter.writeFloat(parcel, 15, event.m());
    SafeParcelWriter.writeLong(parcel, 16, event.n());
    SafeParcelWriter.finishHeader(parcel, headerPosition);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Every field starts at zero or null, so a parcel that lacks an id yields that default instead
    // of failing.
    int intField1 = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long longField2 = 0L;
    int intField11 = 0;
    String stringField4 = null;
    int intField5 = 0;
    ArrayList<String> stringListField6 = null;
    String stringField12 = null;
    long longField8 = 0L;
    int intField14 = 0;
    String stringField13 = null;
    String stringField10 = null;
    float floatField15 = 0.0F;
    long longField16 = 0L;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The field id is kept in the low 16 bits of the header.
      switch (0xFFFF & header)
      {
      // Unknown ids are skipped rather than rejected. Ids 3, 7 and 9 take the same path.
      case 3:
      case 7:
      case 9:
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        intField1 = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        longField2 = SafeParcelReader.readLong(parcel, header);
        break;
      case 4:
        stringField4 = SafeParcelReader.createString(parcel, header);
        break;
      case 5:
        intField5 = SafeParcelReader.readInt(parcel, header);
        break;
      case 6:
        int size = SafeParcelReader.readSize(parcel, header);
        int start = parcel.dataPosition();
        // A size of zero leaves the list null. Otherwise the position is set to start plus size
        // after the read, so the next header is read at the field's end. For example, start 40 and
        // size 24 put the next header at 64.
        if (size != 0)
        {
          stringListField6 = parcel.createStringArrayList();
          parcel.setDataPosition(size + start);
        }
        else
        {
          stringListField6 = null;
        }
        break;
      case 8:
        longField8 = SafeParcelReader.readLong(parcel, header);
        break;
      case 10:
        stringField10 = SafeParcelReader.createString(parcel, header);
        break;
      case 11:
        intField11 = SafeParcelReader.readInt(parcel, header);
        break;
      case 12:
        stringField12 = SafeParcelReader.createString(parcel, header);
        break;
      case 13:
        stringField13 = SafeParcelReader.createString(parcel, header);
        break;
      case 14:
        intField14 = SafeParcelReader.readInt(parcel, header);
        break;
      case 15:
        floatField15 = SafeParcelReader.readFloat(parcel, header);
        break;
      case 16:
        longField16 = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Ending anywhere other than end means a field ran past the declared size, so the parcel is
    // rejected.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    // The constructor order differs from id order. For example, id 11 is the third argument.
    return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, stringListField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new WakeLockEvent[size];
  }
}
