/*
 * Builds RawQueryLoader instances for Dagger. Each call to get or createRawQueryLoader asks its
 * two providers for a Context and an SQLiteOpenHelper and constructs the loader with them. It then
 * runs the members injector on that loader to fill its injected fields. The static create method
 * is how the factory is wired into the graph.
 */
package nl.rendaria.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RawQueryLoader_Factory  implements Factory{
  private final MembersInjector<RawQueryLoader> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;

  public RawQueryLoader_Factory(MembersInjector<RawQueryLoader> membersInjector, Provider<Context> contextProvider, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider)
  {
    // These null checks run only when Java assertions are enabled. Without assertions, a null
    // provider is stored as is and fails later, inside createRawQueryLoader.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sqliteOpenHelperProvider != null;
    this.sqliteOpenHelperProvider = sqliteOpenHelperProvider;
  }

  public RawQueryLoader createRawQueryLoader()
  {
    // Constructor arguments come first, then field injection runs on the new loader, and that
    // loader is what the caller gets back.
    return MembersInjectors.injectMembers(this.membersInjector, new RawQueryLoader(this.contextProvider.get(), this.sqliteOpenHelperProvider.get()));
  }

  public static Factory<RawQueryLoader> create(MembersInjector<RawQueryLoader> membersInjector, Provider<Context> contextProvider, Provider<SQLiteOpenHelper> sqliteOpenHelperProvider)
  {
    return new RawQueryLoader_Factory(membersInjector, contextProvider, sqliteOpenHelperProvider);
  }

  /**
   * The class implements the raw Factory type, so get returns Object, while create hands callers a
   * Factory<RawQueryLoader>.
   */
  @Override
  public Object get()
  {
    return createRawQueryLoader();
  }
}
