/*
 * Shows an artist's detail page: a header image and a card list with an info section and, once
 * loaded, the artist's program items. onViewCreated injects dependencies, reads the Artist from
 * the arguments, builds the recycler and a first card list, then starts a raw SQL loader for
 * program items joined to this artist. Each finished load replaces programItems and rebuilds the
 * whole card list through buildCards. Taps on program item cards open ProgramItemActivity with
 * that item; other cards ignore taps.
 */
package nl.rendaria.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import nl.rendaria.adapters.CardsAdapter;
import nl.rendaria.app.R;
import nl.rendaria.app.databinding.FragmentArtistBinding;
import nl.rendaria.helpers.ArtistDetailToolbarController;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.helpers.RawQueryLoader;
import nl.rendaria.model.CardButton;
import nl.rendaria.model.CardHeader;
import nl.rendaria.model.InfoItem;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.decoration.CardsDecoration;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class ArtistFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, ItemClickSupport.OnItemClickListener {

    /**
     * The argument key must match the one read in onViewCreated.
     */
    public static ArtistFragment newInstance(Parcelable artist) {
        ArtistFragment fragment = new ArtistFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_artist", artist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The provider itself is kept, so onCreateLoader asks it for a loader each time one is
     * created.
     */
    Provider<RawQueryLoader> rawQueryLoaderProvider;
    ArtistDetailToolbarController toolbarController;

    private FragmentArtistBinding binding;
    Artist artist;
    private CardsAdapter adapter;
    /**
     * Starts empty, so the first buildCards call shows only the info section until the loader
     * delivers rows.
     */
    List<ProgramItem> programItems = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArtistBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component is set in BaseFragment.onCreate; injecting here fills toolbarController
        // and rawQueryLoaderProvider, which setupRecycler and onCreateLoader need.
        component.inject(this);
        // The artist must be set before buildCards reads its description and Glide loads its
        // image.
        artist = getArguments().getParcelable("extra_artist");

        setupRecycler();
        buildCards();

        Glide.with(this)
                .load(artist.image)
                .into(binding.image);

        // On a fresh view initLoader reuses any existing loader with this id and its last result;
        // on restore restartLoader discards it and queries again.
        if (savedInstanceState == null) {
            getLoaderManager().initLoader(R.id.loader_artist_program, null, this);
        } else {
            getLoaderManager().restartLoader(R.id.loader_artist_program, null, this);
        }

        if (savedInstanceState == null) {
            analyticsHelper.logItemViewWithLongId(artist.name == null ? "Artist" : artist.name, artist._id, "artist");
        }
    }

    /**
     * Rebuilds the full list every time; e.g. with 3 program items it is header, info, button,
     * header, 3 items, button, 8 cards, and with none only the first 3.
     */
    private void buildCards() {
        List<BaseModel> items = new ArrayList<>();

        items.add(new CardHeader(2131755026L, nl.rendaria.wonderfeel.R.drawable.ic_info,
                getResources().getString(nl.rendaria.wonderfeel.R.string.info_title)));
        InfoItem item = new InfoItem(artist.description);
        item._id = 2131755024L;
        items.add(item);
        items.add(new CardButton(2131755025L, null, null));

        // The program section, with its header and trailing button, is added only when at least
        // one program item was loaded.
        if (programItems.size() > 0) {
            items.add(new CardHeader(2131755044L, nl.rendaria.wonderfeel.R.drawable.ic_program,
                    getResources().getString(nl.rendaria.wonderfeel.R.string.program)));
            items.addAll(programItems);
            items.add(new CardButton(2131755043L, null, null));
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        adapter = new CardsAdapter();
        adapter.setSmallItems(true);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.addItemDecoration(new CardsDecoration(getContext()));
        binding.recyclerView.setLayoutManager(layoutManager);
        // The toolbar controller receives this list's scroll events.
        binding.recyclerView.addOnScrollListener(toolbarController);

        ItemClickSupport.addTo(binding.recyclerView)
                .setOnItemClickListener(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        RawQueryLoader loader = rawQueryLoaderProvider.get();
        // The ? placeholder is bound to the artist id below, and rows come back in start date
        // order.
        loader.setQuery("SELECT p.* FROM ProgramItem AS p INNER JOIN Artist AS a ON p.artistId = a._id WHERE a._id = ? ORDER BY p.startDate");
        loader.setSelectionArgs(new String[]{String.valueOf(artist._id)});
        loader.setContentUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(ProgramItem.class));
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        // Clearing before adding makes each delivered cursor replace the previous items instead of
        // appending to them.
        programItems.clear();
        programItems.addAll(CupboardFactory.cupboard().withCursor(data).list(ProgramItem.class));
        buildCards();
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        BaseModel item = adapter.getItem(position);

        // Headers, info and button cards are not ProgramItems, so taps on them do nothing.
        if (item instanceof ProgramItem && getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProgramItemActivity.class).putExtra("extra_program_item", item);
            getActivity().startActivity(intent);
        }
    }
}
