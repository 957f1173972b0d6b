/*
 * Dagger Factory for SyncStatusProvider. create() always returns one shared factory, but every
 * get() builds a new SyncStatusProvider, so instances from separate get() calls do not share their
 * syncing flag.
 */
package nl.rendaria.provider;

import dagger.internal.Factory;

public final class SyncStatusProvider_Factory implements Factory<SyncStatusProvider> {
  private static final SyncStatusProvider_Factory instance = new SyncStatusProvider_Factory();

  @Override
  public SyncStatusProvider get() {
    return createSyncStatusProvider();
  }

  public SyncStatusProvider createSyncStatusProvider() {
    return new SyncStatusProvider();
  }

  public static Factory<SyncStatusProvider> create() {
    return instance;
  }
}
