/*
 * Wraps NetworkModule.provideGson and builds a new default Gson on every get(). checkNotNull turns
 * a null from the module into a NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import dagger.internal.Factory;

/**
 * Provides the result of {@link NetworkModule#provideGson()}.
 */
public final class GsonProvider implements Factory {
    public final NetworkModule networkModule;

    public GsonProvider(NetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    @Override
    public Object get() {
        Gson gson = networkModule.provideGson();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
