/*
 * Dagger member injector for ArtistActivity. It holds one provider per injected field, and
 * injectMembers sets analyticsHelper and then toolbarController from them. create builds it from
 * the two providers.
 */
package nl.rendaria.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.ArtistDetailToolbarController;

/**
 * Fills ArtistActivity's fields, including analyticsHelper declared in BaseActivity.
 */
public final class ArtistActivity_MembersInjector implements MembersInjector<ArtistActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ArtistDetailToolbarController> toolbarControllerProvider;

  public ArtistActivity_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ArtistDetailToolbarController> toolbarControllerProvider) {
    // These checks run only when assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert toolbarControllerProvider != null;
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<ArtistActivity> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ArtistDetailToolbarController> toolbarControllerProvider) {
    return new ArtistActivity_MembersInjector(analyticsHelperProvider, toolbarControllerProvider);
  }

  @Override
  public void injectMembers(ArtistActivity instance) {
    // A null target fails with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    // The component caches the controller, so the activity and ArtistFragment share this instance.
    instance.toolbarController = toolbarControllerProvider.get();
  }
}
