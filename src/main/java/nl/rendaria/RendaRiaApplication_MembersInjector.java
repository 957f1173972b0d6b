/*
 * Holds three providers, and on each injectMembers call asks each one for an object and stores it
 * in the matching RendaRiaApplication field. The component passes it DoubleCheck-wrapped
 * providers, so repeated injections receive the same instances.
 */
package nl.rendaria;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.MigrationManager;
import nl.rendaria.helpers.SyncStarter;
import nl.rendaria.provider.SyncStatusProvider;

/**
 * Fills the three package-private fields of RendaRiaApplication from their providers.
 */
public final class RendaRiaApplication_MembersInjector
    implements MembersInjector<RendaRiaApplication> {
  private final Provider<SyncStatusProvider> syncStatusProviderProvider;
  private final Provider<SyncStarter> syncStarterProvider;
  private final Provider<MigrationManager> migrationManagerProvider;

  public RendaRiaApplication_MembersInjector(
      Provider<SyncStatusProvider> syncStatusProviderProvider,
      Provider<SyncStarter> syncStarterProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    // These null checks are asserts, so with assertions disabled a null provider is accepted here
    // and fails only later, with a NullPointerException inside injectMembers.
    assert syncStatusProviderProvider != null;
    this.syncStatusProviderProvider = syncStatusProviderProvider;
    assert syncStarterProvider != null;
    this.syncStarterProvider = syncStarterProvider;
    assert migrationManagerProvider != null;
    this.migrationManagerProvider = migrationManagerProvider;
  }

  public static MembersInjector<RendaRiaApplication> create(
      Provider<SyncStatusProvider> syncStatusProviderProvider,
      Provider<SyncStarter> syncStarterProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    return new RendaRiaApplication_MembersInjector(
        syncStatusProviderProvider, syncStarterProvider, migrationManagerProvider);
  }

  /**
   * Rejects a null target before touching any provider. get() runs at injection time, so the first
   * injection may be what constructs the SyncStarter and MigrationManager.
   */
  @Override
  public void injectMembers(RendaRiaApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncStatusProvider = syncStatusProviderProvider.get();
    instance.syncStarter = syncStarterProvider.get();
    instance.migrationManager = migrationManagerProvider.get();
  }
}
