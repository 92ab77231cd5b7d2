/*
 * Retrofit service interface listing the backend endpoints the app calls: login, country list,
 * password reset and change, survey listings, logout, panellist registration and removal, and
 * survey deletion. Nine of the eleven calls POST a DataPayload as a JSON body. Logout and survey
 * deletion carry their input in a header or query parameter instead. Each method returns a Call,
 * and nothing is sent until the caller enqueues or executes it.
 */
package app.api;

import app.model.Country;
import app.model.DataPayload;
import app.model.ErrorResponse;
import app.model.InterviewInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface SurveyApi {
    @POST("Authentication")
    @Headers("Content-Type: application/json")
    Call<InterviewInfo> authenticate(@Body DataPayload loginPayload);

    @POST("Country/Country")
    @Headers("Content-Type: application/json")
    Call<List<Country>> getCountries(@Body DataPayload countriesPayload);

    @POST("Forgotpassword")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> forgotPassword(@Body DataPayload forgotPayload);

    /**
     * The body is typed as String, so the Retrofit instance needs a converter that yields plain
     * strings, and the caller must parse the survey data itself.
     */
    @POST("Survey/WebSurveys")
    @Headers("Content-Type: application/json")
    Call<String> getWebSurveys(@Body DataPayload surveysPayload);

    @POST("Survey/CompletedSurveys")
    @Headers("Content-Type: application/json")
    Call<String> getCompletedSurveys(@Body DataPayload surveysPayload);

    @POST("Survey/ProfileSurveys")
    @Headers("Content-Type: application/json")
    Call<String> getProfileSurveys(@Body DataPayload profileSurveysPayload);

    @POST("ChangePassword/ChangePassword")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> changePassword(@Body DataPayload changePayload);

    /**
     * Sends no body. The session is identified only by the SessionID header value.
     */
    @POST("userauthentication/logout")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> logout(@Header("SessionID") String sessionId);

    @POST("PanellistRegistration/PanellistRegistration")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> registerPanellist(@Body DataPayload registerPayload);

    @POST("PanellistProfile/UnRegister")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> unregisterPanellist(@Body DataPayload unregisterPayload);

    /**
     * The single survey id goes out as the SurveyIDs query parameter of a DELETE request.
     */
    @DELETE("Survey/DeleteSurvey")
    @Headers("Content-Type: application/json")
    Call<ErrorResponse> deleteSurvey(@Query("SurveyIDs") int surveyId);
}
