/*
 * Shows a page's HTML content as styled text with tappable links, under an action bar titled from
 * the Page in the extra_page extra. Without that extra the activity finishes at once, and the view
 * is logged only on first creation.
 */
package nl.rendaria.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import nl.rendaria.model.sync.Page;
import nl.rendaria.util.PageUtils;
import nl.rendaria.wonderfeel.R;

public class PageTextActivity extends BaseActivity {

    private Page page;

    @BindView(R.id.text) TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_text);

        page = getIntent().getParcelableExtra("extra_page");
        if (page == null) {
            finish();
            return;
        }

        getSupportActionBar().setTitle(page.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null)));

        // Links get the secondary color, and LinkMovementMethod is what makes links in the spanned
        // text respond to taps, since a plain TextView does not follow them.
        textView.setLinkTextColor(ResourcesCompat.getColor(textView.getContext().getApplicationContext().getResources(), R.color.secondaryColor, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the markup into spans, so anchor tags become the clickable links set
        // up above.
        textView.setText(Html.fromHtml(page.content));

        if (savedInstanceState == null) {
            analyticsHelper.logItemViewWithLongId(PageUtils.getDisplayName(page), page._id, "page");
        }
    }
}
