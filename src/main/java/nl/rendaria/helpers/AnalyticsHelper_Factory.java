/*
 * Supplies AnalyticsHelper instances to Dagger. Each get() builds a new object with the
 * no-argument constructor, then passes it to the members injector to fill its injected fields.
 */
package nl.rendaria.helpers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final MembersInjector<AnalyticsHelper> membersInjector;

  public AnalyticsHelper_Factory(MembersInjector<AnalyticsHelper> membersInjector) {  
    // This null check only runs when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AnalyticsHelper get() {  
    return MembersInjectors.injectMembers(membersInjector, new AnalyticsHelper());
  }

  public static Factory<AnalyticsHelper> create(MembersInjector<AnalyticsHelper> membersInjector) {    return new AnalyticsHelper_Factory(membersInjector);
  }
}
