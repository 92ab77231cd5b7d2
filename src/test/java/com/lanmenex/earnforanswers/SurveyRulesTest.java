/*
 * Checks, without the server, the rules the survey code rests on. These are how the three list
 * callbacks filter a survey array and turn HTTP and body statuses into events, and how the delete
 * callback reports. They also cover removal by id in the adapter, the age labels, a Parcel round
 * trip of a survey, and when the connectivity receiver notifies listeners. Recorder implements
 * every listener interface involved and logs each call as a short string. Each test then compares
 * the whole ordered event list in one assertEquals.
 */
package com.lanmenex.earnforanswers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;

import app.model.ErrorDetails;
import app.model.ErrorResponse;
import app.model.Survey;
import app.network.NetworkStateReceiver;
import app.network.callbacks.AppRepository;
import app.network.callbacks.FilteredListCallback;
import app.network.callbacks.ItemCallback;
import app.network.callbacks.ItemIdCallback;
import app.network.callbacks.ItemListCallback;
import app.network.callbacks.SurveyListRequestCallback;
import app.network.callbacks.PlainListCallback;
import app.survey.ui.SurveyListAdapter;
import app.util.DateUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rules the survey jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyRulesTest {
    /**
     * One ordinary survey A and one profile survey B, so the names in a "list:" event show which
     * of the two a callback kept.
     */
    private static final String SURVEYS = "[{\"SurveyID\":1,\"Name\":\"A\",\"Reward\":3,\"IsProfileSurvey\":false},"
            + "{\"SurveyID\":2,\"Name\":\"B\",\"Reward\":4,\"IsProfileSurvey\":true}]";

    /** Records what a list or item callback reports. */
    static class Recorder implements SurveyListRequestCallback, ItemCallback, NetworkStateReceiver.NetworkStateListener {
        /**
         * Events are stored in call order, so assertions also check the order of calls.
         */
        final List<String> events = new ArrayList<>();

        public void onNetworkError() { events.add("network"); }

        public void onListLoaded(List<Survey> surveys) {
            // Names are joined with no separator: A then B gives "list:AB", and an empty list
            // gives "list:".
            StringBuilder names = new StringBuilder("list:");
            for (Survey survey : surveys) {
                names.append(survey.getName());
            }
            events.add(names.toString());
        }

        public void onError(ErrorDetails errorDetails) { events.add("error:" + errorDetails.getErrorMessage()); }

        public void onUnauthorized() { events.add("unauthorized"); }

        public void hideLoading() { events.add("hide"); }

        public void onEmpty() { events.add("empty"); }

        public void onItemIdSuccess(Integer itemId) { events.add("deleted:" + itemId); }

        public void onConnected() { events.add("connected"); }

        public void onDisconnected() { events.add("disconnected"); }
    }

    private static List<String> reply(int kind, Response<String> response) {
        Recorder recorder = new Recorder();
        // The repository is built from nulls and is only handed to the callbacks, which these
        // replies do not need to use.
        AppRepository repository = new AppRepository(null, null);
        // kind 0 picks ItemListCallback, 1 picks FilteredListCallback, and any other value picks
        // PlainListCallback.
        Callback<String> callback = kind == 0 ? new ItemListCallback(repository, recorder)
                : kind == 1 ? new FilteredListCallback(repository, recorder) : new PlainListCallback(repository, recorder);
        // The Call argument is null; only the Response is passed in.
        callback.onResponse(null, response);
        return recorder.events;
    }

    private static ResponseBody text(String body) {
        // Wraps text as a JSON body for Response.error, which needs a body.
        return ResponseBody.create(MediaType.parse("application/json"), body);
    }

    @Test
    public void listCallbacksFilterAndReadTheStatus() {
        // The filters differ: the item callback keeps ordinary surveys (A), the filtered one keeps
        // profile surveys (B), and the plain one keeps both (AB). Each reply is preceded by
        // "hide".
        assertEquals(List.of("hide", "list:A"), reply(0, Response.success(SURVEYS)));
        assertEquals(List.of("hide", "list:B"), reply(1, Response.success(SURVEYS)));
        assertEquals(List.of("hide", "list:AB"), reply(2, Response.success(SURVEYS)));
        // Filtering away every survey gives onEmpty, not an empty onListLoaded.
        assertEquals(List.of("hide", "empty"), reply(0, Response.success("[{\"SurveyID\":2,\"IsProfileSurvey\":true}]")));
        // The plain callback passes an empty array on as an empty list rather than calling
        // onEmpty.
        assertEquals(List.of("hide", "list:"), reply(2, Response.success("[]")));
        for (int kind = 0; kind < 3; kind++) {
            // A 200 reply whose body is an error object is judged by the body's HttpStatusCode:
            // 404 means empty, and another code such as 503 reports the body's message.
            assertEquals(List.of("hide", "empty"), reply(kind, Response.success("{\"HttpStatusCode\":404,\"ErrorMessage\":\"None\"}")));
            assertEquals(List.of("hide", "error:Busy"), reply(kind, Response.success("{\"HttpStatusCode\":503,\"ErrorMessage\":\"Busy\"}")));
            // At the HTTP level, 401 gives onUnauthorized, while other error codes give a fixed
            // message whatever the body says.
            assertEquals(List.of("hide", "unauthorized"), reply(kind, Response.error(401, text("{}"))));
            assertEquals(List.of("hide", "error:Something went wrong!"), reply(kind, Response.error(500, text("{}"))));
        }
    }

    @Test
    public void deleteReportsTheIdOnlyForABodyStatusOf200() {
        Recorder recorder = new Recorder();
        List<Callback<ErrorResponse>> callbacks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five separate callbacks for item id 7 share one recorder, so all replies land in one
            // event list.
            callbacks.add(new ItemIdCallback(null, recorder, 7));
        }
        Gson gson = new Gson();
        callbacks.get(0).onResponse(null, Response.success(gson.fromJson("{\"HttpStatusCode\":200}", ErrorResponse.class)));
        callbacks.get(1).onResponse(null, Response.success(gson.fromJson("{\"HttpStatusCode\":404,\"ErrorMessage\":\"Gone\"}", ErrorResponse.class)));
        callbacks.get(2).onResponse(null, Response.error(401, text("{}")));
        callbacks.get(3).onFailure(null, new IOException());
        callbacks.get(4).onResponse(null, Response.success(204, null));
        // The events pair up with the five replies: a body status of 200 gives the id, and a body
        // 404 gives its message. HTTP 401 gives unauthorized, and an IO failure gives network. An
        // HTTP 204 with no body gives the fixed message.
        assertEquals(List.of("hide", "deleted:7", "hide", "error:Gone", "hide", "unauthorized", "hide", "network",
                "hide", "error:Something went wrong!"), recorder.events);
    }

    @Test
    public void removeSurveyDropsOnlyTheFirstMatch() {
        // Ids 1, 2, 2: the duplicate shows how many matches removeSurvey removes.
        List<Survey> surveys = new Gson().fromJson("[{\"SurveyID\":1},{\"SurveyID\":2},{\"SurveyID\":2}]",
                new app.util.SurveyListType().getType());
        SurveyListAdapter adapter = new SurveyListAdapter(surveys, null, null);
        // An id that is not in the list leaves all three rows.
        adapter.removeSurvey(9);
        assertEquals(3, adapter.getItemCount());
        adapter.removeSurvey(2);
        assertEquals(2, adapter.getItemCount());
        // Only the first id-2 row goes, so the row now at index 1 is the second id-2 survey.
        assertEquals(Integer.valueOf(2), surveys.get(1).getSurveyId());
    }

    private static String minutesAgo(long minutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Timestamps are written in GMT without a zone suffix, which formatTimeAgo is expected to
        // read back as GMT.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Twenty extra seconds put each time just past a whole minute, so a few seconds of test
        // run time cannot push it over the next boundary. For example, 60 gives 60 min 20 s ago,
        // which is "1 Hour old".
        return format.format(new Date(System.currentTimeMillis() - minutes * 60_000 - 20_000));
    }

    @Test
    public void timeAgoTruncatesAtEachBoundary() {
        assertEquals("NA", DateUtils.formatTimeAgo(null));
        // Null and unparseable input both give "NA".
        assertEquals("NA", DateUtils.formatTimeAgo("yesterday"));
        assertEquals(" Just Arrived", DateUtils.formatTimeAgo(minutesAgo(0)));
        // Twenty seconds ago and half an hour ahead (-30 gives 29 min 40 s in the future) both
        // give " Just Arrived", with its leading space.
        assertEquals(" Just Arrived", DateUtils.formatTimeAgo(minutesAgo(-30)));
        // The boundaries truncate downwards. 60 and 119 minutes are both one hour, 1440 is 24
        // hours and 1441 is one day. 44640 (31 days) stays in days, 44641 is one month, and 89282
        // (2 × 44641) is two months.
        long[] minutes = {1, 59, 60, 119, 120, 1440, 1441, 2880, 44640, 44641, 89282};
        String[] labels = {"1 Minutes old", "59 Minutes old", "1 Hour old", "1 Hour old", "2 Hours old", "24 Hours old",
                "1 Day old", "2 Days old", "31 Days old", "1 Month old", "2 Months old"};
        for (int i = 0; i < minutes.length; i++) {
            assertEquals(labels[i], DateUtils.formatTimeAgo(minutesAgo(minutes[i])));
        }
    }

    @Test
    public void surveyParcelRoundTripKeepsFieldsAndNulls() {
        Survey survey = new Gson().fromJson("{\"SurveyID\":5,\"Name\":\"N\",\"Reward\":9,\"IsProfileSurvey\":true,"
                + "\"Link\":\"https://survey.example/5\",\"CreatedDate\":\"2024-01-01T00:00:00\"}", Survey.class);
        Parcel parcel = Parcel.obtain();
        survey.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be reset to 0 or the read would find
        // no data.
        parcel.setDataPosition(0);
        Survey copy = Survey.CREATOR.createFromParcel(parcel);
        assertEquals(Integer.valueOf(5), copy.getSurveyId());
        assertEquals("N", copy.getName());
        assertEquals(Integer.valueOf(9), copy.getReward());
        assertEquals(true, copy.getIsProfileSurvey());
        assertEquals("https://survey.example/5", copy.getLink());
        assertEquals("2024-01-01T00:00:00", copy.getCreatedDate());
        assertNull(copy.getDescription());
    }

    @Test
    public void connectivityListenersHearOnlyFlips() {
        NetworkStateReceiver receiver = new NetworkStateReceiver(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        // The recorder is added straight into the public listeners list.
        receiver.listeners.add(recorder);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", false);
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        // A broadcast while online gives no event.
        assertEquals(List.of(), recorder.events);

        ServerTestBase.setOnline(false);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A broadcast without the noConnectivity extra gives no event even though the device is
        // now offline.
        assertEquals(List.of(), recorder.events);
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        ServerTestBase.setOnline(true);
        receiver.onReceive(RuntimeEnvironment.getApplication(), change);
        // Of the two offline broadcasts carrying the extra, only one event comes out, so a
        // repeated state is not reported twice. Going online then gives "connected".
        assertEquals(List.of("disconnected", "connected"), recorder.events);
    }
}
