/*
 * Turns an app deep-link Uri into the Intent that opens the matching screen. Only the host and the
 * last path segment are read. The segment is used as an _id to load the entity from the content
 * provider, and the loaded object is put in the Intent as an extra. Missing entities fall back to
 * a MainActivity tab, or to the articles list, unless the link comes from inside the app.
 */
package nl.rendaria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.Page;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.ui.activity.ArticleActivity;
import nl.rendaria.ui.activity.ArticlesActivity;
import nl.rendaria.ui.activity.ArtistActivity;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.ui.activity.PageFileActivity;
import nl.rendaria.ui.activity.PageTextActivity;
import nl.rendaria.ui.activity.ProgramItemActivity;
import nl.rendaria.ui.activity.RedirectActivity;
import nl.rendaria.ui.activity.SpotActivity;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class SchemeParser {

    @Nullable
    public Intent parseIntent(Context context, Uri uri, boolean inApp) {
        // Returns null for a null uri or an unknown host.
        if (uri == null) return null;

        Intent intent = null;

        String host = uri.getHost();

        if ("stream".equals(host)) {
            intent = new Intent(context, MainActivity.class);
        } else if ("program".equals(host)) {
            if (uri.getLastPathSegment() != null) {
                // For example, a uri with host "program" and path "/42" looks up the ProgramItem
                // with _id 42.
                ProgramItem programItem = queryModel(context, ProgramItem.class, uri.getLastPathSegment());
                if (programItem != null) {
                    // The item's spot is loaded separately by spotId and attached before the item
                    // is put in the Intent.
                    programItem.spot = queryModel(context, Spot.class, String.valueOf(programItem.spotId));
                    intent = new Intent(context, ProgramItemActivity.class);
                    intent.putExtra("extra_program_item", programItem);
                } else if (inApp) {
                    // For a link from inside the app, an id that is not found yields null rather
                    // than a fallback screen.
                    return null;
                }
            }

            // Also reached when the uri has no path segment, which opens the program tab directly.
            if (intent == null) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab", "program");
            }
        } else if ("map".equals(host)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab", "map");
        } else if ("locations".equals(host)) {
            if (uri.getLastPathSegment() != null) {
                Spot spot = queryModel(context, Spot.class, uri.getLastPathSegment());
                if (spot != null) {
                    intent = new Intent(context, SpotActivity.class);
                    intent.putExtra("extra_spot", spot);
                } else if (inApp) {
                    return null;
                }
            }

            if (intent == null) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab", "locations");
            }
        } else if ("artists".equals(host)) {
            if (uri.getLastPathSegment() != null) {
                Artist artist = queryModel(context, Artist.class, uri.getLastPathSegment());
                if (artist != null) {
                    intent = new Intent(context, ArtistActivity.class);
                    intent.putExtra("extra_artist", artist);
                } else if (inApp) {
                    return null;
                }
            }

            // An artist link without a match falls back to the program tab, not a dedicated
            // artists tab.
            if (intent == null) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab", "program");
            }
        } else if ("friends".equals(host)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab", "friends");
        } else if ("pages".equals(host) || "info".equals(host)) {
            if (uri.getLastPathSegment() != null) {
                Page page = queryModel(context, Page.class, uri.getLastPathSegment());
                if (page != null) {
                    if (Page.TYPE_TEXT.equals(page.type)) {
                        intent = new Intent(context, PageTextActivity.class);
                        intent.putExtra("extra_page", page);
                    } else if (Page.TYPE_FILE.equals(page.type)) {
                        intent = new Intent(context, PageFileActivity.class);
                        intent.putExtra("extra_page", page);
                    } else if (Page.TYPE_WEBPAGE.equals(page.type)) {
                        intent = new Intent(context, RedirectActivity.class);
                        intent.putExtra("page", page);
                    }
                } else if (inApp) {
                    return null;
                }
            }

            // A found page whose type is none of the three also ends up on the pages tab.
            if (intent == null) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab", "pages");
            }
        } else if ("articles".equals(host)) {
            if (uri.getLastPathSegment() != null) {
                Article article = queryModel(context, Article.class, uri.getLastPathSegment());
                if (article != null) {
                    intent = new Intent(context, ArticleActivity.class);
                    intent.putExtra("extra_news_item", article);
                } else if (inApp) {
                    return null;
                }
            }

            if (intent == null) {
                // Articles fall back to the ArticlesActivity list instead of a MainActivity tab.
                intent = new Intent(context, ArticlesActivity.class);
            }

        }

        return intent;
    }

    /**
     * Returns the single row whose _id equals id, or null when none matches.
     */
    private <T extends BaseModel> T queryModel(Context context, Class<T> modelClass, String id) {
        return CupboardFactory.cupboard().withContext(context)
                .query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(modelClass), modelClass)
                .withSelection("_id = ?", id)
                .get();
    }

}
