/*
 * Shows the program as a swipeable pager with one page and tab per program date, optionally
 * limited to a tag passed in through the arguments. onViewCreated builds the adapter from
 * ProgramUtils' date strings and links the tabs to the pager. On first display it moves to the day
 * of the current program item, and it saves a flag so that a recreated fragment does not jump
 * again. Child pages that implement ProgramPagerChildContract are asked to refresh when the fab is
 * clicked, the tag selection changes or loader 8 finishes. getReferenceDate parses the date string
 * of the visible page.
 */
package nl.rendaria.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import nl.rendaria.adapters.ProgramPagerAdapter;
import nl.rendaria.model.ProgramPagerChildContract;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.ui.activity.BaseActivity;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;

public class ProgramPagerFragment extends ProgramBaseFragment {
    @BindView(nl.rendaria.app.R.id.pager)
    ViewPager mPager;
    @BindView(nl.rendaria.app.R.id.tabs)
    TabLayout mTabs;

    @BindView(R.id.toolbar)
    ViewGroup mToolbar;
    @BindView(nl.rendaria.app.R.id.title)
    TextView mTitleView;
    @BindView(R.id.up)
    ImageView mUpView;

    public static ProgramPagerFragment newInstance() {
        return ProgramPagerFragment.newInstance(null);
    }

    /**
     * With a null tag no arguments bundle is attached at all; the no-argument overload takes this
     * path.
     */
    public static ProgramPagerFragment newInstance(@Nullable Tag tag) {
        ProgramPagerFragment f = new ProgramPagerFragment();
        if (tag != null) {
            Bundle args = new Bundle();
            args.putParcelable("extra_tag", tag);
            f.setArguments(args);
        }
        return f;
    }

    public ProgramPagerFragment() {
    }

    /**
     * True once the automatic jump to the current item's day has been attempted; it is kept across
     * recreation under "first_query".
     */
    private boolean initialQueryDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setBackgroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.primaryColor, null));

        // Without a filter tag the plain program title is shown; with one, the title includes the
        // tag's label and the up arrow is shown and routed to onClick.
        if (filterTag == null) {
            mTitleView.setText(R.string.program);
        }else {
            mTitleView.setText(getResources().getString(R.string.selected_tag_title, filterTag.label));
            mUpView.setVisibility(View.VISIBLE);
            mUpView.setOnClickListener(this);
        }

        // The order of this list fixes the page indices that the jump below and getReferenceDate
        // both rely on.
        List<String> dates = ProgramUtils.getProgramDates(getContext());
        ProgramPagerAdapter adapter = new ProgramPagerAdapter(getContext(), getChildFragmentManager(), dates);
        mPager.setAdapter(adapter);
        mTabs.setupWithViewPager(mPager);

        // The flag is restored before the check below, so after recreation the pager keeps its
        // restored page instead of moving to today's item.
        if (savedInstanceState != null) {
            initialQueryDone = savedInstanceState.getBoolean("first_query", false);
        }
        if (!initialQueryDone) {
            ProgramItem currentProgramItem = ProgramUtils.getCurrentProgramItem(getContext());
            if (currentProgramItem != null) {
                // The item's start date is formatted with the default date format and compared as
                // a string with each page's date. If nothing matches, the pager stays on its first
                // page.
                String date = ProgramUtils.formatDate(currentProgramItem.startDate, DateFormat.getDateInstance());
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (date.equals(adapter.getDates().get(i))) {
                        mPager.setCurrentItem(i, true);
                        break;
                    }
                }
            }
            // Set even when there is no current item or no matching page, so the jump is attempted
            // only once per fragment lifetime.
            initialQueryDone = true;
        }

        // Logged only on first creation, not when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            analyticsHelper.logContentView("Program view");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before the super call, together with the rest of the fragment state.
        outState.putBoolean("first_query", initialQueryDone);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The fab refreshes the child pages, and the up arrow (shown only when filtering by tag)
        // navigates up through the hosting BaseActivity.
        if (v == mFab) {
            refreshChildFragments();
        }else if (v == mUpView) {
            ((BaseActivity)getActivity()).navigateUp();
        }
    }

    @Override
    public void onSelectionChanged(Tag tag, boolean selected) {
        super.onSelectionChanged(tag, selected);
        refreshChildFragments();
    }

    @Override
    public Date getReferenceDate() {
        // Reads the date string of the current page and parses it with the same default date
        // format used for the tabs. A ParseException is rethrown unchecked because the method
        // cannot return a date without it.
        String date = ((ProgramPagerAdapter)mPager.getAdapter()).getDates().get(mPager.getCurrentItem());
        try {
            return DateFormat.getDateInstance().parse(date);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Tells every child fragment that implements ProgramPagerChildContract to reload; a null
     * manager or fragment list is skipped, and other children are ignored.
     */
    private void refreshChildFragments() {
        if (getChildFragmentManager() != null) {
            if (getChildFragmentManager().getFragments() != null) {
                for (Fragment f : getChildFragmentManager().getFragments()) {
                    if (f instanceof ProgramPagerChildContract) {
                        ((ProgramPagerChildContract)f).onDataChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        super.onLoadFinished(loader, data);
        // Only loader 8 triggers a refresh of the pages; every loader result still reaches the
        // base class first.
        if (loader.getId() == 8) {
            refreshChildFragments();
        }
    }
}
