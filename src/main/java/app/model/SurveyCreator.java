/*
 * Rebuilds Survey objects through Survey's Parcel constructor, and makes Survey arrays of the
 * requested size with every slot null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SurveyCreator implements Parcelable.Creator {
    @Override
    public Survey createFromParcel(Parcel parcel) {
        return new Survey(parcel);
    }

    @Override
    public Survey[] newArray(int i) {
        return new Survey[i];
    }
}
