/*
 * Opens the artist, article and articles screens and checks each hosts the matching fragment and
 * shows the expected text. The artist and article are handed over as intent extras; the articles
 * list instead reads a stored article and is polled until it appears, since it loads in the
 * background.
 */
package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Date;
import nl.rendaria.ui.fragments.ArticleFragment;
import nl.rendaria.ui.fragments.ArticlesFragment;
import nl.rendaria.ui.fragments.ArtistFragment;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ArtistActivity, ArticleActivity and ArticlesActivity show the item they are opened for.
 */
@RunWith(AppTestRunner.class)
public class DetailActivitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds article 4 published now; only the list test stores it.
     */
    private static Article article() {
        Article article = new Article();
        article._id = 4L;
        article.title = "Doors open at eight";
        article.content = "See you there";
        article.publishDate = new Date();
        return article;
    }

    /**
     * Lays the view out and returns its texts, one per line, which the tests search for a title
     * followed by a newline.
     */
    private static String shown(View view) {
        return AppHost.texts(AppHost.laidOut(view));
    }

    @Test
    public void artistActivityShowsTheArtist() {
        Artist artist = new Artist();
        artist._id = 3L;
        artist.name = "The Openers";
        ArtistActivity activity = Robolectric.buildActivity(ArtistActivity.class,
                new Intent(context, ArtistActivity.class).putExtra("extra_artist", artist)).setup().get();
        // Running the main looper lets pending fragment and view work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArtistFragment);
        // The name shows on opening, over the header of a page too short to scroll.
        String shown = shown(activity.getWindow().getDecorView());
        // The shown text is the failure message, so a miss prints what was on screen.
        assertTrue(shown, shown.contains("The Openers\n"));
    }

    @Test
    public void articleActivityShowsTheArticle() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(context, ArticleActivity.class).putExtra("extra_news_item", article())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArticleFragment);
        // The title shows in the article fragment's list.
        assertTrue(shown(activity.findViewById(R.id.recycler_view)).contains("Doors open at eight\n"));
    }

    @Test
    public void articlesActivityListsTheArticles() throws InterruptedException {
        // Stored before the screen starts, so its load can find it.
        AppHost.put(article());
        ArticlesActivity activity = Robolectric.buildActivity(ArticlesActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArticlesFragment);

        View list = activity.findViewById(R.id.recycler_view);
        // until returns whether the condition came true, so a timeout fails here.
        assertTrue(AppHost.until(() -> shown(list).contains("Doors open at eight\n")));
    }
}
