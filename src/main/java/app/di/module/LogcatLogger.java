/*
 * Sends each HTTP log line to Logcat at debug level, tagged with HttpLoggingInterceptor's simple
 * class name and prefixed with "log: ".
 */
package app.di.module;

import android.util.Log;
import okhttp3.logging.HttpLoggingInterceptor;

public class LogcatLogger implements HttpLoggingInterceptor.Logger {

    public LogcatLogger(OkHttpModule okHttpModule) {
    }

    @Override
    public void log(String message) {
        Log.d(HttpLoggingInterceptor.class.getSimpleName(), "log: " + message);
    }
}
