/*
 * Checks the analytics calls made as a user opens the main screen, opens a program item and
 * toggles its wishlist button. The logged-event lists of Firebase Analytics and Answers are taken
 * once per test and cleared before each phase, so index 0 is the first call of that phase and
 * assertLastEvent reads the latest Firebase event. The stored item's id and spot come back as
 * event parameters.
 */
package nl.rendaria.helpers;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app reports to Firebase Analytics and Answers. */
@RunWith(AppTestRunner.class)
public class AnalyticsTest {

    /**
     * These lists are read and cleared in place, so events logged later are expected in these same
     * objects.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Pair<String, Bundle>> firebase = FirebaseAnalytics.getInstance(app).getLoggedEvents();
    private final List<AnswersEvent<?>> answers = Answers.getInstance().getLoggedEvents();

    @Before
    public void clear() {
        shadowOf(app).clearStartedServices(); // no sync here
        firebase.clear();
        answers.clear();
    }

    @Test
    public void screensLogViewsAndTheWishlist() throws Exception {
        // Stored through the provider as sync would; its id 12 and spot 3 reappear below as
        // item_id and item_location_id.
        ProgramItem item = new ProgramItem();
        item._id = 12L;
        item.title = "Sunrise Jazz";
        item.spotId = 3;
        item.startDate = new Date();
        item.endDate = new Date();
        AppHost.put(item);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Settling lets the main screen's background loading finish before its view event is
        // checked.
        AppHost.settle();
        AppHost.assertLastEvent("view_item", "item_name=Stream view");
        assertEquals("Stream view", answers.get(0).getAttributes().get("contentName"));
        assertEquals("content_view", answers.get(0).getAttributes().get("contentType"));

        // Cleared again so that index 0 of answers is the detail screen's content view.
        firebase.clear();
        answers.clear();
        ProgramItemActivity detail = Robolectric.buildActivity(ProgramItemActivity.class,
                new Intent(app, ProgramItemActivity.class).putExtra("extra_program_item", item)).setup().get();
        AppHost.assertLastEvent("view_item", "item_id=12", "item_name=Sunrise Jazz", "content_type=program");
        assertTrue(answers.get(0) instanceof ContentViewEvent);
        assertEquals("12", answers.get(0).getAttributes().get("contentId"));
        // The first click adds the item, logging score=1 with the item's details; the second
        // removes it, logging score=0, while Answers records ratings 1 and then 0 at indices 1 and
        // 2, after the content view at index 0.
        detail.findViewById(R.id.fab).performClick();
        AppHost.assertLastEvent("add_to_wishlist", "score=1", "item_id=12", "item_name=Sunrise Jazz", "item_location_id=3");
        detail.findViewById(R.id.fab).performClick();
        AppHost.assertLastEvent("add_to_wishlist", "score=0");
        assertTrue(answers.get(1) instanceof RatingEvent);
        assertEquals(1, answers.get(1).getAttributes().get("rating"));
        assertEquals(0, answers.get(2).getAttributes().get("rating"));
    }
}
