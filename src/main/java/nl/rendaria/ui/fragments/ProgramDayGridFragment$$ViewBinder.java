/*
 * Binds the three views of a ProgramDayGridFragment by id and clears them again. bind creates an
 * InnerUnbinder, whose constructor looks up each required view in the source and assigns it to the
 * target's fields. unbind nulls those fields and the stored target, so a second unbind call
 * throws.
 */
package nl.rendaria.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.wonderfeel.R;

public class ProgramDayGridFragment$$ViewBinder<T extends ProgramDayGridFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProgramDayGridFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mEmptyText = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyText'", TextView.class);
      // The loading view's id comes from a different R class than the other two ids.
      target.mLoading = finder.findRequiredViewAsType(source, nl.rendaria.app.R.id.loading, "field 'mLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, which makes this check reject repeated calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mEmptyText = null;
      target.mLoading = null;

      this.target = null;
    }
  }
}
