/*
 * Fills an ArtistFragment's injected fields from three providers: the analytics helper and toolbar
 * controller are resolved when injection runs, while the raw query loader provider is stored
 * as-is.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.ArtistDetailToolbarController;
import nl.rendaria.helpers.RawQueryLoader;

public final class ArtistFragment_MembersInjector
    implements MembersInjector<ArtistFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ArtistDetailToolbarController> toolbarControllerProvider;

  private final Provider<RawQueryLoader> rawQueryLoaderProvider;

  public ArtistFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ArtistDetailToolbarController> toolbarControllerProvider,
      Provider<RawQueryLoader> rawQueryLoaderProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later on use.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert toolbarControllerProvider != null;
    this.toolbarControllerProvider = toolbarControllerProvider;
    assert rawQueryLoaderProvider != null;
    this.rawQueryLoaderProvider = rawQueryLoaderProvider;
  }

  public static MembersInjector<ArtistFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ArtistDetailToolbarController> toolbarControllerProvider,
      Provider<RawQueryLoader> rawQueryLoaderProvider) {
    return new ArtistFragment_MembersInjector(
        analyticsHelperProvider, toolbarControllerProvider, rawQueryLoaderProvider);
  }

  @Override
  public void injectMembers(ArtistFragment instance) {
    // Injecting into null throws straight away instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // analyticsHelper is declared on BaseFragment, so this injector sets it as well as the fields
    // declared on ArtistFragment.
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.toolbarController = toolbarControllerProvider.get();
    // The provider, not one loader, is handed over, so the fragment can obtain a loader whenever
    // the LoaderManager asks for one.
    instance.rawQueryLoaderProvider = rawQueryLoaderProvider;
  }
}
