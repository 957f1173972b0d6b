/*
 * Feeds view links to RedirectActivity and checks that it finishes itself and forwards to the
 * right screen: a tab link to MainActivity on that tab, an articles link without an id to the news
 * list, and an unknown link to the main screen.
 */
package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import nl.rendaria.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.ui.fragments.FriendsFragment;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RedirectActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds RedirectActivity for a view intent, requires that it has finished itself, and returns
     * the intent it started.
     */
    private Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, RedirectActivity.class);
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, view).setup().get();
        assertTrue(redirect.isFinishing());
        return shadowOf(redirect).getNextStartedActivity();
    }

    @Test
    public void tabLinkOpensThatTab() {
        Intent next = follow("rendaria://friends");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Starting MainActivity with the forwarded intent shows that the tab survives the
        // redirect.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FriendsFragment);
    }

    @Test
    public void articlesLinkWithoutAnIdOpensTheNews() {
        // Without an id the link opens the news list rather than a single article.
        assertEquals(ArticlesActivity.class.getName(), follow("rendaria://articles").getComponent().getClassName());
    }

    @Test
    public void unknownLinkFallsBackToTheMainScreen() {
        // A host the redirect does not know still lands on the main screen.
        assertEquals(MainActivity.class.getName(), follow("rendaria://nowhere").getComponent().getClassName());
    }
}
