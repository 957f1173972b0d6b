/*
 * Connects the fragment's view fields to the views of an inflated layout and later clears them
 * again. bind hands the finder, target and source to InnerUnbinder, whose constructor looks up
 * each id in source and writes the cast view into the matching field of the target. The returned
 * Unbinder keeps the target until unbind nulls those same fields and drops its reference. Each
 * bind allows one unbind, because a second call finds no target and throws.
 */
package nl.rendaria.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;

import nl.rendaria.app.R;

@SuppressWarnings("unchecked")
public class ProgramItemFragment$$ViewBinder<T extends nl.rendaria.ui.fragments.ProgramItemFragment> implements ViewBinder<T> {

  /**
   * All lookups happen inside the unbinder's constructor, so every field is set by the time bind
   * returns. The caller must keep the result to clear the fields later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks a binding that was already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ProgramItemFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: findRequiredViewAsType fails when source has no view with the id
      // or the view has another type. The quoted field description is passed so that failure can
      // name the field.
      target.mRootView = finder.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", NestedScrollView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
      // The toolbar id comes from the app's R, as in the fragment's declaration.
      target.mToolbarView = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", Toolbar.class);
      target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
      target.mCollapsingToolbarView = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarView'", CollapsingToolbarLayout.class);
      target.mTimeView = finder.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
      target.mTagsContainer = finder.findRequiredViewAsType(source, R.id.tags_container, "field 'mTagsContainer'", LinearLayout.class);
      target.mTagsFlexBoxLayout = finder.findRequiredViewAsType(source, R.id.tags_flex_box_layout, "field 'mTagsFlexBoxLayout'", FlexboxLayout.class);
      target.mStageWrapperView = finder.findRequiredViewAsType(source, R.id.stage_wrapper, "field 'mStageWrapperView'", LinearLayout.class);
      target.mStageView = finder.findRequiredViewAsType(source, R.id.stage, "field 'mStageView'", TextView.class);
      target.mBodyView = finder.findRequiredViewAsType(source, R.id.body, "field 'mBodyView'", TextView.class);
      // Wrapper and content are both plain ViewGroups: the fragment hides or shows the wrapper and
      // listens for clicks on the content.
      target.mYoutubeWrapper = finder.findRequiredViewAsType(source, R.id.youtube_wrapper, "field 'mYoutubeWrapper'", ViewGroup.class);
      target.mYoutubeContent = finder.findRequiredViewAsType(source, R.id.youtube, "field 'mYoutubeContent'", ViewGroup.class);
      target.mYoutubeTitle = finder.findRequiredViewAsType(source, R.id.youtube_title, "field 'mYoutubeTitle'", TextView.class);
      target.mYoutubeImage = finder.findRequiredViewAsType(source, R.id.youtube_image, "field 'mYoutubeImage'", ImageView.class);
      target.mFabView = finder.findRequiredViewAsType(source, R.id.fab, "field 'mFabView'", FloatingActionButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field stops the fragment from holding views of a layout that is being torn
      // down.
      target.mRootView = null;
      target.mImageView = null;
      target.mToolbarView = null;
      target.mAppBarLayout = null;
      target.mCollapsingToolbarView = null;
      target.mTimeView = null;
      target.mTagsContainer = null;
      target.mTagsFlexBoxLayout = null;
      target.mStageWrapperView = null;
      target.mStageView = null;
      target.mBodyView = null;
      target.mYoutubeWrapper = null;
      target.mYoutubeContent = null;
      target.mYoutubeTitle = null;
      target.mYoutubeImage = null;
      target.mFabView = null;

      // Dropping the target is what makes a later unbind hit the check above.
      this.target = null;
    }
  }
}
