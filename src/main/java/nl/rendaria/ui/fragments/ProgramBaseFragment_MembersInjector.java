/*
 * Fills the injectable fields of a ProgramBaseFragment from three providers stored at
 * construction. injectMembers resolves the analytics helper and the event provider once per call.
 * It hands over the loader provider itself without resolving it, so the fragment calls get on it
 * later, when it needs a loader.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.modules.EventProvider;

public final class ProgramBaseFragment_MembersInjector implements MembersInjector<ProgramBaseFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<RawQueryLoader> rawQueryLoaderProvider;
  private final Provider<EventProvider> eventProviderProvider;

  public ProgramBaseFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider, Provider<EventProvider> eventProviderProvider) {  
      // These assert checks only run when the JVM has assertions enabled; otherwise a null
      // provider is stored and fails later, when get is called on it.
      assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
      assert rawQueryLoaderProvider != null;
    this.rawQueryLoaderProvider = rawQueryLoaderProvider;  
      assert eventProviderProvider != null;
    this.eventProviderProvider = eventProviderProvider;  
  }

  public static MembersInjector<ProgramBaseFragment> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider, Provider<EventProvider> eventProviderProvider) {  
      return new ProgramBaseFragment_MembersInjector(analyticsHelperProvider, rawQueryLoaderProvider, eventProviderProvider);
  }

  @Override
  public void injectMembers(ProgramBaseFragment instance) {  
      // A null fragment is rejected before any provider is resolved.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    // The provider is stored rather than resolved, so each get by the fragment happens at query
    // time.
    instance.rawQueryLoaderProvider = rawQueryLoaderProvider;
    instance.eventProvider = eventProviderProvider.get();
  }

}
