/*
 * Error model with the same three JSON keys as ErrorResponse, plus setters, so code can build one
 * by hand as well as parse it with Gson. The status code is boxed and stays null when the key is
 * absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetails {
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

    public void setHttpStatusCode(Integer httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
