/*
 * Binds the five views SpotSearchFragment uses (search field, empty text, list, cancel icon and
 * floating button) from an inflated view through Butterknife's Finder. The returned InnerUnbinder
 * keeps the fragment until unbind nulls every bound field and drops the reference. A second unbind
 * then throws.
 */
package nl.rendaria.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.wonderfeel.R;

public class SpotSearchFragment$$ViewBinder<T extends SpotSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpotSearchFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is absent or the view has another type, so the layout must
      // provide all five; the fab id comes from a different R class than the others.
      target.mSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", AutoCompleteTextView.class);
      target.mEmptyText = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyText'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mCancelSearch = finder.findRequiredViewAsType(source, R.id.cancel_search, "field 'mCancelSearch'", ImageView.class);
      target.mFab = finder.findRequiredViewAsType(source, nl.rendaria.app.R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSearch = null;
      target.mEmptyText = null;
      target.mRecyclerView = null;
      target.mCancelSearch = null;
      target.mFab = null;

      this.target = null;
    }
  }
}
