/*
 * Fills a FriendsLoggedInFragment's analyticsHelper and eventProvider fields from two Dagger
 * providers. create wraps the providers in an injector, and injectMembers asks each provider for a
 * value on every call.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.modules.EventProvider;

public final class FriendsLoggedInFragment_MembersInjector
    implements MembersInjector<FriendsLoggedInFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<EventProvider> eventProviderProvider;

  public FriendsLoggedInFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<EventProvider> eventProviderProvider) {
    // These null checks run only when Java assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert eventProviderProvider != null;
    this.eventProviderProvider = eventProviderProvider;
  }

  public static MembersInjector<FriendsLoggedInFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<EventProvider> eventProviderProvider) {
    return new FriendsLoggedInFragment_MembersInjector(
        analyticsHelperProvider, eventProviderProvider);
  }

  @Override
  public void injectMembers(FriendsLoggedInFragment instance) {
    // A null target is rejected before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.eventProvider = eventProviderProvider.get();
  }
}
