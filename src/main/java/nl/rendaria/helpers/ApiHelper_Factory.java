/*
 * Dagger factory: create() returns one shared instance, whose get() builds a new ApiHelper on
 * every call.
 */
package nl.rendaria.helpers;

import dagger.internal.Factory;

public final class ApiHelper_Factory implements Factory<ApiHelper> {
  private static final ApiHelper_Factory instance = new ApiHelper_Factory();

  @Override
  public ApiHelper get() {
    return newInstance();
  }

  public ApiHelper newInstance() {
    return new ApiHelper();
  }

  public static Factory<ApiHelper> create() {
    return instance;
  }
}
