/*
 * Wraps one string so Gson serializes it as an object with a single Data key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPayload {
    @SerializedName("Data")
    @Expose
    public String data;

    public DataPayload(String data) {
        this.data = data;
    }
}
