/*
 * Holds the Context from which ContextProvider derives the application context.
 */
package app.di.module;

import android.content.Context;

public class ContextModule {

    public Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

}
