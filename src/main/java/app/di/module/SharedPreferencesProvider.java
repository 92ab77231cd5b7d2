/*
 * Wraps SharedPreferencesModule.provideSharedPreferences: each get() takes the application context
 * from its provider and opens the private preferences file. A null result is rejected with
 * NullPointerException. The component memoizes it via DoubleCheck, and Android returns one
 * SharedPreferences object per file name in a process.
 */
package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Provides the result of {@link SharedPreferencesModule#provideSharedPreferences(Context)}.
 */
public final class SharedPreferencesProvider implements Factory {
    public final SharedPreferencesModule sharedPreferencesModule;

    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider(
            SharedPreferencesModule sharedPreferencesModule, Provider<Context> contextProvider) {
        this.sharedPreferencesModule = sharedPreferencesModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        SharedPreferences preferences = sharedPreferencesModule.provideSharedPreferences(contextProvider.get());
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
