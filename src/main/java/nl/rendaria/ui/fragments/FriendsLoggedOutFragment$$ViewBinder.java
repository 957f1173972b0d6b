/*
 * Binds FriendsLoggedOutFragment's five view fields through ButterKnife. bind returns an
 * InnerUnbinder whose constructor looks up each view by id in source and fails when a required
 * view is missing or has the wrong type; unbind sets those fields back to null.
 */
package nl.rendaria.ui.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.login.widget.LoginButton;

import nl.rendaria.app.R;

public class FriendsLoggedOutFragment$$ViewBinder<T extends FriendsLoggedOutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsLoggedOutFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLoginButton = finder.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'mLoginButton'", LoginButton.class);
      target.mBackgroundImage = finder.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", ImageView.class);
      target.mFacebookLoginTitle = finder.findRequiredViewAsType(source, R.id.facebook_login_title, "field 'mFacebookLoginTitle'", TextView.class);
      target.mFacebookLoginDescription = finder.findRequiredViewAsType(source, R.id.facebook_login_description, "field 'mFacebookLoginDescription'", TextView.class);
      // Looked up as a plain View, so no type check applies to this one.
      target.mContentContainer = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    }

    @Override
    public void unbind() {
      // target is nulled at the end, so a second unbind call returns here without doing anything.
      if (target == null) {
        return;
      }
      target.mLoginButton = null;
      target.mBackgroundImage = null;
      target.mFacebookLoginTitle = null;
      target.mFacebookLoginDescription = null;
      target.mContentContainer = null;
      target = null;
    }
  }
}
