/*
 * Binds the fragment's four view fields by id when its view is created, and returns an unbinder
 * that sets them back to null. StreamFragment's null checks on mAnimationView depend on that
 * clearing.
 */
package nl.rendaria.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.airbnb.lottie.LottieAnimationView;

import nl.rendaria.app.R;

public class StreamFragment$$ViewBinder<T extends StreamFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StreamFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with an error naming the quoted field if the id is
            // missing from source or the view has another type, so a layout without any one of
            // these ids cannot bind.
            target.mBackgroundImageView = finder.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImageView'", ImageView.class);
            target.mLogoImageView = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", ImageView.class);
            target.mAnimationView = finder.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, nl.rendaria.wonderfeel.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws instead of nulling the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mBackgroundImageView = null;
            target.mLogoImageView = null;
            target.mAnimationView = null;
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
