/*
 * Dagger members injector that sets SearchableRecyclerCardView's eventProvider field from the
 * given Provider.
 */
package nl.rendaria.ui.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.modules.EventProvider;

public final class SearchableRecyclerCardView_MembersInjector implements MembersInjector<SearchableRecyclerCardView> {
    private final Provider<EventProvider> eventProviderSource;

    public SearchableRecyclerCardView_MembersInjector(Provider<EventProvider> eventProviderProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert eventProviderProvider != null;
        this.eventProviderSource = eventProviderProvider;
    }

    public static MembersInjector<SearchableRecyclerCardView> create(Provider<EventProvider> eventProviderProvider) {
        return new SearchableRecyclerCardView_MembersInjector(eventProviderProvider);
    }

    @Override
    public void injectMembers(SearchableRecyclerCardView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get runs on every injection, so whether cards share one EventProvider depends
        // on that provider's scope.
        instance.eventProvider = this.eventProviderSource.get();
    }
}
