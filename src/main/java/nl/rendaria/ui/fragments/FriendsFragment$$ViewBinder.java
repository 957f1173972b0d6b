/*
 * Binds the friends fragment's root frame layout when ButterKnife binds it, and clears it on
 * unbind; a second unbind throws.
 */
package nl.rendaria.ui.fragments;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.app.R;

public class FriendsFragment$$ViewBinder<T extends FriendsFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple convenience class that does the view finding when constructed. */
  protected static class InnerUnbinder<T extends FriendsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The id comes from nl.rendaria.app.R, the same id the fragment's @BindView declares.
      target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated unbind ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;

      this.target = null;
    }
  }
}
