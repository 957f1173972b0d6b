/*
 * Sets the four dependencies of a SyncService (event provider, sync status provider, Firebase
 * Analytics and ApiHelper) from their Providers. SyncService asks for this at the start of each
 * intent.
 */
package nl.rendaria.service;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
    private final Provider<EventProvider> eventProviderProvider;
    private final Provider<SyncStatusProvider> syncStatusProviderProvider;
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final Provider<ApiHelper> apiHelperProvider;

    /**
     * Each provider is checked by an assert that only runs when assertions are enabled, so in
     * normal builds a null provider is stored and fails only when injectMembers calls it.
     */
    public SyncService_MembersInjector(Provider<EventProvider> eventProviderProvider, Provider<SyncStatusProvider> syncStatusProviderProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<ApiHelper> apiHelperProvider) {  
        assert eventProviderProvider != null;
        this.eventProviderProvider = eventProviderProvider;
        assert syncStatusProviderProvider != null;
        this.syncStatusProviderProvider = syncStatusProviderProvider;
        assert firebaseAnalyticsProvider != null;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        assert apiHelperProvider != null;
        this.apiHelperProvider = apiHelperProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<SyncService> create(Provider<EventProvider> eventProviderProvider, Provider<SyncStatusProvider> syncStatusProviderProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<ApiHelper> apiHelperProvider) {  
        return new SyncService_MembersInjector(eventProviderProvider, syncStatusProviderProvider, firebaseAnalyticsProvider, apiHelperProvider);
    }

    @Override
    public void injectMembers(SyncService instance) {  
        // Rejects a null target before any provider is called, so no provider is invoked for
        // nothing.
        if (instance == null) {  
            throw new NullPointerException("Cannot inject members into a null reference");
        }  
        // Each field gets a value from its provider on every call. Whether SyncService runs share
        // one SyncStatusProvider, and so see each other's syncing flag, depends on how that
        // provider is scoped.
        instance.eventProvider = eventProviderProvider.get();
        instance.syncStatusProvider = syncStatusProviderProvider.get();
        instance.firebaseAnalytics = firebaseAnalyticsProvider.get();
        instance.apiHelper = apiHelperProvider.get();
    }
}
