/*
 * Supplies the application context of the Context stored in ContextModule, read anew on each
 * get(). A null module or stored context throws NullPointerException there, and checkNotNull
 * rejects a null application context.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Provides the application context of {@link ContextModule}.
 */
public final class ContextProvider implements Factory {
    public final ContextModule contextModule;

    public ContextProvider(ContextModule contextModule) {
        this.contextModule = contextModule;
    }

    @Override
    public Object get() {
        Context applicationContext = contextModule.context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
        return applicationContext;
    }
}
