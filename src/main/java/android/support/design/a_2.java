package android.support.design;

import android.os.Parcel;

import java.util.List;

/**
 * Helpers of the app: the safe-parcel format that wake-lock stats are sent in. Each field is a header int with its id in the low 16 bits and its
 * size in the high 16, or 0xFFFF there and the size in the next int; an object is such a field with
 * the id 0x4F45 around its own fields.
 */
public final class a_2 {
    private static final int OBJECT_HEADER = 0x4F45;
    private static final int EXTENDED_SIZE = 0xFFFF0000;

    private a_2() {
    }

    /** Begins an object and returns its start. */
    public static int b(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    /** Ends the object or field begun at start by writing its size. */
    public static void l(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void a(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    public static void a(Parcel parcel, int id, float value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeFloat(value);
    }

    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (!writtenAsNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            l(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!writtenAsNull(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeStringList(value);
            l(parcel, start);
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

    /** Reads an object's header and returns the position where the object ends. */
    public static int a(Parcel parcel) {
        int header = parcel.readInt();
        int size = a(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new com.google.android.gms.common.internal.safeparcel.a_2(
                    "Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new com.google.android.gms.common.internal.safeparcel.a_2(
                    "Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /** Reads the size of the field whose header is given. */
    public static int a(Parcel parcel, int header) {
        if ((header & EXTENDED_SIZE) != EXTENDED_SIZE) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /** Skips the field whose header is given. */
    public static void b(Parcel parcel, int header) {
        int size = a(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int d(Parcel parcel, int header) {
        a(parcel, header);
        return parcel.readInt();
    }

    public static long e(Parcel parcel, int header) {
        a(parcel, header);
        return parcel.readLong();
    }

    public static float g(Parcel parcel, int header) {
        a(parcel, header);
        return parcel.readFloat();
    }

    public static String i(Parcel parcel, int header) {
        int size = a(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }
}
