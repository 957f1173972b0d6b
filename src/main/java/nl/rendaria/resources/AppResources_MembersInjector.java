/*
 * Sets the eventProvider field of an AppResources instance from a Provider, which is how
 * AppResources gets its EventProvider.
 */
package nl.rendaria.resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.modules.EventProvider;

public final class AppResources_MembersInjector implements MembersInjector<AppResources> {
    private final Provider<EventProvider> eventProviderProvider;

    public AppResources_MembersInjector(Provider<EventProvider> eventProviderProvider) {  
        // The assert only runs when the JVM has assertions enabled.
        assert eventProviderProvider != null;
        this.eventProviderProvider = eventProviderProvider;
    }

    public static MembersInjector<AppResources> create(Provider<EventProvider> eventProviderProvider) {  
        return new AppResources_MembersInjector(eventProviderProvider);
    }

    @Override
    public void injectMembers(AppResources instance) {  
        if (instance == null) {  
            throw new NullPointerException("Cannot inject members into a null reference");
        }  
        // Each call takes a fresh value from the provider, so whether instances share one
        // EventProvider depends on how that provider is scoped.
        instance.eventProvider = eventProviderProvider.get();
    }
}
