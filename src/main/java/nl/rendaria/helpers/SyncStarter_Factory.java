/*
 * Dagger factory for SyncStarter that builds the object with a Context from its provider and then
 * runs field injection on it. get delegates to createSyncStarter, and the static create method
 * wires the factory into the graph.
 */
package nl.rendaria.helpers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SyncStarter_Factory  implements Factory{
  private final MembersInjector<SyncStarter> membersInjector;
  private final Provider<Context> contextProvider;

  public SyncStarter_Factory(MembersInjector<SyncStarter> membersInjector, Provider<Context> contextProvider)
  {
    // These checks only fire with Java assertions enabled; otherwise a null provider fails later,
    // in createSyncStarter.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }

  public SyncStarter createSyncStarter()
  {
    // Field injection runs after the constructor. The SyncStarter constructor also injects itself
    // through the application component, so the same fields can be assigned twice.
    return MembersInjectors.injectMembers(this.membersInjector, new SyncStarter(this.contextProvider.get()));
  }

  public static Factory<SyncStarter> create(MembersInjector<SyncStarter> membersInjector, Provider<Context> contextProvider)
  {
    return new SyncStarter_Factory(membersInjector, contextProvider);
  }

  /**
   * The raw Factory type makes get return Object, even though create exposes Factory<SyncStarter>.
   */
  @Override
  public Object get()
  {
    return createSyncStarter();
  }
}
