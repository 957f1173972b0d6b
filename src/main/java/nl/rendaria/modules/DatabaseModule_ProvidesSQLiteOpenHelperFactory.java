/*
 * Adapts DatabaseModule.providesSQLiteOpenHelper to a Dagger Factory. Each get() fetches a
 * Context, so every call builds a separate SQLiteOpenHelper instance.
 */
package nl.rendaria.modules;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesSQLiteOpenHelperFactory
    implements Factory<SQLiteOpenHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesSQLiteOpenHelperFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    // Both arguments must be non-null, but the asserts check this only when Java assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // Throws with this message if the module returns null, so injected helpers are never null.
    return Preconditions.checkNotNull(
        module.providesSQLiteOpenHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteOpenHelper> create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesSQLiteOpenHelperFactory(module, contextProvider);
  }
}
