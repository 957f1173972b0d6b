/*
 * Shows one ProgramItem, read from the extra_program_item extra, by adding a ProgramItemFragment
 * and setting the toolbar as the action bar. On first creation it picks the enter animation. When
 * extra_with_crossfade_transition is true, CrossfadeTransition prepares a crossfade shared
 * element. Otherwise, on Lollipop and later, it postpones the enter transition and gives each
 * shared element enter transition an arc path and a fast-out-slow-in interpolator. Leaving after a
 * transition first sets the window fade duration.
 */
package nl.rendaria.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.ArcMotion;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.widget.FrameLayout;

import butterknife.BindView;

import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.fragments.ProgramItemFragment;
import nl.rendaria.ui.transitions.CrossfadeTransition;
import nl.rendaria.wonderfeel.R;

/**
 * Activity that displays a single program item using the {@link ProgramItemFragment}.
 */
public class ProgramItemActivity extends BaseActivity {

    @BindView(R.id.root) FrameLayout mRoot;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        // The item's _id keys the crossfade shared element prepared below.
        ProgramItem programItem = getIntent().getParcelableExtra("extra_program_item");
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, ProgramItemFragment.newInstance(programItem))
                    .commit();

            if (getIntent().getBooleanExtra("extra_with_crossfade_transition", false)) {
                CrossfadeTransition.prepareSharedElement(this, mRoot, programItem._id);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Postponing holds the enter transition until startPostponedEnterTransition is
                // called for this activity, so the shared elements can be laid out first.
                postponeEnterTransition();

                // Give the shared element transitions a curved path and a material interpolator
                TransitionSet sharedElementEnter =
                        (TransitionSet) getWindow().getSharedElementEnterTransition();

                FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
                Transition t;
                // Each child transition of the set gets the one shared interpolator and its own
                // ArcMotion, so moving elements follow a curve instead of a straight line.
                for (int i = 0; i < sharedElementEnter.getTransitionCount(); i++) {
                    t = sharedElementEnter.getTransitionAt(i);
                    t.setInterpolator(fastOutSlowInInterpolator);
                    t.setPathMotion(new ArcMotion());
                }

            }
        }
        // Runs on every creation, including recreation, because the action bar belongs to this
        // activity instance.
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void finishAfterTransition() {
        // The fade duration is set before the superclass starts the exit transition, so the return
        // animation uses it.
        CrossfadeTransition.setWindowFadeDuration(this);
        super.finishAfterTransition();
    }
}
