package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/** Thrown when a parcel doesn't hold a well-formed safe-parcel object. */
public class a_2 extends RuntimeException {
    public a_2(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
