/*
 * Adapts AnalyticsModule.providesAnswers to a Dagger Factory. Each get() takes a Context from the
 * injected provider and passes it to the module. A null result is turned into an exception instead
 * of being returned.
 */
package nl.rendaria.modules;

import android.content.Context;

import com.crashlytics.android.answers.Answers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnswersFactory implements Factory<Answers> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  /**
   * Both arguments must be non-null, but the asserts check this only when Java assertions are
   * enabled.
   */
  public AnalyticsModule_ProvidesAnswersFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Answers get() {
    // providesAnswers runs on every get(), so Fabric.with is called each time this is provided.
    return Preconditions.checkNotNull(
        module.providesAnswers(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call, so the module and context provider are bound per instance.
   */
  public static Factory<Answers> create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesAnswersFactory(module, contextProvider);
  }
}
