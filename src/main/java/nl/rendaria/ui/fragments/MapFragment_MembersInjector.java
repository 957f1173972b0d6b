/*
 * Fills a MapFragment's analyticsHelper and eventProvider fields from two Dagger providers. create
 * builds the injector, and each injectMembers call asks both providers for a value, in that order.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.modules.EventProvider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<EventProvider> eventProviderProvider;

  public MapFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<EventProvider> eventProviderProvider) {
    // These asserts run only when Java assertions are enabled, so a null provider otherwise shows
    // up later as a NullPointerException inside injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert eventProviderProvider != null;
    this.eventProviderProvider = eventProviderProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null target is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.eventProvider = eventProviderProvider.get();
  }

  public static MembersInjector<MapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<EventProvider> eventProviderProvider) {
    return new MapFragment_MembersInjector(analyticsHelperProvider, eventProviderProvider);
  }
}
