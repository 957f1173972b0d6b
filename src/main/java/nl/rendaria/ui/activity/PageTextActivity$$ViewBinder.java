/*
 * Butter Knife view binder for PageTextActivity that binds the required TextView with id text into
 * the target's textView field and returns an Unbinder that clears it.
 */
package nl.rendaria.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.app.R;

public class PageTextActivity$$ViewBinder<T extends PageTextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PageTextActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.textView = finder.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textView = null;

      this.target = null;
    }
  }
}
