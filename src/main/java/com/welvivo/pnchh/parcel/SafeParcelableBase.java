/*
 * Abstract Parcelable base whose describeContents always returns 0 for all subclasses.
 */
package com.welvivo.pnchh.parcel;

public abstract class SafeParcelableBase implements SafeParcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
