package nl.rendaria.ui.fragments;

import android.os.Bundle;

/**
 * Fragment builder for {@link SpotSearchFragment}
 */
public final class SpotSearchFragmentBuilder {
    private final Bundle args = new Bundle();


    public SpotSearchFragmentBuilder query(String query) {
        // Stored under "query", the key restoreState reads. Passing null still sets the key, so
        // restoreState assigns null.
        args.putString("query", query);
        return this;
    }

    /**
     * Restores the query argument into the fragment
     *
     * @param fragment The fragment to restore state into
     */
    static final void restoreState(SpotSearchFragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            // build() always sets a bundle, even with no query, so only instances not made by this
            // builder fail here.
            throw new IllegalStateException("No arguments set");
        }

        if (bundle.containsKey("query")) {
            fragment.query = bundle.getString("query");
        }
    }

    /**
     * Creates a new instance of {@link SpotSearchFragment}
     */
    public SpotSearchFragment build() {
        SpotSearchFragment fragment = new SpotSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
