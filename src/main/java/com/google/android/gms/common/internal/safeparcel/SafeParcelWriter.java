package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.List;

/**
 * Writes the safe-parcel format that wake-lock stats are sent in. Each field is a header int with
 * its id in the low 16 bits and its size in the high 16, or 0xFFFF there and the size in the next
 * int; an object is such a field with the id 0x4F45 around its own fields.
 */
public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;
    static final int EXTENDED_SIZE = 0xFFFF0000;

    private SafeParcelWriter() {
    }

    /** Begins an object and returns its start. */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    /** Ends the object or field begun at start by writing its size. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeFloat(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (!writtenAsNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishHeader(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!writtenAsNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeStringList(value);
            finishHeader(parcel, start);
        }
    }

    /** True when the value is null; then an empty field stands for it if writeNull, else nothing. */
    private static boolean writtenAsNull(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            parcel.writeInt(id);
        }
        return value == null;
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(EXTENDED_SIZE | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
