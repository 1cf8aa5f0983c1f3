package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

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
    int headerPosition = android.support.design.a_2.b(parcel);
    android.support.design.a_2.a(parcel, 1, event.a);
    android.support.design.a_2.a(parcel, 2, event.a());
    android.support.design.a_2.a(parcel, 4, event.c(), false);
    android.support.design.a_2.a(parcel, 5, event.e());
    android.support.design.a_2.a(parcel, 6, event.f(), false);
    android.support.design.a_2.a(parcel, 8, event.h());
    android.support.design.a_2.a(parcel, 10, event.d(), false);
    android.support.design.a_2.a(parcel, 11, event.b());
    android.support.design.a_2.a(parcel, 12, event.g(), false);
    android.support.design.a_2.a(parcel, 13, event.k(), false);
    android.support.design.a_2.a(parcel, 14, event.j());
    android.support.design.a_2.a(parcel, 15, event.m());
    android.support.design.a_2.a(parcel, 16, event.n());
    android.support.design.a_2.l(parcel, headerPosition);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // Every field starts at zero or null, so a parcel that lacks an id yields that default instead
    // of failing.
    int intField1 = 0;
    int end = android.support.design.a_2.a(parcel);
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
        android.support.design.a_2.b(parcel, header);
        break;
      case 1:
        intField1 = android.support.design.a_2.d(parcel, header);
        break;
      case 2:
        longField2 = android.support.design.a_2.e(parcel, header);
        break;
      case 4:
        stringField4 = android.support.design.a_2.i(parcel, header);
        break;
      case 5:
        intField5 = android.support.design.a_2.d(parcel, header);
        break;
      case 6:
        int size = android.support.design.a_2.a(parcel, header);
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
        longField8 = android.support.design.a_2.e(parcel, header);
        break;
      case 10:
        stringField10 = android.support.design.a_2.i(parcel, header);
        break;
      case 11:
        intField11 = android.support.design.a_2.d(parcel, header);
        break;
      case 12:
        stringField12 = android.support.design.a_2.i(parcel, header);
        break;
      case 13:
        stringField13 = android.support.design.a_2.i(parcel, header);
        break;
      case 14:
        intField14 = android.support.design.a_2.d(parcel, header);
        break;
      case 15:
        floatField15 = android.support.design.a_2.g(parcel, header);
        break;
      case 16:
        longField16 = android.support.design.a_2.e(parcel, header);
      }
    }
    // Ending anywhere other than end means a field ran past the declared size, so the parcel is
    // rejected.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.a_2("Overread allowed size end=" + end, parcel);
    // The constructor order differs from id order. For example, id 11 is the third argument.
    return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, stringListField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new WakeLockEvent[size];
  }
}
