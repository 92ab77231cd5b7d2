/*
 * Uploads a local media file to the "Media/Post" endpoint. If the server's reply says the stored
 * UniqueID is unknown, it signs in again with the saved login type and retries the upload once.
 * uploadMedia first checks the admin username, shared key and file path. It then reads the
 * UniqueID and auth token through SdkUtils and passes the raw reply to AuthResponseParser. login
 * picks one of three request shapes from the stored "loginType" value, posts it, and hands only
 * the parsed success flag back to uploadMedia.
 */
package app.sdk;

import android.content.Context;

import app.auth.error.ApiException;
import app.auth.model.AuthResponse;
import app.auth.parser.AuthResponseParser;

import c.t.SdkUtils;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class ApiRequester {

    /**
     * Returns what AuthResponseParser.parseUploadResponse makes of the final reply. It throws
     * ApiException when the credentials or path are empty, when the file does not exist, or when
     * the re-login after an unknown UniqueID fails.
     */
    public String uploadMedia(Context context, String filePath) throws Exception {
        String stringResponse;
        String adminUsername = SdkUtils.getUsername(context);
        String adminPassword = SdkUtils.getSharedKey(context);
        // All three values must be non-null and non-empty; otherwise the else branch reports every
        // value that failed, not just the first.
        if (isNotEmpty(adminUsername) && isNotEmpty(adminPassword)
                && isNotEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    // With no stored UniqueID the query string is left off and the endpoint is
                    // just "Media/Post"; with an ID such as "42" it becomes "Media/Post?Data=42".
                    String uniqueId = SdkUtils.getString(context, "UniqueID", null);
                    String endPoint = "Media/Post";
                    if (uniqueId != null)
                        endPoint = endPoint+"?Data="+uniqueId;
                    String token = SdkUtils.getAuthToken(context);
                    stringResponse = SdkUtils.upload(context, endPoint, token, filePath, 0);
                    // The server signals the unknown ID in the reply text rather than through an
                    // exception, so this substring test is the only trigger for the re-login and
                    // retry.
                    if (stringResponse.contains("UniqueID does not exist.")){
                        if (!login(context)){
                            throw new ApiException("Session expired.Please authenticate again");
                        }
                        // Read again because login may have stored a different UniqueID; reusing
                        // the old value would send the rejected ID a second time.
                        uniqueId = SdkUtils.getString(context, "UniqueID", null);
                        endPoint = "Media/Post";
                        if (uniqueId != null)
                            endPoint = endPoint+"?Data="+uniqueId;
                        // Only one retry is made; if this reply also reports the unknown ID, it
                        // goes to the parser unchanged.
                        stringResponse = SdkUtils.upload(context, endPoint, token, filePath, 0);
                    }

                    return AuthResponseParser.parseUploadResponse(stringResponse);

                } catch (Exception e) {
                    throw e;
                }
            } else {
                // A missing file is reported before any network call is made.
                stringResponse = "Caused by:File not found";
                throw new ApiException(stringResponse);
            }
        }else {
            // Each failing value adds its own line after a single "Caused by: " prefix; for
            // example, an empty shared key and a null path give two lines.
            StringBuilder sb = new StringBuilder();
            sb.append("Caused by: ");
            if (!isNotEmpty(adminUsername)){
                sb.append("Null or empty values for admin username.").append("\n");
            }
            if (!isNotEmpty(adminPassword)){
                sb.append("Null or empty values for admin sharedkey.").append("\n");
            }
            if (!isNotEmpty(filePath)){
                sb.append("Null or empty values for media path.").append("\n");
            }
            throw new ApiException(sb.toString());
        }
    }

    /**
     * Chooses the sign-in request by the integer stored under "loginType". Type 0 posts user,
     * password, app version and a timestamp to "Authentication"; type 1 posts a Google token to
     * "SocialLogin/GoogleLogin"; type 2 posts a Facebook token to "SocialLogin/FacebookLogin". Any
     * other value, including the default -1, matches no case and returns the flag of a freshly
     * constructed AuthResponse. Request and parse exceptions are caught, so this method does not
     * throw.
     */
    private boolean login(Context context) {
        AuthResponse response = new AuthResponse();
        switch (SdkUtils.getInt(context, "loginType", -1)){
            case 0:
                // The empty-string defaults make a missing entry fail isNotEmpty in the same way
                // as an empty saved value.
                String userName = SdkUtils.getString(context, "appLoginUser", "");
                String securityCode = SdkUtils.getString(context, "appLoginPassword", "");
                String appVersion = SdkUtils.getAppVersion(context);
                String adminUsername = SdkUtils.getUsername(context);
                String adminPassword = SdkUtils.getSharedKey(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(userName)
                        && isNotEmpty(securityCode)
                        && isNotEmpty(appVersion)) {
                    try {
                        SdkUtils.putString(context, "appLoginUser", userName);
                        SdkUtils.putString(context, "appLoginPassword", securityCode);
                        String appVer = SdkUtils.getAppVersion(context);
                        Date date = new Date();
                        // The timestamp is the current time formatted by SigninTime.FORMAT, taken
                        // just before the request body is built.
                        String currentDateWithTs = a.a.SigninTime.FORMAT.format(date);
                        JSONObject j = SdkUtils.loginJson(userName, securityCode, appVer, currentDateWithTs);
                        String uri = "Authentication";
                        String json = SdkUtils.readBody(SdkUtils.post(context, j, uri));
                        // Only the success flag of this response leaves the method; its status
                        // message is dropped at the return.
                        response = AuthResponseParser.parseAuthResponse(context, json);

                    } catch (Exception e) {
                        // A fresh response replaces any partly filled one, so the failure carries
                        // only the exception text.
                        response = new AuthResponse();
                        response.setStatusMessage(e.toString());
                        response.setSuccess(false);
                    }
                } else {
                    // uploadMedia sees only false here; the message built below stays on this
                    // local response.
                    response = new AuthResponse();
                    response.setSuccess(false);
                    StringBuilder sb = new StringBuilder();
                    if (!isNotEmpty(adminUsername)){
                        sb.append("Null or empty values for admin username.").append("\n");
                    }
                    if (!isNotEmpty(adminPassword)){
                        sb.append("Null or empty values for admin sharedkey.").append("\n");
                    }
                    if (!isNotEmpty(userName)){
                        sb.append("Null or empty values for login username.").append("\n");
                    }
                    if (!isNotEmpty(securityCode)){
                        sb.append("Null or empty values for login password.").append("\n");
                    }
                    if (!isNotEmpty(appVersion)){
                        sb.append("Caused by: Null or empty  values for appversion").append("\n");
                    }
                    response.setStatusMessage(sb.toString());
                }
                break;
            case 1:
                String googleToken = SdkUtils.getString(context, "GoogleToken", "");
                // Java scopes locals declared in one case to the whole switch block, so these
                // lines assign the variables declared in case 0 instead of declaring new ones.
                appVersion = SdkUtils.getAppVersion(context);
                adminUsername = SdkUtils.getUsername(context);
                adminPassword = SdkUtils.getSharedKey(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(googleToken)
                        && isNotEmpty(appVersion)) {
                    try {
                        SdkUtils.putString(context, "GoogleToken", googleToken);
                        JSONObject j = new JSONObject();
                        j.put("GoogleToken", googleToken);
                        j.put("AppVersion", appVersion);
                        String uri = "SocialLogin/GoogleLogin";
                        String json = SdkUtils.readBody(SdkUtils.post(context, j, uri));
                        response = AuthResponseParser.parseAuthResponse(context, json);

                    } catch (Exception e) {
                        response = new AuthResponse();
                        response.setStatusMessage(e.toString());
                        response.setSuccess(false);
                    }
                } else {
                    response = new AuthResponse();
                    response.setSuccess(false);
                    StringBuilder sb = new StringBuilder();
                    if (!isNotEmpty(adminUsername)){
                        sb.append("Null or empty values for admin username.").append("\n");
                    }
                    if (!isNotEmpty(adminPassword)){
                        sb.append("Null or empty values for admin sharedkey.").append("\n");
                    }
                    if (!isNotEmpty(googleToken)){
                        sb.append("Null or empty values for google tokenID.").append("\n");
                    }
                    if (!isNotEmpty(appVersion)){
                        sb.append("Caused by: Null or empty  values for appversion").append("\n");
                    }
                    response.setStatusMessage(sb.toString());
                }
                break;
            case 2:
                String facebookToken = SdkUtils.getString(context, "FacebookToken", "");
                appVersion = SdkUtils.getAppVersion(context);
                adminUsername = SdkUtils.getUsername(context);
                adminPassword = SdkUtils.getSharedKey(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(facebookToken)
                        && isNotEmpty(appVersion)) {
                    try {
                        SdkUtils.putString(context, "FacebookToken", facebookToken);
                        JSONObject j = new JSONObject();
                        j.put("FacebookToken", facebookToken);
                        j.put("AppVersion", appVersion);
                        String uri = "SocialLogin/FacebookLogin";
                        String json = SdkUtils.readBody(SdkUtils.post(context, j, uri));
                        response = AuthResponseParser.parseAuthResponse(context, json);

                    } catch (Exception e) {
                        response = new AuthResponse();
                        response.setStatusMessage(e.toString());
                        response.setSuccess(false);
                    }
                }else {
                    response = new AuthResponse();
                    response.setSuccess(false);
                    StringBuilder sb = new StringBuilder();
                    if (!isNotEmpty(adminUsername)){
                        sb.append("Null or empty values for admin username.").append("\n");
                    }
                    if (!isNotEmpty(adminPassword)){
                        sb.append("Null or empty values for admin sharedkey.").append("\n");
                    }
                    if (!isNotEmpty(facebookToken)){
                        sb.append("Null or empty values for facebook tokenID.").append("\n");
                    }
                    if (!isNotEmpty(appVersion)){
                        sb.append("Caused by: Null or empty  values for appversion").append("\n");
                    }
                    response.setStatusMessage(sb.toString());
                }
                break;
        }
        // For a known login type, this is the flag set by the parser, or false after a failed
        // check or a caught exception.
        return response.isSuccess();
    }
    /**
     * Null and "" are treated alike; a whitespace-only string such as " " counts as not empty.
     */
    public boolean isNotEmpty(String param) {
        return param != null && !param.isEmpty();
    }

}
