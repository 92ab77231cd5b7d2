/*
 * Binds the loaded country list to RegisterActivity's country input through a plain ArrayAdapter.
 * A failed load does nothing, so the input keeps whatever adapter it had before.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

import app.model.Country;
import app.model.ErrorDetails;
import app.network.callbacks.ListCallback;

import java.util.List;

public class RegisterCountryCallback implements ListCallback {
    public final RegisterActivity activity;

    public RegisterCountryCallback(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCountriesLoaded(List<Country> countries) {

        // With no custom view binding, ArrayAdapter shows each Country using its toString text.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, countries);
        RegisterActivity.getCountryInput(activity).setAdapter(arrayAdapter);
    }

    @Override
    public void onError(ErrorDetails errorDetails) {

    }
}
