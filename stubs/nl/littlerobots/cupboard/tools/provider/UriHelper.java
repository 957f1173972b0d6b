// Stand-in for UriHelper of littlerobots' cupboard-tools (provider module), which no registry
// serves. Written from its callers: UriHelper.with(authority).getUri(entityClass).
package nl.littlerobots.cupboard.tools.provider;

import android.content.ContentResolver;
import android.net.Uri;

import nl.qbusict.cupboard.CupboardFactory;

/**
 * Gives the content uri under which CupboardContentProvider serves an entity:
 * content://authority/table, with the entity's cupboard table name (e.g. "Spot"). Appending an
 * _id addresses one row.
 */
public class UriHelper {

    private final String authority;

    private UriHelper(String authority) {
        this.authority = authority;
    }

    public static UriHelper with(String authority) {
        return new UriHelper(authority);
    }

    public Uri getUri(Class<?> entityClass) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(CupboardFactory.cupboard().getTable(entityClass))
                .build();
    }
}
