/*
 * Starts the app process. onCreate builds the component and injects this object first, because the
 * later steps use the injected MigrationManager and SyncStarter. It then runs pending migrations
 * against the default shared preferences, sets the default font, starts a sync if one is due,
 * clears a stored user's onEvent flag and starts the geofence service. Finally it registers itself
 * for activity callbacks so that each resumed activity triggers another sync check. getComponent
 * gives other classes the shared component, and getResources swaps in AppResources once the
 * component exists.
 */
package nl.rendaria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.mapbox.mapboxsdk.MapboxAccountManager;

import nl.rendaria.helpers.DbUtils;
import nl.rendaria.helpers.MigrationManager;
import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.model.sync.User;
import nl.rendaria.modules.AnalyticsModule;
import nl.rendaria.modules.ApplicationModule;
import nl.rendaria.modules.DatabaseModule;
import nl.rendaria.modules.EventModule;
import nl.rendaria.modules.SyncModule;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.resources.AppResources;
import nl.rendaria.service.StartGeofenceIfRequiredService;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class RendaRiaApplication extends Application implements Application.ActivityLifecycleCallbacks{
    public RendaRiaComponent component;
    SyncStatusProvider syncStatusProvider;
    SyncStarter syncStarter;
    MigrationManager migrationManager;
    private AppResources appResources;

    @Override
    public void onCreate() {
        super.onCreate();
        component = createComponent();
        component.inject(this);

        FacebookSdk.sdkInitialize(this);

        // execute migration script if necessary
        migrationManager.migrate(this, PreferenceManager.getDefaultSharedPreferences(this));

        initCalligraphy();

        syncStarter.startSyncIfDue();

        // When the stored user is marked onEvent, the flag is turned off and the record is written
        // back through Cupboard to the User content URI; a missing user or a false flag leaves the
        // database untouched.
        User user = DbUtils.getUser(getApplicationContext());
        if(user != null && user.onEvent)
        {
            user.onEvent = false;
            CupboardFactory.cupboard().withContext(getApplicationContext()).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
        }
        startService(new Intent(this, StartGeofenceIfRequiredService.class));
        MapboxAccountManager.start(this, getResources().getString(R.string.mapbox_token));
        registerActivityLifecycleCallbacks(this);
    }

    protected void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Ubuntu-R.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    /**
     * Casts the application context, so this throws ClassCastException if the application object
     * is not a RendaRiaApplication. It returns null if called before onCreate has assigned the
     * component.
     */
    public static RendaRiaComponent getComponent(Context context) {
        return ((RendaRiaApplication)context.getApplicationContext()).component;
    }

    /**
     * Protected, so a subclass can supply different modules; every module is set explicitly here,
     * so none of the Builder's defaults come into play.
     */
    protected RendaRiaComponent createComponent() {
        return DaggerRendaRiaComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .eventModule(new EventModule())
                .syncModule(new SyncModule())
                .analyticsModule(new AnalyticsModule())
                .databaseModule(new DatabaseModule())
                .build();
    }

    /**
     * Until the component exists this returns the framework Resources without caching anything, so
     * a call made before onCreate does not lock in that fallback. The first call afterwards builds
     * one AppResources from the framework's assets, display metrics and configuration and returns
     * it on every later call.
     */
    @Override
    public Resources getResources() {
        if(appResources == null)
        {
            if(component == null)
                return super.getResources();

            appResources = new AppResources(getApplicationContext(), super.getResources().getAssets(), super.getResources().getDisplayMetrics(),super.getResources().getConfiguration());
        }
        return appResources;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Runs each time any activity of the app resumes, once onCreate has registered these
     * callbacks; startSyncIfDue decides whether a sync actually starts.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        syncStarter.startSyncIfDue();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
