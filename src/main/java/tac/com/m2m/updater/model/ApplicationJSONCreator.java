/*
 * Rebuilds ApplicationJSON objects from a Parcel and allocates typed arrays, which is what
 * Android's Parcelable unmarshalling asks of a Creator.
 */
package tac.com.m2m.updater.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ApplicationJSONCreator implements Parcelable.Creator<ApplicationJSON> {
    ApplicationJSONCreator() {
    }

    @Override
    public ApplicationJSON createFromParcel(Parcel parcel) {
        // All field reading is left to the ApplicationJSON constructor that takes a Parcel.
        return new ApplicationJSON(parcel);
    }

    @Override
    public ApplicationJSON[] newArray(int size) {
        return new ApplicationJSON[size];
    }
}
