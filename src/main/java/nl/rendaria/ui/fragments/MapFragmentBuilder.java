/*
 * Builds MapFragment instances with an arguments Bundle holding an optional spot, friend and
 * query, and copies those values back into the fragment's fields. build() attaches the Bundle and
 * MapFragment.onCreate calls injectArguments.
 */
package nl.rendaria.ui.fragments;

import android.os.Bundle;

import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Spot;

public final class MapFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Sets the value for spot
   */
  public MapFragmentBuilder setSpot(Spot spot) {
    mArguments.putParcelable("spot", spot);
    return this;
  }

  /**
   * Sets the value for friend
   */
  public MapFragmentBuilder setFriend(Friend friend) {
    mArguments.putParcelable("friend", friend);
    return this;
  }

  /**
   * Sets the value for query
   */
  public MapFragmentBuilder setQuery(String query) {
    mArguments.putString("query", query);
    return this;
  }

  public MapFragmentBuilder() {
  }

  /**
   * Throws when the fragment has no arguments; keys that are absent leave the matching field
   * unchanged.
   */
  static final void injectArguments(MapFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("friend")) {
      target.friend = args.getParcelable("friend");
    }
    if (args.containsKey("query")) {
      target.query = args.getString("query");
    }
    if (args.containsKey("spot")) {
      target.spot = args.getParcelable("spot");
    }
  }

  /**
   * The same Bundle is attached to the fragment, so setter calls made after build() still change
   * that fragment's arguments.
   */
  public MapFragment build() {
    MapFragment fragment = new MapFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
