/*
 * Shows a page's image full screen. The Page from the extra_page extra supplies the action bar
 * title and the image source, which Glide loads into the binding's imageView without animation. A
 * request listener hides the progress bar on either outcome and shows the empty view on failure.
 * On success it attaches a PhotoViewAttacher to the image view for zooming and panning.
 */
package nl.rendaria.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import nl.rendaria.app.databinding.ActivityPageImageBinding;
import nl.rendaria.model.sync.Page;
import nl.rendaria.wonderfeel.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PageImageActivity extends BaseActivity {

    private Page page;
    private ActivityPageImageBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPageImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing Page ends the activity before Glide is asked to load anything.
        page = getIntent().getParcelableExtra("extra_page");
        if (page == null) {
            finish();
            return;
        }

        getSupportActionBar().setTitle(page.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null)));

        Glide.with(this)
                .load(page.file)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                        // Returning false tells Glide the event was not consumed, so it still runs
                        // its own failure handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                        // The attacher wraps imageView for gestures and is not kept in a field;
                        // returning false lets Glide then place the drawable into the view itself.
                        new PhotoViewAttacher(binding.imageView);
                        return false;
                    }
                })
                .into(binding.imageView);

        if (savedInstanceState == null) {
            // Here the logged name is page.file rather than a display name, and it is logged only
            // on first creation.
            analyticsHelper.logItemViewWithLongId(page.file, page._id, "page");
        }
    }
}
