/*
 * Checks that colours from the stored event override the packaged colour resources when they are
 * read through the Application's resources, and that an event naming no colours falls back to the
 * packaged ones. The first test reads the primary, secondary and derived status colours and a
 * tinted drawable, then builds a screen to show its toolbar uses the same primary. The second
 * swaps the event through the AppResources event provider and compares against the base context's
 * resources as the packaged reference.
 */
package nl.rendaria.resources;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Event;
import nl.rendaria.ui.activity.ArticlesActivity;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;

/** The event's colours, read from the stored Event at app start, through the Application's getResources. */
@RunWith(AppTestRunner.class)
@Config(application = AppHost.StartedWithStoredEvent.class)
public class EventColoursTest {

    /**
     * The runner starts this Application with a stored event; its getResources returns
     * AppResources, which the cast in the second test relies on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedEventColoursTheApp() {
        Resources resources = app.getResources();
        assertEquals(Color.parseColor("#336699"), resources.getColor(R.color.primaryColor));
        assertEquals(Color.parseColor("#FF8800"), resources.getColor(R.color.secondaryColor, null));
        // The status colour is not stored with the event; it is the primary run through
        // ScreenUtils.getDarkerColor.
        assertEquals(ScreenUtils.getDarkerColor(Color.parseColor("#336699")), resources.getColor(R.color.statusColor));
        // The search icon is tinted with the secondary colour in SRC_IN mode, so the icon's shape
        // stays and only its colour changes.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF8800"), PorterDuff.Mode.SRC_IN),
                resources.getDrawable(R.drawable.ic_search_secondary, null).getColorFilter());
        // A screen's toolbar, coloured through the activity's resources.
        ArticlesActivity news = Robolectric.buildActivity(ArticlesActivity.class).setup().get();
        // The cast fails unless the toolbar's background is a plain ColorDrawable.
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) news.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void eventWithoutColoursKeepsThePackagedOnesAndDarkensTheStatusBar() {
        // A later sync hands over an event that names no colours.
        ((AppResources) app.getResources()).eventProvider.setEvent(new Event());
        // The base context bypasses AppResources, so its values are what the package ships with.
        Resources packaged = app.getBaseContext().getResources();
        int primary = packaged.getColor(R.color.primaryColor, null);
        assertEquals(primary, app.getResources().getColor(R.color.primaryColor));
        assertEquals(packaged.getColor(R.color.secondaryColor, null), app.getResources().getColor(R.color.secondaryColor));
        // Even without event colours the status bar is still derived, here from the packaged
        // primary.
        assertEquals(ScreenUtils.getDarkerColor(primary), app.getResources().getColor(R.color.statusColor));
    }
}
