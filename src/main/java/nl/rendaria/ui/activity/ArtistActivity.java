/*
 * Shows one artist. It reads the artist from the extra_artist extra, adds its ArtistFragment only
 * on first creation, and puts the artist name in the toolbar's own title view. On every resume it
 * hands its toolbar to the shared controller, so that scrolling in the fragment moves this
 * toolbar.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import nl.rendaria.app.databinding.ActivityArtistBinding;
import nl.rendaria.helpers.ArtistDetailToolbarController;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.ui.fragments.ArtistFragment;
import nl.rendaria.wonderfeel.R;

/**
 * Activity that displays an artist using the {@link ArtistFragment}. The fragment's list scroll
 * drives this activity's toolbar through the shared {@link ArtistDetailToolbarController}.
 */
public class ArtistActivity extends BaseActivity {

    /**
     * Filled by the second inject call in onCreate.
     */
    ArtistDetailToolbarController toolbarController;

    private ActivityArtistBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has already filled its own fields; this call also fills toolbarController.
        component.inject(this);
        binding = ActivityArtistBinding.inflate(getLayoutInflater());
        // This is the View overload of setContentView, not BaseActivity's layout-id overload, so
        // ButterKnife does not bind here; views are reached through binding.
        setContentView(binding.getRoot());

        Artist artist = getIntent().getParcelableExtra("extra_artist");
        // Without an artist there is nothing to show, and artist.name below would throw, so the
        // screen closes at once.
        if (artist == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, ArtistFragment.newInstance(artist))
                    .commit();
        }
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        binding.title.setText(artist.name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is shared, so the activity in front hands it its views again.
        toolbarController.setViews(binding.toolbar);
    }
}
