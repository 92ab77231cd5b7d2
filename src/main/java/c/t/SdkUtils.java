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
 * Static helpers: null checks, the password form the server expects, the survey SDK's settings
 * (kept in the app's preferences) and its calls to the API at the stored ApiUrl.
 */
public class N {

    public static void a(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    public static void a(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The password as the server stores it: the hex SHA-256 of its UTF-8 bytes.
     */
    public static String d(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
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

    public static void a_6(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String a(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int a(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static String c(Context context) {
        return a(context, "Username", null);
    }

    public static String b(Context context) {
        return a(context, "SharedKey", null);
    }

    public static String d(Context context) {
        return a(context, "ApiUrl", null);
    }

    public static String a(Context context) {
        return a(context, "InterviewUrl", null);
    }

    public static String f(Context context) {
        return a(context, "AppVersion", null);
    }

    public static String g(Context context) {
        return a(context, "DownloadUrl", null);
    }

    /**
     * The upload's Authorization header, made of the SDK's username and shared key.
     */
    public static String e(Context context) {
        String credentials = c(context) + ":" + b(context);
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void a(String apiUrl, Context context) {
        a_6(context, "ApiUrl", apiUrl);
    }

    public static void b(String interviewUrl, Context context) {
        a_6(context, "InterviewUrl", interviewUrl);
    }

    public static JSONObject a(String userName, String password, String appVersion, String time) throws JSONException {
        JSONObject login = new JSONObject();
        login.put("UserName", userName);
        login.put("Password", d(password));
        login.put("AppVersion", appVersion);
        login.put("SigninTimeUtc", time);
        return login;
    }

    /**
     * Posts the object to ApiUrl + uri, wrapped as the API's {"Data": ...} body.
     */
    public static Response a(Context context, JSONObject jsonObject, String uri) throws IOException {
        String body = new Gson().toJson(new DataPayload(jsonObject.toString()));
        Request request = new Request.Builder().url(d(context) + uri)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return new OkHttpClient().newCall(request).execute();
    }

    public static String a(Response response) throws IOException {
        try (Response reply = response) {
            return reply.body().string();
        }
    }

    /**
     * Uploads the file as multipart form data to ApiUrl + endPoint and returns the reply text.
     */
    public static String a(Context context, String endPoint, String token, String filePath, int type) throws IOException {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(d(context) + endPoint)
                .header("Authorization", token).post(body).build();
        return a(new OkHttpClient().newCall(request).execute());
    }
}
