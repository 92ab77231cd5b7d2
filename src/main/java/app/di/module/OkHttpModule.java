/*
 * Creates the OkHttp pieces: a cache folder under the app cache directory, a disk Cache on it, a
 * debug-gated logging interceptor and a client combining the last two.
 */
package app.di.module;

import android.content.Context;
import android.util.Log;

import okhttp3.OkHttpClient;

import java.io.File;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpModule {

    public OkHttpClient provideOkHttpClient(Cache cache, HttpLoggingInterceptor loggingInterceptor) {
        // Copies a default client's settings into a new builder; a null interceptor fails with
        // IllegalArgumentException before anything is added.
        OkHttpClient defaultClient = new OkHttpClient.Builder().build();
        OkHttpClient.Builder builder = defaultClient.newBuilder();
        if (loggingInterceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        builder.addInterceptor(loggingInterceptor);
        builder.cache(cache);
        return builder.build();
    }

    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LogcatLogger(this));
        // Bodies are logged only when Logcat debug logging is enabled for the
        // HttpLoggingInterceptor tag; otherwise logging is off.
        HttpLoggingInterceptor.Level level = Log.isLoggable(HttpLoggingInterceptor.class.getSimpleName(), Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.setLevel(level);
        return interceptor;
    }

    public Cache provideCache(File cacheDir) {
        // Maximum size in bytes: 10 * 1000 * 1000 = 10,000,000.
        return new Cache(cacheDir, 10 * 1000 * 1000L);
    }

    public File provideCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "HttpCache");
        cacheDir.mkdirs();
        return cacheDir;
    }
}
