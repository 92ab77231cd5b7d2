/*
 * Holds the result of an authorization call, filled by Gson from the JSON keys or through its
 * setters, and passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor handle the same seven fields in the same order, so changing one without the other
 * shifts every later field.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable POJO for parsing API response
 */
public final class AuthResponse implements Parcelable {

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AuthResponse> CREATOR = new AuthResponseCreator();

  @SerializedName("UniqueID")
  public String uniqueId;

  @SerializedName("Url")
  public String url;

  @SerializedName("InterviewUrl")
  public String interviewUrl;

  @SerializedName("Message")
  public String message;

  /**
   * These two fields have no SerializedName, so Gson matches them by their field names.
   */
  public String statusMessage;
  public boolean success;

  @SerializedName("HttpStatusCode")
  public long httpStatusCode;

  public AuthResponse() {
    // empty constructor
  }

  public AuthResponse(final Parcel in) {
    uniqueId = in.readString();
    url = in.readString();
    interviewUrl = in.readString();
    message = in.readString();
    statusMessage = in.readString();
    // success travels as one byte: 1 for true, 0 for false.
    success = in.readByte() != 0;
    httpStatusCode = in.readLong();
  }

  public void setHttpStatusCode(final long code) {
    httpStatusCode = code;
  }

  public void setStatusMessage(final String message) {
    statusMessage = message;
  }

  public void setSuccess(final boolean isSuccess) {
    success = isSuccess;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setUniqueId(final String id) {
    uniqueId = id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uniqueId);
    dest.writeString(url);
    dest.writeString(interviewUrl);
    dest.writeString(message);
    dest.writeString(statusMessage);
    dest.writeByte((byte) (success ? 1 : 0));
    dest.writeLong(httpStatusCode);
  }
}
