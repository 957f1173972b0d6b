/*
 * Fills the fragment's injected fields from two providers. The analytics helper is fetched from
 * its provider once per injection, while the loader provider itself is stored, so the fragment can
 * obtain loaders later when it creates them.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.RawQueryLoader;

public final class ProgramItemFragment_MembersInjector implements MembersInjector<ProgramItemFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<RawQueryLoader> rawQueryLoaderProvider;

  public ProgramItemFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider) {  
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert rawQueryLoaderProvider != null;
    this.rawQueryLoaderProvider = rawQueryLoaderProvider;
  }

  public static MembersInjector<ProgramItemFragment> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider) {  return new ProgramItemFragment_MembersInjector(analyticsHelperProvider, rawQueryLoaderProvider);
  }

  @Override
  public void injectMembers(ProgramItemFragment instance) {
    // A null instance fails right away with a clear message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.rawQueryLoaderProvider = rawQueryLoaderProvider;
  }
}
