/*
 * Fills the five dependency fields of a MainActivity from javax.inject providers supplied at
 * construction. A caller gets the injector through create or the constructor, then calls
 * injectMembers for each activity instance. That call asks every provider for a value and writes
 * it straight into the matching field, so those fields must stay reachable from this package.
 */
package nl.rendaria.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.util.SchemeParser;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SyncStatusProvider> syncStatusProvider;

  private final Provider<SchemeParser> schemeParserProvider;

  private final Provider<EventProvider> eventProvider;

  private final Provider<SyncStarter> syncStarterProvider;

  public MainActivity_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SyncStatusProvider> syncStatusProvider,
      Provider<SchemeParser> schemeParserProvider,
      Provider<EventProvider> eventProvider,
      Provider<SyncStarter> syncStarterProvider) {
    // These asserts are evaluated only when Java assertions are enabled; otherwise a null provider
    // is stored as is and fails later with a NullPointerException inside injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert syncStatusProvider != null;
    this.syncStatusProvider = syncStatusProvider;
    assert schemeParserProvider != null;
    this.schemeParserProvider = schemeParserProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert syncStarterProvider != null;
    this.syncStarterProvider = syncStarterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface so
   * callers need not name this class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SyncStatusProvider> syncStatusProvider,
      Provider<SchemeParser> schemeParserProvider,
      Provider<EventProvider> eventProvider,
      Provider<SyncStarter> syncStarterProvider) {
    return new MainActivity_MembersInjector(
        analyticsHelperProvider,
        syncStatusProvider,
        schemeParserProvider,
        eventProvider,
        syncStarterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is refused up front, before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, and whether it hands back a shared or a new object depends on
    // how the provider is bound. Fields are set in this order, so a provider that throws leaves
    // the later fields unset.
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.syncStatusProvider = syncStatusProvider.get();
    instance.schemeParser = schemeParserProvider.get();
    instance.eventProvider = eventProvider.get();
    instance.syncStarter = syncStarterProvider.get();
  }
}
