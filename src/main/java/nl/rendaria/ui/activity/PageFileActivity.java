/*
 * Shows a page's PDF document. onCreate reads the Page extra, sets up the action bar, then opens
 * the file off the main thread and hands the resulting stream to the binding's pdfView. Opening
 * prefers a bundled asset whose name matches the last path segment of page.file, and otherwise
 * opens page.file as a URL. When neither yields a stream, or the PDF fails to load, the progress
 * bar is hidden and the empty view is shown; onDestroy recycles the pdfView.
 */
package nl.rendaria.ui.activity;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import nl.rendaria.app.databinding.ActivityPageFileBinding;
import nl.rendaria.model.sync.Page;
import nl.rendaria.util.PageUtils;
import nl.rendaria.wonderfeel.R;

public class PageFileActivity extends BaseActivity {

    private Page page;
    private ActivityPageFileBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPageFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a Page there is nothing to show, so the activity finishes before the action bar
        // or the background work touch it.
        page = getIntent().getParcelableExtra("extra_page");
        if (page == null) {
            finish();
            return;
        }

        getSupportActionBar().setTitle(page.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null)));

        // The anonymous task runs doInBackground on a worker thread, and onPostExecute back on the
        // main thread where views may be changed.
        new AsyncTask<Void, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(Void... params) {
                // Prefer a bundled asset with the same file name over a download
                try {
                    if (page.file != null) {
                        // Keeps only the last slash-separated segment, for example a/b/guide.pdf
                        // gives guide.pdf, which is then looked up among the names at the root of
                        // the assets folder.
                        String file = page.file.split("/")[page.file.split("/").length - 1];
                        if (Arrays.asList(getAssets().list("")).contains(file)) {
                            return getAssets().open(file);
                        }
                    }
                } catch (IOException e) {
                    // A failed asset lookup is only logged; control falls through to the URL
                    // attempt below.
                    e.printStackTrace();
                }

                try {
                    // Any IOException while opening the URL leaves the method returning null,
                    // which onPostExecute treats as nothing to display.
                    return new URL(page.file).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                // With a stream, the viewer takes over: a drawn page hides the progress bar and a
                // load error swaps in the empty view.
                if (inputStream != null && binding != null && binding.pdfView != null) {
                    binding.pdfView.fromStream(inputStream)
                            .onDraw(this::onPageDrawn)
                            .onError(this::onPdfError)
                            .load();
                } else if (binding != null && binding.pdfView != null) {
                    if (binding != null && binding.progressBar != null) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only its side effect matters here: the canvas, page size and page number are ignored
            // and the progress bar is hidden.
            void onPageDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            void onPdfError(Throwable throwable) {
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }.execute();

        if (savedInstanceState == null) {
            // Logging is skipped when savedInstanceState is non-null, so recreating the activity,
            // as on rotation, does not count a second view.
            analyticsHelper.logItemViewWithLongId(PageUtils.getDisplayName(page), page._id, "page");
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null && binding.pdfView != null) {
            binding.pdfView.recycle();
        }
        super.onDestroy();
    }
}
