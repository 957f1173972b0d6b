/*
 * Routes an incoming launch elsewhere and then finishes itself. A Page passed as the page extra is
 * logged and opened in a Custom Tab at page.url. Otherwise the intent's data URI goes to
 * SchemeParser, and if that yields no intent, MainActivity is started instead.
 */
package nl.rendaria.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;

import nl.rendaria.model.sync.Page;
import nl.rendaria.util.PageUtils;
import nl.rendaria.util.SchemeParser;

public class RedirectActivity extends BaseActivity {

    private static final String TAG = RedirectActivity.class.getSimpleName();

    /**
     * Null until component.inject runs in onCreate.
     */
    SchemeParser schemeParser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the schemeParser call below.
        component.inject(this);
        if (getIntent().hasExtra("page")) {
            Page page = getIntent().getParcelableExtra("page");
            if (page != null) {
                launchPage(page);
                finish();
                return;
            }
        }
        final Uri uri = getIntent().getData();

        Log.d(TAG, "onCreate URI: " + uri);
        Intent intent = schemeParser.parseIntent(this, uri, false);
        // When the parser returns no intent for the URI, the main screen is opened so the launch
        // still leads somewhere.
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void launchPage(Page page) {
        analyticsHelper.logItemViewWithLongId(PageUtils.getDisplayName(page), page._id, "page");
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, Uri.parse(page.url));
    }
}
