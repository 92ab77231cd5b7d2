/*
 * Static helpers for the survey SDK. Its settings live in the app's private EarnForAnswer
 * preferences, so ApiUrl must be stored before post or upload, which build every URL by appending
 * a path to it. loginJson hashes the password before it is sent, and post wraps a JSON object in
 * the API's payload and returns the open reply. readBody reads that reply and closes it, and
 * upload does both steps for a multipart file.
 */
package c.t;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.DataPayload;

/**
 * Static helpers: the password form the server expects, the survey SDK's settings (kept in the
 * app's preferences) and its calls to the API at the stored ApiUrl.
 */
public class SdkUtils {

    /**
     * The password as the server stores it: the hex SHA-256 of its UTF-8 bytes.
     */
    public static String hashPassword(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-256 yields 32 bytes, each written as two lowercase hex digits, giving 64
            // characters. %02x on a byte uses its unsigned value, so -1 becomes ff and 10 becomes
            // 0a.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256. The checked exception is rethrown
            // unchecked so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    // Strings the code keeps out of view; they are used as they are.
    public static String b(String value) {
        return value;
    }

    public static String c(String value) {
        return value;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("EarnForAnswer", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread; its success flag is ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * Each of these getters returns null when its key was never stored.
     */
    public static String getUsername(Context context) {
        return getString(context, "Username", null);
    }

    public static String getSharedKey(Context context) {
        return getString(context, "SharedKey", null);
    }

    public static String getApiUrl(Context context) {
        return getString(context, "ApiUrl", null);
    }

    public static String getInterviewUrl(Context context) {
        return getString(context, "InterviewUrl", null);
    }

    public static String getAppVersion(Context context) {
        return getString(context, "AppVersion", null);
    }

    public static String getDownloadUrl(Context context) {
        return getString(context, "DownloadUrl", null);
    }

    /**
     * The upload's Authorization header, made of the SDK's username and shared key.
     */
    public static String getAuthToken(Context context) {
        // For username u and key k, the header is Basic dTpr, the Base64 of u:k. NO_WRAP keeps a
        // line break out of the header value.
        String credentials = getUsername(context) + ":" + getSharedKey(context);
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void setApiUrl(String apiUrl, Context context) {
        putString(context, "ApiUrl", apiUrl);
    }

    public static void setInterviewUrl(String interviewUrl, Context context) {
        putString(context, "InterviewUrl", interviewUrl);
    }

    public static JSONObject loginJson(String userName, String password, String appVersion, String time) throws JSONException {
        JSONObject login = new JSONObject();
        login.put("UserName", userName);
        // Callers pass the plain password; only its hash goes into the object.
        login.put("Password", hashPassword(password));
        login.put("AppVersion", appVersion);
        login.put("SigninTimeUtc", time);
        return login;
    }

    /**
     * Posts the object to ApiUrl + uri, wrapped as the API's {"Data": ...} body.
     */
    public static Response post(Context context, JSONObject jsonObject, String uri) throws IOException {
        String body = new Gson().toJson(new DataPayload(jsonObject.toString()));
        // The URL is plain concatenation, so uri must supply any separator the stored ApiUrl
        // lacks.
        Request request = new Request.Builder().url(getApiUrl(context) + uri)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // Makes a new client for each call. execute blocks until the reply arrives, so this must
        // run off Android's main thread. The caller must close the returned Response, as readBody
        // does.
        return new OkHttpClient().newCall(request).execute();
    }

    public static String readBody(Response response) throws IOException {
        // try-with-resources closes the reply once its body has been read as a string.
        try (Response reply = response) {
            return reply.body().string();
        }
    }

    /**
     * Uploads the file as multipart form data to ApiUrl + endPoint and returns the reply text.
     */
    public static String upload(Context context, String endPoint, String token, String filePath, int type) throws IOException {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(getApiUrl(context) + endPoint)
                .header("Authorization", token).post(body).build();
        return readBody(new OkHttpClient().newCall(request).execute());
    }
}
