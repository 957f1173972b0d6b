/*
 * Shows the signed-in user's friends screen as a list of cards: a "logged in as" header, the user,
 * a log-out button, then the friends split into a nearby section and an other-friends section.
 * onViewCreated sets up the RecyclerView and starts a remote friend fetch, and it also restarts
 * loader 4 at once so stored rows appear while the fetch runs; a successful fetch uploads the
 * profile and restarts the same loader. onCreateLoader queries the Friend table through the
 * content provider, and onLoadFinished passes the rows to showFriends, which rebuilds the whole
 * card list. Tapping a Friend card posts an event that opens a map for that friend, and the
 * log-out card clears the user's account fields and deletes every stored friend.
 */
package nl.rendaria.ui.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.adapters.CardsAdapter;
import nl.rendaria.app.databinding.RecyclerLayoutBinding;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.CardButton;
import nl.rendaria.model.CardHeader;
import nl.rendaria.model.Message;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.User;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.ui.decoration.CardsDecoration;
import nl.rendaria.util.CupboardLoader;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FriendsLoggedInFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, ItemClickSupport.OnItemClickListener {

    /**
     * Set from the "user" argument by injectArguments in onCreate; it is shown as the second card
     * and cleared in place by logOut.
     */
    User user;

    /**
     * Injected in onCreate; showFriends reads the current event's name from it for the
     * nearby-section header.
     */
    EventProvider eventProvider;

    private CardsAdapter adapter;
    private RecyclerLayoutBinding binding;

    public FriendsLoggedInFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException when the fragment was created without the builder's
        // arguments or without a "user" key.
        FriendsLoggedInFragmentBuilder.injectArguments(this);
        component.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = RecyclerLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        adapter = new CardsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new CardsDecoration(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.progress.getIndeterminateDrawable().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.secondaryColor, null), PorterDuff.Mode.SRC_IN);

        // The progress spinner serves as the adapter's empty view.
        EmptyViewSupport.forAdapter(adapter).setEmptyView(binding.progress);
        ItemClickSupport.addTo(binding.recyclerView).setOnItemClickListener(this);

        // Update my friends from the cloud.
        ApiHelper.fetchFacebookFriends(getContext(), new Callback<List<Friend>>() {
            @Override
            public void success(List<Friend> friends, Response response) {
                // The callback can arrive after the fragment has detached; getContext() is null
                // then, so the upload and reload are skipped.
                if (getContext() != null) {
                    ApiHelper.uploadProfile(getContext(), DbUtils.getUser(getContext()));
                    // Reuses id 4 from the local load below, so the restart replaces that query
                    // with a fresh one over the updated table.
                    getLoaderManager().restartLoader(4, null, FriendsLoggedInFragment.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getContext() != null) {
                    Snackbar.make(binding.getRoot(), R.string.error_find_friend, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Already show the local data
        getLoaderManager().restartLoader(4, null, this);
    }

    @Override
    public Loader<List<Friend>> onCreateLoader(int id, Bundle args) {
        CupboardLoader<Friend> loader = new CupboardLoader<>(getContext(), Friend.class);
        // Same provider authority that logOut writes to and deletes from.
        loader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class));
        // Nearby friends with a location sync come first (a missing sync sorts last). showFriends
        // depends on this order to emit the event section before the other section.
        loader.setSortOrder("isNearby DESC, latestLocationSync DESC");
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // data is the List<Friend> produced by the CupboardLoader from onCreateLoader.
        showFriends(loader, (List<Friend>) data);
    }

    /**
     * Example: rows A and B (nearby, synced) and C (not nearby) give header, user, log-out, event
     * header, A, B, divider, other-friends header, C, then the closing card for the other section;
     * rows A and B alone end with the divider card instead.
     */
    public void showFriends(Loader<List<Friend>> loader, List<Friend> data) {
        List<BaseModel> items = new ArrayList<>();
        items.add(new CardHeader(2131755056L, 0, getString(R.string.logged_in_as)));
        items.add(user);
        items.add(new CardButton(2131755055L, getString(R.string.log_out), this::logOut));

        if (data.size() > 0) {
            boolean foundNearby = false;
            boolean foundFar = false;
            for (Friend friend : data) {
                // A friend counts as nearby only when it is flagged and has a sync time. A flagged
                // friend with a null latestLocationSync lands in the other section, and the sort
                // order already puts such rows after the synced nearby ones.
                if (friend.isNearby && friend.latestLocationSync != null) {
                    if (!foundNearby) {
                        // An empty string is used in place of the event name when no event is set.
                        items.add(new CardHeader(2131755037L, 0, getString(R.string.friends_at, eventProvider.getEvent() != null ? eventProvider.getEvent().name : "")));
                        foundNearby = true;
                    }
                    items.add(friend);
                } else {
                    // The divider goes only between a nearby section and the first other friend;
                    // when no nearby friend exists, the other-friends header follows the log-out
                    // card directly.
                    if (foundNearby && !foundFar)
                        // Add a divider
                        items.add(new CardButton(2131755036L, null, null));

                    if (!foundFar) {
                        items.add(new CardHeader(2131755022L, 0, getString(R.string.other_friends)));
                        foundFar = true;
                    }
                    items.add(friend);
                }
            }
            // The closing card depends on whether the list ended with the other section or with
            // the nearby section.
            if (foundFar) {
                items.add(new CardButton(2131755021L, null, null));
            } else {
                items.add(new CardButton(2131755036L, null, null));
            }
        } else {
            // With no rows at all, a single message card follows the account cards; this also
            // happens on the first local load when nothing is stored yet.
            items.add(new Message(getResources().getString(R.string.friends_empty)));
        }

        adapter.setItems(items);
        // The list is replaced wholesale, so a full refresh is signalled rather than item-level
        // changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Click handler of the log-out card. It signs out of the Facebook SDK, nulls the user's
     * account fields, writes the user back through the provider, and deletes the Friend rows.
     */
    void logOut(View v) {
        LoginManager.getInstance().logOut();

        // Remove all info
        user.facebookId = user.avatar = user.name = user.fbAccessToken = null;
        // Stamps the change time on the cleared record before it is stored.
        user.modified = new Date();

        // Put to the db right away
        CupboardFactory.cupboard().withContext(getContext()).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);

        // Delete friends
        CupboardFactory.cupboard().withContext(getContext()).delete(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class), null, (String[]) null);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Ignores taps once the fragment has detached or on disabled views; header, button and
        // message cards do nothing, because only Friend items open a screen.
        if (getActivity() != null && v.isEnabled()) {
            BaseModel item = adapter.getItem(position);
            if (item instanceof Friend) {
                MapFragment mapFragment = new MapFragmentBuilder().setFriend((Friend) item).build();
                EventBus.getDefault().post(new OpenFragmentEvent(mapFragment, 2));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
