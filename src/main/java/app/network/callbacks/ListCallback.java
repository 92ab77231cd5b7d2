package app.network.callbacks;

import app.model.Country;
import app.model.ErrorDetails;

import java.util.List;

/**
 * Outcomes of the country list request.
 */
public interface ListCallback {
    void onCountriesLoaded(List<Country> countries);

    void onError(ErrorDetails errorDetails);
}
