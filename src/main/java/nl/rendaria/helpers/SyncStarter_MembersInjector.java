/*
 * Fills the injectable fields of a SyncStarter: syncInterval from a Provider<Long> and
 * syncStatusProvider from a provider of the shared SyncStatusProvider. Each injectMembers call
 * asks both providers again, so the values depend on how those providers are scoped.
 */
package nl.rendaria.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.provider.SyncStatusProvider;

public final class SyncStarter_MembersInjector
  implements MembersInjector<SyncStarter>
{
  private final Provider<Long> syncIntervalProvider;
  private final Provider<SyncStatusProvider> syncStatusProvider;

  public SyncStarter_MembersInjector(Provider<Long> syncIntervalProvider, Provider<SyncStatusProvider> syncStatusProvider)
  {
    assert (syncIntervalProvider != null);
    this.syncIntervalProvider = syncIntervalProvider;
    assert (syncStatusProvider != null);
    this.syncStatusProvider = syncStatusProvider;
  }

  public static MembersInjector<SyncStarter> create(Provider<Long> syncIntervalProvider, Provider<SyncStatusProvider> syncStatusProvider)
  {
    return new SyncStarter_MembersInjector(syncIntervalProvider, syncStatusProvider);
  }

  @Override
  public void injectMembers(SyncStarter instance)
  {
    // A null instance is rejected up front with an explicit message instead of failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // longValue unboxes the Long, so a provider that returns null throws NullPointerException
    // here.
    instance.syncInterval = this.syncIntervalProvider.get().longValue();
    instance.syncStatusProvider = this.syncStatusProvider.get();
  }
}
