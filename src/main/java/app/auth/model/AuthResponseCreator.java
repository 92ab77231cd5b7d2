/*
 * Rebuilds AuthResponse objects through their Parcel constructor and allocates typed arrays of
 * them for Android's Parcelable machinery.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResponseCreator implements Parcelable.Creator<AuthResponse> {

  @Override
  public AuthResponse createFromParcel(Parcel source) {
    return new AuthResponse(source);
  }

  @Override
  public AuthResponse[] newArray(int size) {
    return new AuthResponse[size];
  }
}
