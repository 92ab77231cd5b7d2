package common.util;

import com.google.gson.Gson;

import java.util.List;

import app.model.ErrorDetails;
import app.model.ErrorResponse;
import app.model.Survey;
import app.util.SurveyListType;

/**
 * Reads the survey lists and error bodies that the response callbacks receive.
 */
public class ResponseUtils {

    /**
     * The details shown when a reply carries nothing better.
     */
    public static ErrorDetails defaultError() {
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.setErrorMessage("Something went wrong!");
        errorDetails.setMessage("Something went wrong!");
        return errorDetails;
    }

    public static List<Survey> parseSurveys(String json) {
        return new Gson().fromJson(json, new SurveyListType().getType());
    }

    /**
     * A null body gives the default error.
     */
    public static ErrorDetails parseError(String json) {
        if (json == null) {
            return defaultError();
        }
        return new Gson().fromJson(json, ErrorDetails.class);
    }

    public static ErrorDetails toErrorDetails(ErrorResponse errorResponse) {
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.setErrorMessage(errorResponse.getErrorMessage());
        errorDetails.setHttpStatusCode(errorResponse.getHttpStatusCode());
        errorDetails.setMessage(errorResponse.getMessage());
        return errorDetails;
    }
}
