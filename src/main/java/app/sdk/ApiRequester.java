package app.sdk;

import android.content.Context;

import app.auth.error.ApiException;
import app.auth.model.AuthResponse;
import app.auth.parser.AuthResponseParser;

import c.t.N;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class ApiRequester {

    public String uploadMedia(Context context, String filePath) throws Exception {
        String stringResponse;
        String adminUsername = N.c(context);
        String adminPassword = N.b(context);
        if (isNotEmpty(adminUsername) && isNotEmpty(adminPassword)
                && isNotEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    String uniqueId = N.a(context, "UniqueID", null);
                    String endPoint = "Media/Post";
                    if (uniqueId != null)
                        endPoint = endPoint+"?Data="+uniqueId;
                    String token = N.e(context);
                    stringResponse = N.a(context, endPoint, token, filePath, 0);
                    if (stringResponse.contains("UniqueID does not exist.")){
                        if (!login(context)){
                            throw new ApiException("Session expired.Please authenticate again");
                        }
                        uniqueId = N.a(context, "UniqueID", null);
                        endPoint = "Media/Post";
                        if (uniqueId != null)
                            endPoint = endPoint+"?Data="+uniqueId;
                        stringResponse = N.a(context, endPoint, token, filePath, 0);
                    }

                    return AuthResponseParser.parseUploadResponse(stringResponse);

                } catch (Exception e) {
                    throw e;
                }
            } else {
                stringResponse = "Caused by:File not found";
                throw new ApiException(stringResponse);
            }
        }else {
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

    private boolean login(Context context) {
        AuthResponse response = new AuthResponse();
        switch (N.a(context, "loginType", -1)){
            case 0:
                String userName = N.a(context, "appLoginUser", "");
                String securityCode = N.a(context, "appLoginPassword", "");
                String appVersion = N.f(context);
                String adminUsername = N.c(context);
                String adminPassword = N.b(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(userName)
                        && isNotEmpty(securityCode)
                        && isNotEmpty(appVersion)) {
                    try {
                        N.a_6(context, "appLoginUser", userName);
                        N.a_6(context, "appLoginPassword", securityCode);
                        String appVer = N.f(context);
                        Date date = new Date();
                        String currentDateWithTs = a.a.b_2.a.format(date);
                        JSONObject j = N.a(userName, securityCode, appVer, currentDateWithTs);
                        String uri = "Authentication";
                        String json = N.a(N.a(context, j, uri));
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
                String googleToken = N.a(context, "GoogleToken", "");
                appVersion = N.f(context);
                adminUsername = N.c(context);
                adminPassword = N.b(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(googleToken)
                        && isNotEmpty(appVersion)) {
                    try {
                        N.a_6(context, "GoogleToken", googleToken);
                        JSONObject j = new JSONObject();
                        j.put("GoogleToken", googleToken);
                        j.put("AppVersion", appVersion);
                        String uri = "SocialLogin/GoogleLogin";
                        String json = N.a(N.a(context, j, uri));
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
                String facebookToken = N.a(context, "FacebookToken", "");
                appVersion = N.f(context);
                adminUsername = N.c(context);
                adminPassword = N.b(context);
                if (isNotEmpty(adminUsername)
                        && isNotEmpty(adminPassword)
                        && isNotEmpty(facebookToken)
                        && isNotEmpty(appVersion)) {
                    try {
                        N.a_6(context, "FacebookToken", facebookToken);
                        JSONObject j = new JSONObject();
                        j.put("FacebookToken", facebookToken);
                        j.put("AppVersion", appVersion);
                        String uri = "SocialLogin/FacebookLogin";
                        String json = N.a(N.a(context, j, uri));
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
        return response.isSuccess();
    }
    public boolean isNotEmpty(String param) {
        return param != null && !param.isEmpty();
    }

}
