/*
 * Builds the home card list and keeps it up to date. loadStreamItems reads articles, nearby
 * friends and unfinished program items from the content provider on a background thread. It adds
 * the nearby spots kept from the last location fetch and passes the list to CardsAdapter on the
 * main thread. A reload starts on onResume, on changes to the program item URI, on sync completion
 * and after each successful location fetch, and is skipped while syncStatusProvider reports a
 * sync. The event's background and logo each load once, and the Lottie loading animation fades out
 * once a non-empty list is shown or a sync fails.
 */
package nl.rendaria.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nl.rendaria.adapters.CardsAdapter;
import nl.rendaria.event.AddButtonClickedEvent;
import nl.rendaria.event.DataSyncedEvent;
import nl.rendaria.event.LocationUpdatedEvent;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.event.TabOpenEvent;
import nl.rendaria.event.UserRegisteredEvent;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.CardButton;
import nl.rendaria.model.CardHeader;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.LocationsResponse;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.ui.activity.ArticleActivity;
import nl.rendaria.ui.activity.ArticlesActivity;
import nl.rendaria.ui.activity.ArtistActivity;
import nl.rendaria.ui.activity.ArtistsActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.decoration.CardsDecoration;
import nl.rendaria.ui.transitions.CrossfadeTransition;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Home stream of cards. Each section is a header, a few items and a "more" button, in this order:
 * news, nearby friends, upcoming program, artists, nearby spots. A section with nothing to show is
 * left out; the artists card is always there.
 */
public class StreamFragment extends BaseFragment implements View.OnClickListener, ItemClickSupport.OnItemClickListener {
    private static final String TAG = StreamFragment.class.getSimpleName();

    /**
     * Set by the members injector. syncing controls both list reloads and the list's starting
     * offset, and eventProvider.getEvent() supplies the background, logo and logo position and may
     * be null.
     */
    SyncStatusProvider syncStatusProvider;
    EventProvider eventProvider;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.background_image) ImageView mBackgroundImageView;
    @BindView(R.id.logo) ImageView mLogoImageView;
    @BindView(R.id.animation_view) LottieAnimationView mAnimationView;

    /**
     * Created in onViewCreated. The span lookup and click handler read items from it by adapter
     * position, so they depend on the list last passed to setItems.
     */
    private CardsAdapter adapter;
    /**
     * These flags stop the background and logo from loading twice. Each is set only after a
     * non-empty URL has gone to Glide, so each DataSyncedEvent tries again until then.
     */
    private boolean backgroundLoaded;
    private boolean logoLoaded;

    /**
     * Written by the location callback and read by the loading task's background thread. It holds
     * local Spot rows in response order, each carrying the distance from the response.
     */
    private List<Spot> nearbySpots = new ArrayList<>();
    /**
     * A new observer is created on every onResume and unregistered in onPause, so no more than one
     * is registered at a time.
     */
    private ContentObserver contentObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated reads syncStatusProvider and
        // eventProvider.
        component.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stream, container, false);
    }

    public static StreamFragment newInstance() {
        return new StreamFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        adapter = new CardsAdapter();
        mRecyclerView.setAdapter(adapter);
        // The background is made exactly one screen tall. Passing the same params object back to
        // setLayoutParams requests a layout so the new height takes effect.
        mBackgroundImageView.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext());
        mBackgroundImageView.setLayoutParams(mBackgroundImageView.getLayoutParams());

        // Starts a network fetch whose callback rebuilds the stream. Until that fetch succeeds,
        // the spots section is left out.
        fetchNearbyLocations(view.getContext());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has two columns: program items take one column each and every other
                // item spans both. Four program items therefore fill two rows of two.
                return adapter.getItem(position) instanceof ProgramItem ? 1 : 2;
            }
        });
        mRecyclerView.addItemDecoration(new CardsDecoration(getContext()));
        mRecyclerView.setLayoutManager(layoutManager);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        // While a sync runs, the list is pushed down so that its top sits stream_padding_top
        // pixels above the bottom of the screen. For example, a 1920 px screen and 300 px padding
        // give an offset of 1620. onPostExecute slides it back to 0.
        if (syncStatusProvider.syncing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int translationY = ScreenUtils.getScreenHeight(getContext()) - getResources().getDimensionPixelSize(R.dimen.stream_padding_top);
            mRecyclerView.setTranslationY(translationY);
        }

        loadBackground();
        loadLogo();
        applyAnimationTint();

        // Logged only on first creation, not when state is restored.
        if(savedInstanceState == null) analyticsHelper.logContentView("Stream view");
    }

    private void applyAnimationTint() {
        // Apply color filter
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(),R.color.secondaryColor), PorterDuff.Mode.LIGHTEN);
        // The LIGHTEN filter blends secondaryColor into the animation's pixels, keeping the
        // lighter value. playAnimation starts the loading animation that hideLoadingAnimation
        // later stops.
        mAnimationView.addColorFilter(colorFilter);
        mAnimationView.playAnimation();
    }

    private void loadBackground() {
        // With no event or an empty background URL, nothing loads and the flag stays false, so a
        // later call can still load it.
        if(!backgroundLoaded && eventProvider.getEvent() != null && !TextUtils.isEmpty(eventProvider.getEvent().background)) {
            // The image is decoded at screen width by screen height, matching the height set in
            // onViewCreated. bg_stream shows until the download finishes.
            Glide.with(this)
                    .load(eventProvider.getEvent().background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_stream)
                    .crossFade()
                    .override(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()))
                    .into(mBackgroundImageView);
            backgroundLoaded = true;
        }
    }

    private void loadLogo() {
        if(!logoLoaded && eventProvider.getEvent() != null && !TextUtils.isEmpty(eventProvider.getEvent().logo)) {
            // Gravity is only updated when a logo URL exists; otherwise the layout's own gravity
            // stays.
            updateLogoGravity(eventProvider.getEvent());
            Glide.with(this)
                    .load(eventProvider.getEvent().logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.logo)
                    .crossFade()
                    .into(mLogoImageView);
            logoLoaded = true;
        }
    }

    private void updateLogoGravity(Event event) {
        // Any logoPosition other than the left or right constants leaves the logo centred
        // horizontally, and that includes null. Calling equals on the constants lets a null
        // position pass without error.
        int gravity = Gravity.CENTER_HORIZONTAL;

        if(Event.LOGO_POSITION_LEFT.equals(event.logoPosition)) {
            gravity = Gravity.LEFT;
        } else if(Event.LOGO_POSITION_RIGHT.equals(event.logoPosition)) {
            gravity = Gravity.RIGHT;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLogoImageView.getLayoutParams();
        // The chosen horizontal gravity is combined with vertical centring, and the params object
        // is changed in place.
        lp.gravity = gravity | Gravity.CENTER_VERTICAL;
    }

    private void fetchNearbyLocations(final Context context) {
        ApiHelper.fetchLocations(context, new Callback<LocationsResponse>() {
            @Override
            public void success(LocationsResponse locationsResponse, Response response) {
                // The response can arrive after the fragment is detached. In that case nearbySpots
                // is left as it was.
                if(getContext() == null) return;
                // The list is cleared before the null check, so a null response empties the spots
                // section, but no reload follows until another trigger.
                nearbySpots.clear();
                if(locationsResponse == null) return;

                // Fetch spot data from db
                for(Spot nearbySpot : locationsResponse.locationsNearby) {
                    // Only the _id and distance of each response spot are used. The full row comes
                    // from the local provider, and spots with no local row are skipped.
                    Spot spot = CupboardFactory.cupboard().withContext(getContext())
                            .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class), Spot.class)
                            .withSelection(BaseColumns._ID + " = ?", String.valueOf(nearbySpot._id))
                            .get();

                    if (spot != null) {
                        spot.distance = nearbySpot.distance;
                        nearbySpots.add(spot);
                    }
                }

                // Refresh list
                loadStreamItems();
            }

            // Failures are ignored, so whatever spots an earlier fetch stored stay in place.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register ContentObserver (so this fragment can be updated when items are added, edited or deleted)
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // The Handler is created on the main thread in onResume, so onChange runs there,
                // which is where loadStreamItems must start its AsyncTask.
                if(getActivity() != null) loadStreamItems();
            }
        };

        // With notifyForDescendants false, only changes reported for the program item URI itself
        // trigger a reload. Article and friend changes show up on the next reload from another
        // trigger.
        getContext().getContentResolver().registerContentObserver(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), false, contentObserver);
        // Reloads on every resume, so changes made while paused appear; this reload is skipped if
        // a sync is running.
        loadStreamItems();

        // Register as EventBus subscriber
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister ContentObserver
        getContext().getContentResolver().unregisterContentObserver(contentObserver);

        // Unregister as EventBus subscriber
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
        public void onEvent(AddButtonClickedEvent event) {
        // Toggles the item's added flag and writes it back through the program item URI, the same
        // URI the content observer watches. No threadMode is given, so this runs on the thread
        // that posted the event.
        event.programItem.added = !event.programItem.added;
        CupboardFactory.cupboard().withContext(getContext())
                .put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class, event.programItem);
    }

    @Subscribe
    public void onEvent(LocationUpdatedEvent locationUpdatedEvent) {
        if(getActivity() != null) {
            // A location change fetches nearby spots again, and the stream is rebuilt when that
            // fetch succeeds.
            fetchNearbyLocations(getActivity());
        }
    }

    @Subscribe
    public void onEvent(UserRegisteredEvent userRegisteredEvent) {
        Context context = getContext();
        if(context != null) {
            fetchNearbyLocations(context);
        }
    }

    /**
     * MAIN thread mode is needed because this handler touches views and starts an AsyncTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataSyncedEvent dataSyncedEvent) {
        loadStreamItems(); // Update items (may have changed due to sync)
        loadBackground(); // Load background (may have changed)
        loadLogo();

        // Hide loading animation if error occured during sync
        if(!dataSyncedEvent.succeeded) {
            // After a successful sync, the animation is hidden only through onPostExecute, and
            // only if the rebuilt list is non-empty.
            hideLoadingAnimation();
        }
    }

    public void loadStreamItems() {
        // While syncing, no reload happens here; the DataSyncedEvent handler calls this method
        // again.
        if(syncStatusProvider.syncing) return;
        if (getContext() == null) return;
        AsyncTask<Void, Void, List<BaseModel>> itemLoadingTask = new AsyncTask<Void, Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... params) {
                Log.d(TAG, "doInBackground: start");
                List<BaseModel> itemsLoaded = new ArrayList<>();
                Context context = getContext();
                // Checked again on the worker thread because the fragment may have been detached
                // since execute. If it was, an empty list is returned, which onPostExecute
                // ignores.
                if (context != null && isAdded()) {
                    Uri articleUri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Article.class);
                    Uri friendUri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class);
                    Uri programItemUri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class);

                    // Articles
                    Cursor articlesCursor = CupboardFactory.cupboard().withContext(getContext())
                            .query(articleUri, Article.class)
                            .orderBy("publishDate DESC")
                            .getCursor();
                    // Each iterator reads from its cursor, so the three cursors are closed only
                    // after every section has been built.
                    Iterator<Article> articles = CupboardFactory.cupboard().withCursor(articlesCursor).iterate(Article.class).iterator();

                    // Friends
                    Cursor friendsCursor = CupboardFactory.cupboard().withContext(getContext())
                            .query(friendUri, Friend.class)
                            .orderBy("latestLocationSync DESC")
                            .withSelection("isNearby = ?", "1")
                            .getCursor();
                    Iterator<Friend> friends = CupboardFactory.cupboard().withCursor(friendsCursor).iterate(Friend.class).iterator();

                    // Upcoming program
                    Cursor programItemsCursor = CupboardFactory.cupboard().withContext(getContext())
                            .query(programItemUri, ProgramItem.class)
                            .orderBy("startDate ASC")
                            .withSelection("endDate > ?", String.valueOf(new Date().getTime()))
                            .getCursor();
                    // The selection keeps items whose end time is after now, in start order, so
                    // items that are already running still appear.
                    Iterator<ProgramItem> programItems = CupboardFactory.cupboard().withCursor(programItemsCursor).iterate(ProgramItem.class).iterator();

                    // News
                    if (articles.hasNext() && isAdded()) {
                        itemsLoaded.add(new CardHeader(R.id.card_header_articles, R.drawable.ic_calendar, context.getResources().getString(R.string.news)));
                        for (int i = 0; articles.hasNext() && i < 3; i++) {
                            itemsLoaded.add(articles.next());
                        }
                        itemsLoaded.add(new CardButton(R.id.button_show_articles, context.getResources().getString(R.string.more_news), StreamFragment.this));
                    }

                    // Friends
                    if (friends.hasNext() && isAdded()) {
                        itemsLoaded.add(new CardHeader(R.id.card_header_friends, R.drawable.ic_friends, context.getResources().getString(R.string.friends)));
                        for (int i = 0; friends.hasNext() && i < 3; i++) {
                            itemsLoaded.add(friends.next());
                        }
                        itemsLoaded.add(new CardButton(R.id.button_show_friends, context.getResources().getString(R.string.more_friends), StreamFragment.this));
                    }

                    // Upcoming program
                    if (programItems.hasNext() && isAdded()) {
                        itemsLoaded.add(new CardHeader(R.id.card_header_program, R.drawable.ic_calendar, context.getResources().getString(R.string.upcoming_program)));
                        for (int i = 0; programItems.hasNext() && i < 4; i++) {
                            ProgramItem item = programItems.next();
                            // Marks alternating columns: i = 0 and 2 are left, i = 1 and 3 are
                            // right, matching the two-column span lookup.
                            item.isLeftListItem = i % 2 == 0;
                            itemsLoaded.add(item);
                        }
                        itemsLoaded.add(new CardButton(R.id.button_show_program, context.getResources().getString(R.string.show_program), StreamFragment.this));
                    }

                    // Artists, also when no program is upcoming. A card of its own: CardsDecoration ends a card at each button.
                    itemsLoaded.add(new CardHeader(R.id.card_header_artists, R.drawable.ic_program, context.getResources().getString(R.string.artists)));
                    // The artists card has only a header and a button, with no rows.
                    itemsLoaded.add(new CardButton(R.id.button_show_artists, context.getResources().getString(R.string.artists), StreamFragment.this));

                    // Spots
                    if (nearbySpots.size() > 0 && isAdded()) {
                        itemsLoaded.add(new CardHeader(R.id.card_header_locations, R.drawable.ic_locations, context.getResources().getString(R.string.locations)));
                        for (int i = 0; i < nearbySpots.size() && i < 3; i++) {
                            itemsLoaded.add(nearbySpots.get(i));
                        }
                        itemsLoaded.add(new CardButton(R.id.button_more_locations, context.getResources().getString(R.string.more_locations), StreamFragment.this));
                    }
                    articlesCursor.close();
                    friendsCursor.close();
                    programItemsCursor.close();

                    // isAdded can turn false while the list is being built. The list built so far
                    // is still returned and only the log differs.
                    if (!isAdded()) {
                        Log.e(TAG, "loadInBackground: Fragment is not added");
                    } else {
                        Log.d(ProgramDayGridFragment.class.getSimpleName(), "loadInBackground: " + itemsLoaded.size() + " items.");
                    }
                } else {
                    Log.e(TAG, "loadInBackground: Fragment is not added");
                }
                return itemsLoaded;
            }

            protected void onPostExecute(List<BaseModel> result) {
                // Runs on the main thread. If the fragment is detached, the result is dropped.
                if(getActivity() == null) return;
                // Only update the adapter if there is at least 1 item to display.
                if(result.size() > 0 && !syncStatusProvider.syncing) {
                    Log.d(TAG, "onPostExecute: data loaded");
                    adapter.setItems(result);
                    adapter.notifyDataSetChanged();

                    // Undoes the offset set during sync with a 500 ms decelerating slide.
                    if(mRecyclerView.getTranslationY() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mRecyclerView.animate()
                                .translationY(0)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                    }
                    hideLoadingAnimation();
                }
            }
        };
        itemLoadingTask.execute();
    }

    private void hideLoadingAnimation() {
        // The null checks matter because unbinding clears mAnimationView. On KitKat and later the
        // view fades to alpha 0 and is stopped and hidden when the fade ends; on older versions it
        // is hidden at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mAnimationView != null) {
            mAnimationView.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view may have been unbound by the time the fade finishes.
                            if (mAnimationView != null) {
                                mAnimationView.cancelAnimation();
                                mAnimationView.setVisibility(View.GONE);
                            }
                        }
                    });
        } else if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
            mAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {

        // Headers and buttons match none of the branches, so clicking them does nothing here.
        BaseModel item = adapter.getItem(position);

        if(item instanceof ProgramItem) {
            if(getActivity() != null) {
                Intent intent = new Intent(getActivity(), ProgramItemActivity.class).putExtra("extra_program_item", item);

                // The crossfade is used only on Lollipop and later, and the same flag is passed to
                // the activity. On older versions options stays null and the activity starts
                // without a shared transition.
                boolean crossFadeTransition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                intent.putExtra("extra_with_crossfade_transition", crossFadeTransition);
                Bundle options = null;

                if(crossFadeTransition) {
                    CrossfadeTransition.putTransitionName(intent, view);
                    options = CrossfadeTransition.makeTransitionBundle(getActivity(), view);
                }
                getActivity().startActivity(intent, options);
            }
        } else if(item instanceof Spot) {
            if(getActivity() != null) {
                MapFragment mapFragment = new MapFragmentBuilder().setSpot((Spot) item).build();
                // Spots and friends both open a MapFragment built for the clicked item, posted as
                // an OpenFragmentEvent with 2 for its receiver to show.
                EventBus.getDefault().post(new OpenFragmentEvent(mapFragment, 2));
            }
        } else if(item instanceof Article) {
            if(getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ArticleActivity.class).putExtra("extra_news_item", item));
            }
        } else if(item instanceof Friend) {
            if(getActivity() != null) {
                MapFragment mapFragment = new MapFragmentBuilder().setFriend((Friend) item).build();
                EventBus.getDefault().post(new OpenFragmentEvent(mapFragment, 2));
            }
        } else if(item instanceof Artist) {
            if(getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ArtistActivity.class).putExtra("extra_artist", item));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be its CardButton model; views with any other tag or
        // no tag are ignored. Buttons are matched by the id given to each CardButton in
        // loadStreamItems.
        BaseModel item = (BaseModel) v.getTag();

        if(item == null || !(item instanceof CardButton)) return;

        if(item._id == R.id.button_show_articles) {
            if(getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ArticlesActivity.class));
            }
        } else if(item._id == R.id.button_show_artists) {
            if(getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ArtistsActivity.class));
            }
        } else if(item._id == R.id.button_show_friends) {
            // The friends, program and locations buttons switch tabs by posting TabOpenEvent with
            // 3, 1 and 2, while the articles and artists buttons start activities.
            EventBus.getDefault().post(new TabOpenEvent(3));
        } else if(item._id == R.id.button_show_program) {
            EventBus.getDefault().post(new TabOpenEvent(1));
        } else if(item._id == R.id.button_more_locations) {
            EventBus.getDefault().post(new TabOpenEvent(2));
        }
    }
}
