/*
 * Builds one day-grid fragment page per date string and titles each page with that date
 * reformatted, drawn in the Ubuntu regular font when it loads. The date list is kept as given and
 * read by position in getItem, getCount and getPageTitle.
 */
package nl.rendaria.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableStringBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import nl.rendaria.helpers.RendaRiaDateFormat;
import nl.rendaria.ui.fragments.ProgramDayGridFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ProgramPagerAdapter extends FragmentPagerAdapter {

    private final List<String> dates;
    private Typeface typeface;

    public ProgramPagerAdapter(Context context, FragmentManager fm, List<String> dates) {
        super(fm);
        typeface = TypefaceUtils.load(context.getAssets(), "fonts/Ubuntu-R.ttf");
        this.dates = dates;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 2, for example, gets the third date and the number 102.
        return ProgramDayGridFragment.newInstance(dates.get(position), position + 100);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Date date;
        try {
            // Each string must parse with the default locale's date format; one that doesn't makes
            // this call throw a RuntimeException.
            date = DateFormat.getDateInstance().parse(dates.get(position));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        CharSequence title = new RendaRiaDateFormat().format(date);
        // When the font loaded, the span covers the whole title.
        if (typeface != null) {
            CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(typeface);
            SpannableStringBuilder spannable = new SpannableStringBuilder(title);
            spannable.setSpan(typefaceSpan, 0, title.length(), 0);
            title = spannable;
        }
        return title;
    }

    /**
     * Returns the held list itself.
     */
    public List<String> getDates() {
        return dates;
    }
}
