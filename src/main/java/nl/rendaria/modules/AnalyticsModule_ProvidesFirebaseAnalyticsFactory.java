/*
 * Adapts AnalyticsModule.providesFirebaseAnalytics to a Dagger Factory. On each get(), it asks the
 * context provider for a Context and hands it to the module. It then returns the FirebaseAnalytics
 * instance that comes back.
 */
package nl.rendaria.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory
    implements Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    // Both arguments must be non-null, but the asserts check this only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // checkNotNull throws with this message if the module returns null, so callers never receive
    // null.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, contextProvider);
  }
}
