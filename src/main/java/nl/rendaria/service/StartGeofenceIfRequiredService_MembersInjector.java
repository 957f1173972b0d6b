/*
 * Sets the eventProvider field of a StartGeofenceIfRequiredService from a Provider when the
 * service calls inject on itself at the start of each intent.
 */
package nl.rendaria.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.modules.EventProvider;

public final class StartGeofenceIfRequiredService_MembersInjector implements MembersInjector<StartGeofenceIfRequiredService> {
    private final Provider<EventProvider> eventProviderProvider;

    public StartGeofenceIfRequiredService_MembersInjector(Provider<EventProvider> eventProviderProvider) {  
        // Checked only when assertions are enabled; otherwise a null provider is kept and fails
        // later, at injection.
        assert eventProviderProvider != null;
        this.eventProviderProvider = eventProviderProvider;
    }

    public static MembersInjector<StartGeofenceIfRequiredService> create(Provider<EventProvider> eventProviderProvider) {  
        return new StartGeofenceIfRequiredService_MembersInjector(eventProviderProvider);
    }

    @Override
    public void injectMembers(StartGeofenceIfRequiredService instance) {  
        // Rejects a null target before touching any field.
        if (instance == null) {  
            throw new NullPointerException("Cannot inject members into a null reference");
        }  
        // Pulls a value from the provider on every injection, so each handled intent gets whatever
        // the provider supplies at that moment.
        instance.eventProvider = eventProviderProvider.get();
    }
}
