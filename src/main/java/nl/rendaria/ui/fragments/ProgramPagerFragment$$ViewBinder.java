/*
 * Binds the program pager's tabs, pager, toolbar, title and up views onto the fragment's fields.
 * The base fragment's binder runs first through the super call, so the inherited views are already
 * set before these five are looked up in the same source. Each lookup is required, so a layout
 * that lacks one of these ids, or uses a different view type for it, fails at bind time instead of
 * leaving a null field.
 */
package nl.rendaria.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import nl.rendaria.app.R;

public class ProgramPagerFragment$$ViewBinder<T extends ProgramPagerFragment> extends ProgramBaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns the unbinder whose constructor does all the field assignment.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProgramPagerFragment> extends ProgramBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The super call must come first so that the base class's views are bound before the
      // subclass adds its own.
      super(target, finder, source);

      // Each lookup checks both the id and the expected view class; the quoted field name is used
      // only in the failure message.
      target.mTabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
      target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ViewGroup.class);
      target.mTitleView = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
      target.mUpView = finder.findRequiredViewAsType(source, R.id.up, "field 'mUpView'", ImageView.class);
    }
  }
}
