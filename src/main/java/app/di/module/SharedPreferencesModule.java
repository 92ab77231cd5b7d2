/*
 * Opens the app's private preferences file, under one fixed name, from the given Context.
 */
package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesModule {

    public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("EarnForAnswer", Context.MODE_PRIVATE);
    }

}
