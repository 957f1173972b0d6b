/*
 * Copies one value from each of three providers into the fragment's fields when injectMembers is
 * called. StreamFragment reads syncStatusProvider and eventProvider from onViewCreated onward, so
 * injection must happen before its view is created.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;

public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<SyncStatusProvider> syncStatusProvider;
  private final Provider<EventProvider> eventProvider;

  public StreamFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SyncStatusProvider> syncStatusProvider,
      Provider<EventProvider> eventProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert syncStatusProvider != null;
    this.syncStatusProvider = syncStatusProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
  }

  public static MembersInjector<StreamFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SyncStatusProvider> syncStatusProvider,
      Provider<EventProvider> eventProvider) {
    return new StreamFragment_MembersInjector(
        analyticsHelperProvider, syncStatusProvider, eventProvider);
  }

  @Override
  public void injectMembers(StreamFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one instance depends on each
    // provider's scope.
    instance.analyticsHelper = this.analyticsHelperProvider.get();
    instance.syncStatusProvider = syncStatusProvider.get();
    instance.eventProvider = eventProvider.get();
  }
}
