/*
 * The Page comes from the extra_page intent extra, and without it the activity finishes at once.
 * Otherwise the folder fragment is added, and the toolbar becomes the action bar with an up
 * button, the page title and the primary color.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import nl.rendaria.model.sync.Page;
import nl.rendaria.ui.fragments.PagesFragment;
import nl.rendaria.util.PageUtils;
import nl.rendaria.wonderfeel.R;

/**
 * Activity that displays a page folder using the {@link PagesFragment}.
 */
public class PageFolderActivity extends BaseActivity {

    private Page page;

    /**
     * Set by the generated view binder, which nulls it again on unbind.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder_linear);

        page = getIntent().getParcelableExtra("extra_page");
        if (page == null) {
            finish();
            return;
        }
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, PagesFragment.newInstance(page))
                    .commit();
        }
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setTitle(page.title);
        mToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null));
        if (savedInstanceState == null) {
            // Logged only on first creation, so configuration changes do not repeat the view
            // event.
            analyticsHelper.logItemViewWithLongId(PageUtils.getDisplayName(page), page._id, "page");
        }
    }
}
