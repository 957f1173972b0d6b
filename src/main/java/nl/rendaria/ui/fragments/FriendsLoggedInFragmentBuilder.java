/*
 * Carries the required User into a FriendsLoggedInFragment: the constructor stores it under
 * "user", build attaches that Bundle as the fragment's arguments, and the fragment's onCreate
 * calls injectArguments to read it back into the user field.
 */
package nl.rendaria.ui.fragments;

import android.os.Bundle;

import nl.rendaria.model.sync.User;

public final class FriendsLoggedInFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FriendsLoggedInFragmentBuilder(User user) {
    mArguments.putParcelable("user", user);
  }

  static final void injectArguments(FriendsLoggedInFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("user")) {
      throw new IllegalStateException("required argument user is not set");
    }
    fragment.user = args.getParcelable("user");
  }

  public FriendsLoggedInFragment build() {
    FriendsLoggedInFragment fragment = new FriendsLoggedInFragment();
    // Every fragment built by one builder gets the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
