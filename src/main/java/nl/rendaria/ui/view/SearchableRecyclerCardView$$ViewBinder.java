/*
 * Binds the five views of a SearchableRecyclerCardView by looking up their ids in the source
 * through the Finder and writing them into its package-private fields; the returned unbinder nulls
 * those fields again.
 */
package nl.rendaria.ui.view;

import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.app.R;

public class SearchableRecyclerCardView$$ViewBinder<T extends SearchableRecyclerCardView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SearchableRecyclerCardView> implements Unbinder {
        protected T target;

        /**
         * Each lookup throws if the id is missing or the view has another type, naming the quoted
         * field in the message, so binding stops before any later field is set.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Ids come from both nl.rendaria.app.R and nl.rendaria.wonderfeel.R; each must
            // match the id used in the inflated layout, with the stated view type.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.search_results, "field 'mRecyclerView'", RecyclerView.class);
            target.mDownloadError = finder.findRequiredViewAsType(source, R.id.search_error, "field 'mDownloadError'", TextView.class);
            target.mSearch = finder.findRequiredViewAsType(source, nl.rendaria.wonderfeel.R.id.search, "field 'mSearch'", AutoCompleteTextView.class);
            target.mStartSearch = finder.findRequiredViewAsType(source, R.id.start_search, "field 'mStartSearch'", ImageView.class);
            target.mCancelSearch = finder.findRequiredViewAsType(source, nl.rendaria.wonderfeel.R.id.cancel_search, "field 'mCancelSearch'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws, because the first call nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields drops the card's references to its views, which must not be used
            // after this.
            target.mRecyclerView = null;
            target.mDownloadError = null;
            target.mSearch = null;
            target.mStartSearch = null;
            target.mCancelSearch = null;

            this.target = null;
        }
    }
}
