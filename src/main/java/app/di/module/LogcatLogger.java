package app.di.module;

import android.util.Log;

/**
 * Writes each interceptor message to the debug log, tagged with the interceptor's class name.
 */
public class LogcatLogger implements g.b.a_2.b_2 {

    public LogcatLogger(OkHttpModule okHttpModule) {
    }

    @Override
    public void a(String message) {
        Log.d(g.b.a_2.class.getSimpleName(), "log: " + message);
    }
}
