package nl.rendaria.helpers;

import dagger.internal.Factory;

public final class MigrationManager_Factory implements Factory<MigrationManager> {
  /**
   * The factory has no state, so one shared instance serves every call to create().
   */
  private static final MigrationManager_Factory instance = new MigrationManager_Factory();

  @Override
  public MigrationManager get() {
    // Each get() returns a new MigrationManager; the component caches it in a DoubleCheck.
    return new MigrationManager();
  }

  public static Factory<MigrationManager> create() {
    return instance;
  }
}
