/*
 * Hosts a ProgramPagerFragment for the Tag passed as extra_tag, and finishes immediately when that
 * extra is absent.
 */
package nl.rendaria.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.fragments.ProgramPagerFragment;
import nl.rendaria.wonderfeel.R;

public class ProgramByTagActivity extends BaseActivity {

    Tag tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = getIntent().getParcelableExtra("extra_tag");
        if (tag == null) {
            finish();
            return;
        }

        // The layout is set only after the tag check, so a missing tag never inflates it. The
        // fragment is added on first creation only, since the fragment manager restores it after
        // recreation.
        setContentView(R.layout.activity_program_by_tag);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, ProgramPagerFragment.newInstance(tag))
                    .commit();
        }
    }
}
