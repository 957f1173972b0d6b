package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import nl.rendaria.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Date;
import nl.rendaria.ui.fragments.ArticleFragment;
import nl.rendaria.ui.fragments.ArticlesFragment;
import nl.rendaria.ui.fragments.ArtistFragment;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ArtistActivity, ArticleActivity and ArticlesActivity show the item they are opened for.
 */
@RunWith(AppTestRunner.class)
public class DetailActivitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Article article() {
        Article article = new Article();
        article._id = 4L;
        article.title = "Doors open at eight";
        article.content = "See you there";
        article.publishDate = new Date();
        return article;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void artistActivityShowsTheArtist() {
        Artist artist = new Artist();
        artist._id = 3L;
        artist.name = "The Openers";
        ArtistActivity activity = Robolectric.buildActivity(ArtistActivity.class,
                new Intent(context, ArtistActivity.class).putExtra("extra_artist", artist)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArtistFragment);
        assertEquals("The Openers", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void articleActivityShowsTheArticle() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(context, ArticleActivity.class).putExtra("extra_news_item", article())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArticleFragment);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertTrue(showsText(list, "Doors open at eight"));
    }

    @Test
    public void articlesActivityListsTheArticles() throws InterruptedException {
        cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Article.class), article());
        ArticlesActivity activity = Robolectric.buildActivity(ArticlesActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArticlesFragment);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The cursor loader queries on a background thread.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertTrue(showsText(list, "Doors open at eight"));
    }
}
