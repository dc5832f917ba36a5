/*
 * Application subclass that installs MultiDex in attachBaseContext, which runs before onCreate.
 * onCreate keeps the Resources and application Context in static fields. It also creates the
 * ServiceLocator and AnalyticsTracker holders and initializes AdBannerLoader, so they exist from
 * startup. getAppResources returns null until onCreate has run.
 */
package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication extends AirBopApplication {

    private static Context appContext;
    private static Resources appResources;
    private com.squareup.leakcanary.RefWatcher leakWatcher;
    public static Resources getAppResources() {
        return appResources;
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // RefWatcher.DISABLED is LeakCanary's no-op watcher, so no leak checks run.
        leakWatcher = com.squareup.leakcanary.RefWatcher.DISABLED;

        appResources = getResources();
        appContext = getApplicationContext();
        /* force initialization of all service */
        ServiceLocator firstLocator = ServiceLocator.InstanceHolder.INSTANCE;
        ServiceLocator secondLocator = ServiceLocator.InstanceHolder.INSTANCE;
        ServiceLocator thirdLocator = ServiceLocator.InstanceHolder.INSTANCE;
        ServiceLocator fourthLocator = ServiceLocator.InstanceHolder.INSTANCE;
        // AdBannerLoader is initialized after the ServiceLocator holder has been touched and
        // before AnalyticsTracker.
        AdBannerLoader.initialize(this);
        AnalyticsTracker firstTracker = AnalyticsTracker.InstanceHolder.INSTANCE;
        AnalyticsTracker secondTracker = AnalyticsTracker.InstanceHolder.INSTANCE;
    }
}
