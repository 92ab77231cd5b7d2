/*
 * Captures List<Survey> as a TypeToken for Gson list deserialization.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import app.model.Survey;

import java.util.List;

public final class SurveyListType extends TypeToken<List<Survey>> { }
