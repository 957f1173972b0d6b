/*
 * Fills the two @Inject fields of an AnalyticsHelper from Dagger providers, asking each provider
 * for a value on every injectMembers call rather than keeping one.
 */
package nl.rendaria.helpers;

import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsHelper_MembersInjector 
    implements MembersInjector<AnalyticsHelper> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  private final Provider<Answers> answersProvider;

  public AnalyticsHelper_MembersInjector(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, 
      Provider<Answers> answersProvider) {  
    // These checks only run with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException when injection runs.
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    assert answersProvider != null;
    this.answersProvider = answersProvider;
  }

  public static MembersInjector<AnalyticsHelper> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, 
      Provider<Answers> answersProvider) {    return new AnalyticsHelper_MembersInjector(firebaseAnalyticsProvider, answersProvider);
  }

  @Override
  public void injectMembers(AnalyticsHelper instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private fields directly, which works only because this class is in the
    // same package as AnalyticsHelper.
    instance.firebaseAnalytics = firebaseAnalyticsProvider.get();
    instance.answers = answersProvider.get();
  }
}
