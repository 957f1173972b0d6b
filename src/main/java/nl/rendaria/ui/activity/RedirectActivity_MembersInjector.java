/*
 * Dagger members injector that sets RedirectActivity's analyticsHelper and schemeParser fields
 * from two providers each time injectMembers is called; create is a static factory around the same
 * constructor.
 */
package nl.rendaria.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.util.SchemeParser;

public final class RedirectActivity_MembersInjector implements MembersInjector<RedirectActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SchemeParser> schemeParserProvider;

  public RedirectActivity_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SchemeParser> schemeParserProvider) {
    // These asserts run only with Java assertions enabled; without them a null provider is kept
    // and fails at injection time.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert schemeParserProvider != null;
    this.schemeParserProvider = schemeParserProvider;
  }

  public static MembersInjector<RedirectActivity> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SchemeParser> schemeParserProvider) {
    return new RedirectActivity_MembersInjector(analyticsHelperProvider, schemeParserProvider);
  }

  @Override
  public void injectMembers(RedirectActivity instance) {
    // A null activity is refused before either provider is asked for a value; after that
    // analyticsHelper is set first, then schemeParser.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.schemeParser = schemeParserProvider.get();
  }
}
