/*
 * Switches the friends screen between a logged-in and a logged-out child fragment depending on the
 * stored user. Each view creation restarts a user loader on the activity's LoaderManager; when it
 * finishes, the user is read from the cursor and a refresh is posted to the main thread.
 * updateChildFragment then replaces the child container with the logged-in fragment when the user
 * has a Facebook id, or with the logged-out fragment otherwise. The two shown flags stop a later
 * load from replacing the child with the same kind again.
 */
package nl.rendaria.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import nl.rendaria.model.sync.User;
import nl.rendaria.util.ContextUtils;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class FriendsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    @BindView(nl.rendaria.app.R.id.root)
    FrameLayout mRoot;

    /**
     * At most one of the two flags is true once a child has been shown; both start false, so the
     * first load always installs a child.
     */
    private boolean loggedInShown;
    private boolean loggedOutShown;
    private User user;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the content below it.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getResources()), 0, 0);
        // The loader lives in the activity's LoaderManager rather than the fragment's, so id 3 is
        // shared across that activity; restarting re-queries each time the view is created.
        getActivity().getSupportLoaderManager().restartLoader(3, null, this);
        if (savedInstanceState == null) {
            analyticsHelper.logContentView("Friends");
        }
    }

    private void updateChildFragment() {
        // Nothing is committed while the activity is destroyed or this fragment is paused; the
        // flags then stay unchanged, so a later load can still switch the child.
        if (!ContextUtils.isContextDestroyed(getActivity()) && !isPaused()) {
            // Logged in means a user row was read and it carries a Facebook id; a user without one
            // gets the logged-out view.
            if (user != null && user.facebookId != null) {
                if (!loggedInShown) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(nl.rendaria.app.R.id.fragment_container, new FriendsLoggedInFragmentBuilder(user).build())
                            .commit();
                    loggedInShown = true;
                    loggedOutShown = false;
                }
            } else {
                if (getActivity() != null && !loggedOutShown) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(nl.rendaria.app.R.id.fragment_container, FriendsLoggedOutFragment.newInstance())
                            .commit();
                    loggedInShown = false;
                    loggedOutShown = true;
                }
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 3 returns a null loader.
        CursorLoader loader = null;
        switch (id) {
            case 3: {
                loader = new CursorLoader(getContext());
                loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class));
                break;
            }
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // If the cursor yields no user, user becomes null and the logged-out child is shown.
        user = CupboardFactory.cupboard().withCursor(data).get(User.class);
        // Posting defers the child-fragment transaction until after the loader callback returns;
        // the paused and destroyed checks run when the posted task executes.
        new Handler().post(this::refreshChildFragment);
    }

    void refreshChildFragment() {
        updateChildFragment();
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
