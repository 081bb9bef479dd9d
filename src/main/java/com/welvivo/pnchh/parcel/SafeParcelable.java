/*
 * Extends Parcelable with a shared string constant named NULL.
 */
package com.welvivo.pnchh.parcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
