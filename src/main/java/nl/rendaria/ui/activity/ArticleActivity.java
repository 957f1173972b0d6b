/*
 * Hosts ArticleFragment for the news item passed as extra_news_item in the launching intent. The
 * toolbar becomes the action bar, with up navigation and no title.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import nl.rendaria.ui.fragments.ArticleFragment;
import nl.rendaria.wonderfeel.R;

/**
 * Activity that displays a news item using the {@link ArticleFragment}.
 */
public class ArticleActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        // On recreation the fragment manager restores the fragment itself, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, ArticleFragment.newInstance(getIntent().getParcelableExtra("extra_news_item")))
                    .commit();
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Hides the action bar title, so the toolbar shows the up arrow without text.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
