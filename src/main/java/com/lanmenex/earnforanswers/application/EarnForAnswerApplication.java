/*
 * Builds the app-wide dependency component when the process starts and owns a single connectivity
 * receiver that activities read or subscribe to. onCreate fills a DaggerAppComponent builder with
 * its modules, creates the component, then creates the NetworkStateReceiver and registers it for
 * connectivity broadcasts. Activities reach this object through from() or by casting the
 * application context, then call getComponent for their dependencies and isConnected or the
 * listener methods for network state. The receiver and the component are null until onCreate has
 * run.
 */
package com.lanmenex.earnforanswers.application;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import dagger.internal.Preconditions;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ContextModule;
import app.di.module.NetworkModule;
import app.di.module.OkHttpModule;
import app.di.module.PreferenceModule;
import app.di.module.SharedPreferencesModule;
import app.network.NetworkStateReceiver;

public class EarnForAnswerApplication extends Application {

    public AppComponent component;

    public NetworkStateReceiver connectivityReceiver;

    /**
     * The cast succeeds only when the activity's application object is this class.
     */
    public static EarnForAnswerApplication from(Activity activity){
        return (EarnForAnswerApplication) activity.getApplication();
    }

    /**
     * The listener is told the receiver's state at once through notifyListener, instead of waiting
     * for the next connectivity broadcast.
     */
    public void addConnectivityListener(NetworkStateReceiver.NetworkStateListener listener) {
        connectivityReceiver.listeners.add(listener);
        connectivityReceiver.notifyListener(listener);
    }

    public void removeConnectivityListener(NetworkStateReceiver.NetworkStateListener listener) {
        connectivityReceiver.listeners.remove(listener);
    }

    /**
     * Reads the flag the receiver keeps; no system query is made here.
     */
    public boolean isConnected() {
        return connectivityReceiver.connected;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // build the dependency graph, creating default modules where none were set
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder(null);
        ContextModule contextModule = new ContextModule(this);
        Preconditions.checkNotNull(contextModule);
        builder.contextModule = contextModule;
        // The builder is new and only contextModule was set on it, so each of the remaining
        // modules is created with defaults here.
        if (builder.preferenceModule == null) {
            builder.preferenceModule = new PreferenceModule();
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        if (builder.okHttpModule == null) {
            builder.okHttpModule = new OkHttpModule();
        }
        if (builder.contextModule == null) {
            throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
        }
        if (builder.sharedPreferencesModule == null) {
            builder.sharedPreferencesModule = new SharedPreferencesModule();
        }

        component = new DaggerAppComponent(builder, null);

        // Created after the component and given this application as its context.
        connectivityReceiver = new NetworkStateReceiver(this);

        // register broadcast receiver
        IntentFilter intentFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    public AppComponent getComponent() {
        return component;
    }

}
