/*
 * Looks up the six views that ProgramBaseFragment marks with @BindView, assigns them to its
 * fields, and clears them again. bind creates an InnerUnbinder, whose constructor does every
 * lookup at once; unbind sets each of those fields to null and then drops the target.
 */
package nl.rendaria.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.app.R;
import nl.rendaria.ui.view.SearchableRecyclerCardView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ProgramBaseFragment$$ViewBinder<T extends nl.rendaria.ui.fragments.ProgramBaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends nl.rendaria.ui.fragments.ProgramBaseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted field name is used in that error.
      target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
      target.mSearchableRecyclerCardView = finder.findRequiredViewAsType(source, R.id.searchable_recycler_card_view, "field 'mSearchableRecyclerCardView'", SearchableRecyclerCardView.class);
      target.mSearchButton = finder.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", ImageView.class);
      target.mTagsButton = finder.findRequiredViewAsType(source, R.id.tags_button, "field 'mTagsButton'", ImageView.class);
      target.mLayoutSwitch = finder.findRequiredViewAsType(source, R.id.layout_switch, "field 'mLayoutSwitch'", ImageView.class);
      target.mFab = finder.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;
      target.mSearchableRecyclerCardView = null;
      target.mSearchButton = null;
      target.mTagsButton = null;
      target.mLayoutSwitch = null;
      target.mFab = null;

      // Clearing target marks this unbinder as spent.
      this.target = null;
    }
  }
}
