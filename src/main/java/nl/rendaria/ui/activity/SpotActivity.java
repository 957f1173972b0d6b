/*
 * Shows a spot by adding a SpotFragment built from the extra_spot intent extra. It then installs
 * the bound toolbar as the action bar, with an up button and no title.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import nl.rendaria.ui.fragments.SpotFragment;
import nl.rendaria.wonderfeel.R;

public class SpotActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        // The extra is read only on first creation, because after recreation the fragment manager
        // restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, SpotFragment.newInstance(getIntent().getParcelableExtra("extra_spot")))
                    .commit();
        }
        // Runs on every creation, since the action bar setup belongs to this activity instance and
        // is not restored.
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
