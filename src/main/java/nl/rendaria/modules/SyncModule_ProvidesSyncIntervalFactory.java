/*
 * Wraps SyncModule.providesSyncInterval in a Dagger Factory of Long, returning the interval from
 * each get().
 */
package nl.rendaria.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncModule_ProvidesSyncIntervalFactory implements Factory<Long> {
  private final SyncModule module;

  public SyncModule_ProvidesSyncIntervalFactory(SyncModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The primitive long is boxed to Long before the check, so this null check always passes.
    return Preconditions.checkNotNull(
        module.providesSyncInterval(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(SyncModule module) {
    return new SyncModule_ProvidesSyncIntervalFactory(module);
  }
}
