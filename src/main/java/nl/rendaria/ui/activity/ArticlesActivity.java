/*
 * Hosts a new ArticlesFragment in the linear holder layout. The toolbar becomes the action bar,
 * with up navigation, the news title and the primary colour.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import nl.rendaria.ui.fragments.ArticlesFragment;
import nl.rendaria.wonderfeel.R;

/**
 * Activity that displays the news list using the {@link ArticlesFragment}.
 */
public class ArticlesActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder_linear);
        // Skipped on recreation, because the fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new ArticlesFragment())
                    .commit();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Called after setSupportActionBar, so the title appears in the toolbar.
        setTitle(R.string.news);
        // Resolved through BaseActivity.getResources, so the application's colour is used; the
        // null theme reads the plain colour value.
        toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null));
    }
}
