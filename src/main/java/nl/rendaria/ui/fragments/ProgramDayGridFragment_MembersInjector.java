/*
 * Fills the two injectable fields of a ProgramDayGridFragment from providers stored at
 * construction. Each injectMembers call resolves one analytics helper and passes the loader
 * provider through unresolved, so onCreateLoader calls get on it each time it builds a query.
 * Unlike the base fragment's injector, it sets no event provider.
 */
package nl.rendaria.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.helpers.RawQueryLoader;

public final class ProgramDayGridFragment_MembersInjector implements MembersInjector<ProgramDayGridFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<RawQueryLoader> rawQueryLoaderProvider;

  public ProgramDayGridFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider) {  
      // These assert checks only run with assertions enabled; otherwise a null provider is stored
      // and fails at its first get.
      assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
      assert rawQueryLoaderProvider != null;
    this.rawQueryLoaderProvider = rawQueryLoaderProvider;  
  }

  public static MembersInjector<ProgramDayGridFragment> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<RawQueryLoader> rawQueryLoaderProvider) {  
      return new ProgramDayGridFragment_MembersInjector(analyticsHelperProvider, rawQueryLoaderProvider);
  }

  @Override
  public void injectMembers(ProgramDayGridFragment instance) {  
      // A null fragment is rejected before either field is set.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.rawQueryLoaderProvider = rawQueryLoaderProvider;
  }

}
