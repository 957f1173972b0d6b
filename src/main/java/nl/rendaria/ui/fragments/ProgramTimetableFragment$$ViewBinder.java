/*
 * Binds the timetable's recycler view, empty text, loading spinner, tabs, title and toolbar onto
 * the fragment's fields after the base fragment's binder has set its own. The lookups take their
 * ids from two resource classes, and each one must find a view of the stated type or binding
 * fails. The super call must stay first so inherited views are bound before these six.
 */
package nl.rendaria.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nl.rendaria.wonderfeel.R;

public class ProgramTimetableFragment$$ViewBinder<T extends ProgramTimetableFragment> extends ProgramBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All field assignment happens in the unbinder's constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProgramTimetableFragment> extends ProgramBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // The quoted field names serve only in the error raised when a view is missing or has the
      // wrong type.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mEmptyText = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyText'", TextView.class);
      target.mLoading = finder.findRequiredViewAsType(source, nl.rendaria.app.R.id.loading, "field 'mLoading'", ProgressBar.class);
      target.mTabs = finder.findRequiredViewAsType(source, nl.rendaria.app.R.id.tabs, "field 'mTabs'", TabLayout.class);
      target.mTitleView = finder.findRequiredViewAsType(source, nl.rendaria.app.R.id.title, "field 'mTitleView'", TextView.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ViewGroup.class);
    }
  }
}
