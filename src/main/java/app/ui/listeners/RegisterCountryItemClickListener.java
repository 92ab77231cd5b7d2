/*
 * Stores the country the user picks from the country list in RegisterActivity.selectedCountry and
 * logs its code and name.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

import app.model.Country;

public class RegisterCountryItemClickListener implements AdapterView.OnItemClickListener {

    public final RegisterActivity activity;

    public RegisterCountryItemClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the adapter, so the cast assumes the adapter holds Country
        // items, as set up by RegisterCountryCallback.
        activity.selectedCountry = (Country) parent.getAdapter().getItem(position);
        Log.d(RegisterActivity.TAG, "onItemSelected: " + activity.selectedCountry.getCountryCode() + "-----------" + activity.selectedCountry.getName());
    }
}
