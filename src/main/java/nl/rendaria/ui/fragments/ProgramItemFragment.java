/*
 * Shows one program item on a collapsing-toolbar detail screen and lets the user open its spot,
 * its tags or its video, and toggle its added flag. The item arrives as a parcelable argument that
 * onCreate reads before loading its relations. onViewCreated colors the toolbar, app bar and
 * status bar from the item, starts two loaders and fills the views at once from that first copy.
 * When the loaders finish, handleLoadResult swaps programItem for the stored row and refills the
 * views, and builds tag chips from the join query. Injection in onCreate must precede
 * onCreateLoader, which uses the injected loader provider.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.app.R;
import nl.rendaria.app.databinding.ListItemTagBinding;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.helpers.ParallaxScroller;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.model.contentblocks.ContentBlock;
import nl.rendaria.model.contentblocks.YouTube;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.ProgramByTagActivity;
import nl.rendaria.ui.activity.SpotActivity;
import nl.rendaria.util.IntentHelper;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.util.ScreenUtils;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.parceler.apache.commons.collections.CollectionUtils;

public class ProgramItemFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    /**
     * Filled by the view binder once the layout is inflated; each field is null before binding and
     * after unbinding.
     */
    @BindView(R.id.root) NestedScrollView mRootView;
    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.toolbar) Toolbar mToolbarView;
    @BindView(R.id.appbar) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarView;
    @BindView(R.id.time) TextView mTimeView;
    @BindView(R.id.tags_container) LinearLayout mTagsContainer;
    @BindView(R.id.tags_flex_box_layout) FlexboxLayout mTagsFlexBoxLayout;
    @BindView(R.id.stage_wrapper) LinearLayout mStageWrapperView;
    @BindView(R.id.stage) TextView mStageView;
    @BindView(R.id.body) TextView mBodyView;
    @BindView(R.id.youtube_wrapper) ViewGroup mYoutubeWrapper;
    @BindView(R.id.youtube) ViewGroup mYoutubeContent;
    @BindView(R.id.youtube_title) TextView mYoutubeTitle;
    @BindView(R.id.youtube_image) ImageView mYoutubeImage;
    @BindView(R.id.fab) FloatingActionButton mFabView;

    /**
     * Dutch locale, so weekday and month names come out in Dutch. populateViews combines both
     * formatters into one line such as "20:30 - 22:00, " followed by the Dutch weekday, day number
     * and month name.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("nl"));
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM", new Locale("nl"));


    /**
     * A provider rather than a single loader, so onCreateLoader asks for a loader each time the
     * tags loader is created.
     */
    @Inject Provider<RawQueryLoader> rawQueryLoaderProvider;


    /**
     * Starts as the argument copy and is replaced by the stored row once the item loader returns;
     * the fab flips its added flag in place.
     */
    ProgramItem programItem;
    /**
     * Null until the tags loader returns at least one row; bindTags hides the tag section when it
     * is null or empty.
     */
    private List<Tag> tags;


    /**
     * Stores the item under the same key that onCreate reads back; a null argument leaves
     * programItem null.
     */
    public static Fragment newInstance(Parcelable argProgramItem) {
        Fragment f = new ProgramItemFragment();
        Bundle args = new Bundle();

        args.putParcelable("extra_program_item", argProgramItem);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated starts the loaders, because onCreateLoader reads
        // rawQueryLoaderProvider and the click and view logging use analyticsHelper.
        RendaRiaApplication.getComponent(getContext()).inject(this);

        programItem = getArguments().getParcelable("extra_program_item");

        // Relations are loaded only for a non-null item, and before any view is filled, so
        // populateViews sees them on its first run.
        if (programItem != null) {
            Log.e("ProgramItemFragment", "onCreate: " + programItem._id);
            DbUtils.loadRelations(getContext(), programItem);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(nl.rendaria.wonderfeel.R.layout.fragment_program_item, container, false);
    }


    /**
     * Runs after the layout is bound, so every view field is set. Listeners and colors come first,
     * then the loaders, then populateViews from the argument copy, so the screen is filled before
     * the database answers.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Setup expanded toolbar title margin:
        mCollapsingToolbarView.setExpandedTitleMarginStart(getResources().getDimensionPixelSize(nl.rendaria.wonderfeel.R.dimen.inset_big));

        // Setup parallax scroll:
        mRootView.getViewTreeObserver().addOnScrollChangedListener(new ParallaxScroller(mRootView, mImageView, 0.5F));

        // The stage row, the fab and, once a video is shown, the video content all route to
        // onClick, which tells them apart by identity.
        mStageWrapperView.setOnClickListener(this);
        mFabView.setOnClickListener(this);
        mFabView.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getActivity().getResources(), nl.rendaria.wonderfeel.R.color.secondaryColor, null)));

        // One color drives the collapsed toolbar scrim and the app bar background. On API 21 and
        // later it also sets a status bar color that ScreenUtils derives from it;
        // setStatusBarColor exists only from that level.
        int dominantColor = ProgramUtils.getDominantColor(getContext(), programItem);

        mCollapsingToolbarView.setContentScrimColor(dominantColor);

        mAppBarLayout.setBackgroundColor(dominantColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ScreenUtils.toStatusBarColor(dominantColor));
        }

        // On first creation initLoader starts a loader or reuses an existing one. After a restore,
        // restartLoader discards any old loader and queries again, so the new views get fresh
        // results.
        if (savedInstanceState == null) {
            getActivity().getSupportLoaderManager().initLoader(R.id.loader_program_item, null, this);
            getActivity().getSupportLoaderManager().initLoader(R.id.loader_program_item_tags, null, this);
        }
        else {
            getActivity().getSupportLoaderManager().restartLoader(R.id.loader_program_item, null, this);
            getActivity().getSupportLoaderManager().restartLoader(R.id.loader_program_item_tags, null, this);
        }

        // Fills the views now from the argument copy; handleLoadResult calls populateViews again
        // with the stored row.
        populateViews();

        // Starts the postponed enter transition after 200 ms. This is a fallback for when no image
        // request was made or Glide has not called back; the Glide listener may start it sooner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPostponedTransition();
                }
            }, 200L);
        }

        // Logs the view only on first creation, so a restore does not count twice; a null title is
        // logged as "Program".
        if (savedInstanceState == null)
            analyticsHelper.logItemViewWithLongId(programItem.title == null ? "Program" : programItem.title, programItem._id, "program");
    }

    /**
     * The delayed runnable can fire after the fragment is detached, so a missing activity is
     * skipped.
     */
    void startPostponedTransition() {
        if (getActivity() != null) {
            getActivity().startPostponedEnterTransition();
        }
    }

    /**
     * Runs from onViewCreated and again after every item load, each time using whatever
     * programItem holds at that moment.
     */
    private void populateViews() {
        mCollapsingToolbarView.setTitle(programItem.title);

        // The fab icon mirrors the added flag; onClick sets the same two icons after toggling it.
        if (programItem.added) {
            mFabView.setImageResource(nl.rendaria.wonderfeel.R.drawable.ic_heart);
        }
        else {
            mFabView.setImageResource(nl.rendaria.wonderfeel.R.drawable.ic_heart_outlined);
        }

        // Example: a start at 09:05 and an end at 10:00 give "09:05 - 10:00, " followed by the
        // Dutch weekday, day and month of the start. The date shown is always the start's.
        mTimeView.setText(String.format("%1$s - %2$s, %3$s", timeFormat.format(programItem.startDate),
                timeFormat.format(programItem.endDate), dateFormat.format(programItem.startDate)));

        // Fetches the spot from the database when only its id is known. An id of 0 or less is
        // treated as no spot, and then the stage row opens nothing in onClick.
        if (programItem.spot == null && programItem.spotId > 0) {
            programItem.spot = DbUtils.getSpot(getContext(), String.valueOf(programItem.spotId));
        }

        // Populate stage
        if (programItem.spotName != null)
            mStageView.setText(programItem.spotName);
        else
            mStageWrapperView.setVisibility(View.GONE);

        // Populate image
        if (programItem.image != null) {
            // Both callbacks start the postponed enter transition, so it is not left waiting on
            // the image. Returning false lets Glide still apply its normal result or error
            // handling to the target.
            Glide.with(this)
                    .load(programItem.image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().startPostponedEnterTransition();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().startPostponedEnterTransition();
                            }
                            return false;
                        }
                    })
                    .into(mImageView);
        }

        // Populate body
        mBodyView.setLinkTextColor(ResourcesCompat.getColor(mBodyView.getContext().getApplicationContext().getResources(), nl.rendaria.wonderfeel.R.color.secondaryColor, null));
        // LinkMovementMethod makes links in the HTML body clickable, and the line above gives
        // those links the secondary color.
        mBodyView.setMovementMethod(LinkMovementMethod.getInstance());

        // The body falls back from the item's description to the artist's, then to the spot's. If
        // all three are empty, the body text is left as it was.
        if (!TextUtils.isEmpty(programItem.description)) {
            mBodyView.setText(Html.fromHtml(programItem.description));
        }
        else if (programItem.artist != null && !TextUtils.isEmpty(programItem.artist.description)) {
            mBodyView.setText(Html.fromHtml(programItem.artist.description));
        }
        else  if (programItem.spot != null && !TextUtils.isEmpty(programItem.spot.description)){
            mBodyView.setText(Html.fromHtml(programItem.spot.description));
        }

        bindYoutubeBlock();
    }

    private void bindYoutubeBlock() {
        // The video card is shown only when the first content block is a YouTube block that
        // reports itself valid. Any other first block, or no blocks at all, hides the wrapper;
        // blocks after the first are never read.
        if (programItem.content == null || programItem.content.contentBlocks == null || programItem.content.contentBlocks.size() <= 0
                || !(programItem.content.contentBlocks.get(0) instanceof YouTube) || !((YouTube) programItem.content.contentBlocks.get(0)).isValid()) {
            mYoutubeWrapper.setVisibility(View.GONE);
        }
        else {
            YouTube youTube = (YouTube)programItem.content.contentBlocks.get(0);

            mYoutubeWrapper.setVisibility(View.VISIBLE);
            mYoutubeTitle.setText(youTube.title);
            Glide.with(this).load(youTube.image).placeholder(nl.rendaria.wonderfeel.R.color.grey).into(mYoutubeImage);

            // The click goes on the content view rather than the wrapper, and onClick checks the
            // first block's type again before opening the link.
            mYoutubeContent.setOnClickListener(this);
        }
    }


    /**
     * Rebuilds the chips from tags. removeAllViews runs first, so a second load replaces the chips
     * instead of adding to them. A null or empty list hides the whole container.
     */
    private void bindTags() {
        if (CollectionUtils.isEmpty(tags)) {
            mTagsContainer.setVisibility(View.GONE);
        }
        else {
            mTagsFlexBoxLayout.removeAllViews();

            // tag is final, so each chip's listener captures its own tag and opens that tag when
            // clicked.
            for (final Tag tag : tags) {
                ListItemTagBinding listItemTagBinding = ListItemTagBinding.inflate(LayoutInflater.from(getContext()));
                listItemTagBinding.text.setText(tag.label);
                listItemTagBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTagActivity(tag, view);
                    }
                });

                mTagsFlexBoxLayout.addView(listItemTagBinding.getRoot());
            }

            mTagsContainer.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Starts the tag list screen with the tag under "extra_tag", and does nothing once the
     * fragment is detached.
     */
    void openTagActivity(Tag tag, View v) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProgramByTagActivity.class);
            intent.putExtra("extra_tag", tag);

            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onClick(View view) {
        // Views are matched by reference against the bound fields; a click from any other view
        // falls through all branches.
        if (mStageWrapperView == view) {
            if (getActivity() != null && programItem.spot != null) {
                // Map-only spots open MainActivity with the spot as a new, cleared task. Other
                // spots open SpotActivity on top. Without a spot the row opens nothing.
                if (programItem.spot.mapOnly) {
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .putExtra("extra_spot", programItem.spot)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                else {
                    getActivity().startActivity(new Intent(getActivity(), SpotActivity.class)
                            .putExtra("extra_spot", programItem.spot));
                }

            }
        }
        else if (mFabView == view) {
            // Flips the flag, then writes the whole item through the ProgramItem provider URI with
            // put, so every in-memory field of programItem is stored. Finally it updates the icon
            // and logs the change.
            programItem.added = !programItem.added;

            CupboardFactory.cupboard().withContext(getContext()).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), ProgramItem.class, programItem);

            if (programItem.added) {
                mFabView.setImageResource(nl.rendaria.wonderfeel.R.drawable.ic_heart);
            }
            else {
                mFabView.setImageResource(nl.rendaria.wonderfeel.R.drawable.ic_heart_outlined);
            }

            analyticsHelper.logAddToWishlist(programItem);
        }
        else if (mYoutubeContent == view) {
            // Reached only after bindYoutubeBlock found a valid YouTube first block and set this
            // listener.
            ContentBlock contentBlock = programItem.content.contentBlocks.get(0);

            if (contentBlock instanceof YouTube) {
                YouTube youTube = (YouTube)contentBlock;

                IntentHelper.openLink(getActivity(), youTube.url);
            }
        }
    }


    /**
     * Builds one of two loaders by id. The item loader selects the ProgramItem row with this _id
     * through the content provider. The tags loader is a raw query from the injected provider. Any
     * other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader loader = null;

        if (id == R.id.loader_program_item) {
            loader = new CursorLoader(getContext(), UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class), null, "_id = ?", new String[] { String.valueOf(programItem._id) }, null);
        }
        else if (id == R.id.loader_program_item_tags) {
            loader = rawQueryLoaderProvider.get();

            ((RawQueryLoader)loader).setQuery("SELECT t.* FROM Tag AS t INNER JOIN Taggable AS te ON te.tagId = t._id INNER JOIN ProgramItem AS p ON p.taggableId = te.taggableId WHERE p._id = ?");
            ((RawQueryLoader)loader).setSelectionArgs(new String[] { String.valueOf(programItem._id) });
        }

        return loader;
    }



    /**
     * Drops results from abandoned loaders, empty cursors and a detached fragment. An empty result
     * therefore leaves the current item, or the tags and their container, as they were.
     */
    public void handleLoadResult(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == R.id.loader_program_item) {
            if (!loader.isAbandoned() && data.getCount() > 0 && getContext() != null) {
                // Reads the cursor's first row into a ProgramItem. Relations are loaded again for
                // this new object before the views are refilled.
                ProgramItem programItemResult = CupboardFactory.cupboard().withCursor(data).get(ProgramItem.class);

                if (programItemResult != null) {
                    programItem = programItemResult;
                    DbUtils.loadRelations(getContext(), programItem);
                    populateViews();
                }
            }
        }

        else if (loader.getId() == R.id.loader_program_item_tags) {
            if (!loader.isAbandoned() && data.getCount() > 0 && getContext() != null) {
                tags = CupboardFactory.cupboard().withCursor(data).list(Tag.class);
                bindTags();
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks signature hands over an Object; both loaders here produce a
        // Cursor.
        handleLoadResult(loader, (Cursor)data);
    }


    @Override
    public void onLoaderReset(Loader loader) {
        // Marks the loader abandoned, so handleLoadResult ignores any result that still arrives
        // from it.
        loader.abandon();
    }


}
