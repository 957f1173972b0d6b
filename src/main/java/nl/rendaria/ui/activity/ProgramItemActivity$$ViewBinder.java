/*
 * Butter Knife view binder for ProgramItemActivity. It looks up the required root FrameLayout and
 * toolbar in the source and writes them into mRoot and mToolbar, and the returned Unbinder nulls
 * both fields.
 */
package nl.rendaria.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.app.R;

public class ProgramItemActivity$$ViewBinder<T extends ProgramItemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProgramItemActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the view is missing or of another type, and the
      // description string names the field in that error.
      target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
      // The toolbar id comes from the app's R, as root does.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; after this call the binder holds no reference to the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;
      target.mToolbar = null;

      this.target = null;
    }
  }
}
