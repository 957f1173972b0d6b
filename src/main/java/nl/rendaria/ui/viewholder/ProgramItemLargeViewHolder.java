/*
 * Renders one program as a large card and reports taps on its add button. bind stores the item,
 * which onClick later reads, then sets the shared dominant color, the image, the heart icon, the
 * title, the time and spot subtitle, the live-now badge and the transition name. The constructor
 * routes clicks on addWrapper to onClick and fills analyticsHelper through the application
 * component. onClick posts an AddButtonClickedEvent on the default EventBus and logs the add
 * through analyticsHelper.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.app.databinding.ListItemProgramBinding;
import nl.rendaria.event.AddButtonClickedEvent;
import nl.rendaria.helpers.AnalyticsHelper;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.util.ProgramUtils;
import nl.rendaria.wonderfeel.R;

import org.greenrobot.eventbus.EventBus;

public class ProgramItemLargeViewHolder extends DataBindingBaseViewHolder<ProgramItem, ListItemProgramBinding> implements View.OnClickListener {

    /**
     * Null until the inject call at the end of the constructor; onClick depends on it.
     */
    @Inject AnalyticsHelper analyticsHelper;

    /**
     * Gives 24-hour times such as "14:05".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
    /**
     * The item of the latest bind; onClick sends it, so a click refers to whatever item is bound
     * now.
     */
    public ProgramItem programItem;
    /**
     * URL of the last image asked for; loadImage compares against it to skip reloading a recycled
     * holder that gets the same image.
     */
    private String imageUrl;

    public ProgramItemLargeViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_program, parent, false));
        // Only addWrapper is wired, so taps elsewhere on the card do not reach onClick.
        binding.addWrapper.setOnClickListener(this);
        RendaRiaApplication.getComponent(parent.getContext()).inject(this);
    }

    @Override
    public void bind(ProgramItem item) {
        this.programItem = item;
        applyBackgroundColor();
        loadImage();

        if (this.programItem.added) {
            binding.add.setImageResource(R.drawable.ic_heart);
        } else {
            binding.add.setImageResource(R.drawable.ic_heart_outlined);
        }

        // Stores the item's isLeftListItem flag as the view tag, so code holding only the view can
        // read it.
        itemView.setTag(item.isLeftListItem);

        binding.title.setText(item.title);

        if (item.startDate != null) {
            // Example: start 14:05 with spotName "Main" gives "14:05 • Main"; with a null spotName
            // it gives "14:05".
            binding.subtitle.setText(timeFormat.format(item.startDate)+(programItem.spotName != null ? " \u2022 "+programItem.spotName : ""));
        } else {
            // Cleared so a recycled card does not keep the previous item's subtitle.
            binding.subtitle.setText(null);
        }

        long now = new Date().getTime();
        // Both dates are required, and both comparisons are strict, so a time exactly at the start
        // or end does not count as live.
        boolean itemIsLive = item.startDate != null && item.endDate != null && now < item.endDate.getTime() && now > item.startDate.getTime();

        if (itemIsLive) {
            ViewGroup.MarginLayoutParams textWrapperParams = (ViewGroup.MarginLayoutParams) binding.textWrapper.getLayoutParams();
            int marginBigger = binding.textWrapper.getResources().getDimensionPixelSize(R.dimen.margin_bigger);
            // Both branches set the margin and the badge visibility, because a recycled holder
            // keeps the values from its previous item.
            textWrapperParams.leftMargin = marginBigger + binding.textWrapper.getResources().getDimensionPixelSize(R.dimen.margin_medium);
            binding.liveNowWrapper.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.MarginLayoutParams textWrapperParams = (ViewGroup.MarginLayoutParams) binding.textWrapper.getLayoutParams();
            textWrapperParams.leftMargin = binding.textWrapper.getResources().getDimensionPixelSize(R.dimen.margin_medium);
            binding.liveNowWrapper.setVisibility(View.GONE);
        }

        if ( Build.VERSION.SDK_INT >= 21 ) {
            // The item id becomes the transition name for shared-element transitions, which exist
            // from API 21 on.
            binding.rootLayout.setTransitionName(String.valueOf(this.programItem._id));
        }
    }

    private void applyBackgroundColor() {
        // The same color is applied to the card, the add button and the text area.
        int color = ProgramUtils.getDominantColor(binding.rootLayout.getContext(), programItem);
        binding.rootLayout.setCardBackgroundColor(color);
        binding.add.setBackgroundColor(color);
        binding.textWrapper.setBackgroundColor(color);
    }

    private void loadImage() {
        // Example: the first bind with "a" loads it and stores "a"; a rebind with "a" skips the
        // load; a null image clears the view and stores null.
        if (programItem.image == null || !programItem.image.equals(imageUrl)) {
            // Cancels any pending request so an old image cannot land in the reused view.
            Glide.clear(binding.backgroundImage); // clear target
            imageUrl = programItem.image;
            if (programItem.image != null) {
                Glide.with(itemView.getContext()).load(programItem.image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.backgroundImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new AddButtonClickedEvent(programItem));
        analyticsHelper.logAddToWishlist(programItem);
    }
}
