package app.di.module;

import android.content.Context;
import android.util.Log;

import g.I;

import java.io.File;

public class OkHttpModule {

    public I provideOkHttpClient(g.f_2 cache, g.b.a_2 loggingInterceptor) {
        I defaultClient = new I(new I.a_2());
        I.a_2 builder = new I.a_2(defaultClient);
        if (loggingInterceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        builder.e.add(loggingInterceptor);
        builder.j = cache;
        builder.k_2 = null;
        return new I(builder);
    }

    public g.b.a_2 provideLoggingInterceptor() {
        g.b.a_2 interceptor = new g.b.a_2(new LogcatLogger(this));
        // Logs full bodies only when that tag is loggable at DEBUG. Otherwise the level is NONE.
        g.b.a_2.a_3 level = Log.isLoggable(g.b.a_2.class.getSimpleName(), Log.DEBUG)
                ? g.b.a_2.a_3.BODY
                : g.b.a_2.a_3.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.c = level;
        return interceptor;
    }

    public g.f_2 provideCache(File cacheDir) {
        // 10 * 1000 * 1000L = 10,000,000. The L keeps the product a long.
        return new g.f_2(cacheDir, 10 * 1000 * 1000L);
    }

    public File provideCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "HttpCache");
        // The mkdirs result is ignored. An existing directory is fine, and the same File is
        // returned either way.
        cacheDir.mkdirs();
        return cacheDir;
    }
}
