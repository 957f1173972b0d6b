/*
 * Fills a BaseFragment's analytics helper from its provider, resolving a value each time injection
 * runs.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Injecting into null throws straight away instead of failing on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
