/*
 * A caller first reads the object header to learn where the object ends, then passes each field
 * header to one of the read or skip methods. Each of these methods consumes the field's size,
 * taken from the header or from an extra int, so the parcel lands on the payload. Malformed
 * headers raise ParseException, which records the parcel's position and size.
 */
package com.google.android.gms.common.internal.safeparcel;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.EXTENDED_SIZE;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.OBJECT_HEADER;

import android.os.Parcel;

/** Reads the safe-parcel format that SafeParcelWriter writes. */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** Thrown when a parcel doesn't hold a well-formed safe-parcel object. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // Taken after the size, so start points at the first field and an extended size int isn't
        // counted in it.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches int overflow from a huge size. For example, start 8 with size
        // 0x7FFFFFFF wraps to a negative end.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /** Reads the size of the field whose header is given. */
    public static int readSize(Parcel parcel, int header) {
        if ((header & EXTENDED_SIZE) != EXTENDED_SIZE) {
            // Example: header 0x00040007 is not extended, so the size is 4. The unsigned shift
            // keeps the result from 0 to 65535.
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /** Skips the field whose header is given. */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        // The size goes unused for fixed-width values, but it must still be read to step over an
        // extended size int.
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readFloat();
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size is how SafeParcelWriter marks a null written with writeNull, which writes
        // the bare id as the header.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moves to the field's declared end, however many bytes readString consumed.
        parcel.setDataPosition(start + size);
        return value;
    }
}
