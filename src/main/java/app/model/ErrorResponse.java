/*
 * Read-only Gson model for an error body with ErrorMessage, HttpStatusCode and Message keys. Any
 * key missing from the JSON leaves its field null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("ErrorMessage")
    @Expose
    public String errorMessage;
    @SerializedName("HttpStatusCode")
    @Expose
    public Integer httpStatusCode;
    @SerializedName("Message")
    @Expose
    public String message;
    public String getErrorMessage() {
        return errorMessage;
    }
    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }
    public String getMessage() {
        return message;
    }
}
