/*
 * Dagger member injector for BaseActivity. It gets its provider once, through create or the
 * constructor. injectMembers then sets analyticsHelper from it and rejects a null target with a
 * NullPointerException.
 */
package nl.rendaria.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;

/**
 * Fills only analyticsHelper. Subclasses with more fields have their own injector.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Checked only when assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseActivity_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
