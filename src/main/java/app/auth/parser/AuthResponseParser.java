package app.auth.parser;

import android.content.Context;

import c.t.SdkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.error.ApiException;
import app.auth.model.AuthResponse;

/**
 * Authorization response or Upload file response parser
 */
public class AuthResponseParser {

  public static AuthResponse parseAuthResponse(final Context context, final String response) throws JSONException {
    final AuthResponse authResponse = new AuthResponse();

    if (response != null && !response.isEmpty()) {
      final JSONObject data = new JSONObject(response);

      if (data.has("Message")) {
        authResponse.setSuccess(false);
        authResponse.setStatusMessage(data.getString(data.has("ErrorMessage") ? "ErrorMessage" : "Message"));
        authResponse.setHttpStatusCode(data.optLong("HttpStatusCode"));

      } else {
        authResponse.setSuccess(true);
        authResponse.setStatusMessage("Success");
        authResponse.setUniqueId(data.getString("UniqueID"));

        // store the unique id passed by the server
        SdkUtils.putString(context, "UniqueID", data.getString("UniqueID"));

        // store ApiUrl & InterviewUrl from the server, if any
        if (data.has("Url") && !data.getString("Url").isEmpty()) {
          // compare it's equality to prevent setting the same key
          if (!data.getString("Url").equals(SdkUtils.getApiUrl(context))) {
            SdkUtils.putString(context, "ApiUrl", data.getString("Url"));
          }
        }
        if (data.has("InterviewUrl") && !data.getString("InterviewUrl").isEmpty()) {
          // compare it's equality to prevent setting the same key
          if (!data.getString("InterviewUrl").equals(SdkUtils.getInterviewUrl(context))) {
            SdkUtils.putString(context, "InterviewUrl", data.getString("InterviewUrl"));
          }
        }
      }

      if (data.has("HttpStatusCode")) {
        authResponse.setHttpStatusCode(data.getLong("HttpStatusCode"));
      }

    } else {
      authResponse.setSuccess(false);
      authResponse.setStatusMessage("Authorization response is null or empty");
    }

    return authResponse;
  }

  /**
   * This method will identify Success and Error response after uploading the file.
   * Returns If the response is success then file name is returned else ApiException will throw off
   * @param response Response String from the upload API
   * @return Filename in case of success response
   * @throws ApiException if the response is empty, an error object or not a JSON array
   * @throws JSONException if the response cannot be parsed
   */
  public static String parseUploadResponse(final String response) throws ApiException, JSONException {
    String fileName;

    if (response != null && !response.isEmpty()) {
      if (response.startsWith("{")) {
        StringBuilder message;
        final JSONObject error = new JSONObject(response);
        message = new StringBuilder();

        if (error.has("HttpStatusCode")) {
          message.append(SdkUtils.b(""));
          message.append(error.getString("HttpStatusCode"));
        }
        message.append("Caused by: ");
        if (error.has("ErrorMessage") || error.has("Message")) {
          if (error.has("ErrorMessage")) {
            message.append(SdkUtils.c(""));
          } else {
            message.append(SdkUtils.b(""));
          }
          message.append(error.getString(error.has("ErrorMessage") ? "ErrorMessage" : "Message"));
        }

        throw new ApiException(message.toString());

      } else if (response.startsWith("[")) {
        final JSONArray data = new JSONArray(response);
        fileName = data.length() > 0 ? data.getString(0) : null;

      } else {
        throw new ApiException("Failed to upload the file");
      }

    } else {
      throw new ApiException("Failed to upload the file");
    }
    return fileName;
  }
}
