/*
 * Fills the analyticsHelper field of ProgramItemLargeViewHolder from a Provider. create builds an
 * injector around the provider. injectMembers asks the provider for a value each time it fills an
 * instance.
 */
package nl.rendaria.ui.viewholder;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;

public final class ProgramItemLargeViewHolder_MembersInjector implements MembersInjector<ProgramItemLargeViewHolder> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ProgramItemLargeViewHolder_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {  
    // Checked only when assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<ProgramItemLargeViewHolder> create(Provider<AnalyticsHelper> analyticsHelperProvider) {  
      return new ProgramItemLargeViewHolder_MembersInjector(analyticsHelperProvider);
  }


  @Override
  public void injectMembers(ProgramItemLargeViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each holder gets a new or a shared helper depends on the provider.
    instance.analyticsHelper = analyticsHelperProvider.get();
  }}
