/*
 * Adapts EventModule.provideEventProvider to a Dagger Factory. Each get() builds a fresh
 * EventProvider, which queries the content provider during its construction.
 */
package nl.rendaria.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventProviderFactory implements Factory<EventProvider> {
  private final EventModule module;
  private final Provider<Context> contextProvider;

  public EventModule_ProvideEventProviderFactory(
      EventModule module, Provider<Context> contextProvider) {
    // Both arguments must be non-null, but the asserts check this only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventProvider get() {
    // Rejects a null EventProvider with an exception.
    return Preconditions.checkNotNull(
        module.provideEventProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventProvider> create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideEventProviderFactory(module, contextProvider);
  }
}
