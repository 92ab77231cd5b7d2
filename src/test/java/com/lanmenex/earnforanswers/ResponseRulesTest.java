/*
 * Drives the response callbacks directly, with no server. run hands each callback a Retrofit
 * Response or a failure, and a Recorder turns what the callback reports to its RequestCallback
 * into strings, so every assertion compares an ordered list. Every expected list starts with
 * loading:false, so each callback ends loading before it reports a result. The tests also check
 * that SettingsCallback stores session values only on success, how ResponseUtils parses errors and
 * surveys, and that SdkUtils hashes passwords and reads and writes the same "EarnForAnswer"
 * preferences.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ErrorDetails;
import app.model.ErrorResponse;
import app.model.InterviewInfo;
import app.network.callbacks.AppRepository;
import app.network.callbacks.BasicCallback;
import app.network.callbacks.RequestCallback;
import app.network.callbacks.SettingsCallback;
import app.network.callbacks.SimpleStatusCallback;
import app.network.callbacks.StatusCallback;
import app.network.callbacks.StatusCheckCallback;

import c.t.SdkUtils;

import com.google.gson.Gson;

import common.util.ResponseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rules the account jobs rest on: how the response callbacks read HTTP and body status, the
 * error parsing, and the password form and settings of c.t.SdkUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /** Records what a callback reports, in order. */
    static class Recorder implements RequestCallback {
        /**
         * One entry per call, in call order; each case gets a fresh Recorder so lists never mix.
         */
        final List<String> events = new ArrayList<>();

        public void onSuccess() { events.add("success"); }

        /**
         * The message is kept in the event so assertions show which text would reach the screen.
         */
        public void onError(ErrorDetails errorDetails) { events.add("error:" + errorDetails.getErrorMessage()); }

        public void onNetworkError() { events.add("network"); }

        public void setLoading(boolean loading) { events.add("loading:" + loading); }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("EarnForAnswer", Context.MODE_PRIVATE);
    }

    /**
     * Gson reads the HttpStatusCode and ErrorMessage keys; message is pasted into the JSON as is,
     * so it must hold no quotes or backslashes.
     */
    private static ErrorResponse body(int status, String message) {
        return new Gson().fromJson("{\"HttpStatusCode\":" + status + ",\"ErrorMessage\":\"" + message + "\"}", ErrorResponse.class);
    }

    private static ResponseBody errorBody(String json) {
        // Response.error needs a body, and the JSON media type lets the callback parse the message
        // from it.
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * The Call argument is null, so the callbacks under test must not touch it; a null response
     * means the failure path is taken.
     */
    private static <T> List<String> run(Callback<T> callback, Recorder recorder, Response<T> response, Throwable failure) {
        if (response != null) {
            callback.onResponse(null, response);
        } else {
            callback.onFailure(null, failure);
        }
        return recorder.events;
    }

    @Test
    public void statusCallbacksNeedHttp200AndABodyStatusOf200() {
        AppRepository repository = new AppRepository(null, prefs());
        // kind 0, 1 and 2 pick StatusCallback, StatusCheckCallback and SimpleStatusCallback, and
        // each gets the same five cases.
        for (int kind = 0; kind < 3; kind++) {
            // Five recorders, one per case, since each callback and its recorder serve a single
            // reply.
            Recorder[] r = new Recorder[5];
            List<Callback<ErrorResponse>> callbacks = new ArrayList<>();
            for (int i = 0; i < r.length; i++) {
                r[i] = new Recorder();
                callbacks.add(kind == 0 ? new StatusCallback(repository, r[i])
                        : kind == 1 ? new StatusCheckCallback(repository, r[i]) : new SimpleStatusCallback(repository, r[i]));
            }
            assertEquals(List.of("loading:false", "success"), run(callbacks.get(0), r[0], Response.success(body(200, "")), null));
            // HTTP 200 alone is not enough: a body status of 409 is reported as an error carrying
            // the body's message.
            assertEquals(List.of("loading:false", "error:Taken"), run(callbacks.get(1), r[1], Response.success(body(409, "Taken")), null));
            assertEquals(List.of("loading:false", "error:Bad"),
                    run(callbacks.get(2), r[2], Response.error(400, errorBody("{\"ErrorMessage\":\"Bad\"}")), null));
            // An IOException counts as a network error; any other throwable gets the generic
            // message.
            assertEquals(List.of("loading:false", "network"), run(callbacks.get(3), r[3], null, new IOException()));
            assertEquals(List.of("loading:false", "error:Something went wrong!"),
                    run(callbacks.get(4), r[4], null, new IllegalStateException()));
        }
        // A 200 with no body at all also falls back to the generic message.
        Recorder empty = new Recorder();
        assertEquals(List.of("loading:false", "error:Something went wrong!"),
                run(new SimpleStatusCallback(repository, empty), empty, Response.success((ErrorResponse) null), null));
    }

    @Test
    public void passwordResetCountsAnyReplyAsSent() {
        Recorder recorder = new Recorder();
        // A 404 still reports success, so the reset screen reads the same whether or not the email
        // is registered.
        assertEquals(List.of("loading:false", "success"), run(new BasicCallback(null, recorder), recorder,
                Response.<ErrorResponse>error(404, errorBody("{\"ErrorMessage\":\"Email not registered\"}")), null));
    }

    @Test
    public void signInStoresTheSessionOnlyOn200() {
        AppRepository repository = new AppRepository(null, prefs());
        // Built with Gson from JSON so the field names match what the server sends.
        InterviewInfo info = new Gson().fromJson("{\"UniqueID\":\"s1\",\"CurrencyName\":\"GBP\",\"ConversionRate\":0.5}", InterviewInfo.class);
        Recorder ok = new Recorder();
        assertEquals(List.of("loading:false", "success"), run(new SettingsCallback(repository, ok), ok, Response.success(info), null));
        assertEquals("s1", prefs().getString("UniqueID", null));
        assertEquals(0.5f, prefs().getFloat("ConversionRate", 0f), 0f);

        // commit clears synchronously, so the null check at the end shows that the failed replies
        // stored nothing.
        prefs().edit().clear().commit();
        Recorder refused = new Recorder();
        assertEquals(List.of("loading:false", "error:Invalid username or password"), run(new SettingsCallback(repository, refused), refused,
                Response.<InterviewInfo>error(401, errorBody("{\"ErrorMessage\":\"Invalid username or password\"}")), null));
        Recorder garbled = new Recorder();
        assertEquals(List.of("loading:false", "error:Something went wrong!"), run(new SettingsCallback(repository, garbled), garbled,
                Response.<InterviewInfo>error(500, errorBody("<html>")), null));
        assertEquals(null, prefs().getString("UniqueID", null));
    }

    @Test
    public void errorsAreReadFromBodiesOrDefaulted() {
        // A null body gives a default error rather than throwing.
        assertEquals("Something went wrong!", ResponseUtils.parseError(null).getMessage());
        ErrorDetails parsed = ResponseUtils.parseError("{\"ErrorMessage\":\"E\",\"HttpStatusCode\":404,\"Message\":\"M\"}");
        assertEquals(Integer.valueOf(404), parsed.getHttpStatusCode());
        ErrorDetails copied = ResponseUtils.toErrorDetails(body(409, "Taken"));
        assertEquals(Integer.valueOf(409), copied.getHttpStatusCode());
        assertEquals("Taken", copied.getErrorMessage());
        // The second survey has no Reward and is still counted, so missing fields don't drop
        // entries.
        assertEquals(2, ResponseUtils.parseSurveys("[{\"SurveyID\":1,\"Reward\":5},{\"SurveyID\":2}]").size());
    }

    @Test
    public void passwordsAreSentAsTheirSha256AndSettingsUseTheSdkKeys() {
        // The expected value is the lowercase hex SHA-256 digest of the sample password, 64
        // characters long.
        assertEquals("5b1d9d6a65bf51cfc5d39ab5f657c3f1ce7d285e69d61d65355dd8b9c017e26d", SdkUtils.hashPassword("secret1"));
        Context context = RuntimeEnvironment.getApplication();
        SdkUtils.setApiUrl("https://api.example/api/", context);
        SdkUtils.setInterviewUrl("https://api.example/survey/", context);
        SdkUtils.putString(context, "Username", "user");
        assertEquals("https://api.example/api/", SdkUtils.getApiUrl(context));
        assertEquals("https://api.example/survey/", SdkUtils.getInterviewUrl(context));
        assertEquals("user", SdkUtils.getUsername(context));
        // SdkUtils and the app share one preferences file, so a value written through one is read
        // through the other.
        assertEquals("user", prefs().getString("Username", null));
        // An absent key gives back the default that was passed, here 7.
        assertEquals(7, SdkUtils.getInt(context, "loginType", 7));
    }
}
