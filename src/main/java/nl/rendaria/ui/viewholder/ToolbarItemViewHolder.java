/*
 * Binds a toolbar row. It sets the title, the background color and an optional subtitle shown in
 * the time view. Then it rebuilds one icon view per menu item after the first child. When a
 * listener is set, a tap calls it with that menu item and a long press shows the item's title as a
 * toast.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import nl.rendaria.app.databinding.ListItemToolbarBinding;
import nl.rendaria.model.ToolbarListItem;
import nl.rendaria.model.ToolbarMenuItem;
import nl.rendaria.wonderfeel.R;

public class ToolbarItemViewHolder extends DataBindingBaseViewHolder<ToolbarListItem, ListItemToolbarBinding> {

    public ToolbarItemViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_toolbar, parent, false));
    }

    @Override
    public void bind(ToolbarListItem item) {
        binding.title.setText(item.title);
        // backgroundColor is used as a color int, not a resource id.
        itemView.setBackgroundColor(item.backgroundColor);

        if (item.subtitle != null) {
            binding.time.setText(item.subtitle);
            binding.time.setVisibility(View.VISIBLE);
        } else {
            // GONE hides a missing subtitle and takes no space.
            binding.time.setVisibility(View.GONE);
        }

        // The root view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout container = (LinearLayout)itemView;

        // The first child is kept and all others are removed, so icons from earlier binds do not
        // pile up on a recycled row.
        View title = container.getChildAt(0);
        container.removeAllViews();
        container.addView(title);

        // With three menu items, the icons go to indexes 1, 2 and 3 after the kept first child.
        for (int i = 0; i < item.toolbarMenuItems.length; i++) {
            ImageView menuItem = (ImageView)LayoutInflater.from(container.getContext()).inflate(R.layout.menu_item, container, false);
            final ToolbarMenuItem toolbarMenuItem = item.toolbarMenuItems[i];
            menuItem.setImageResource(toolbarMenuItem.drawableResource);
            // Without a listener, the icons react to neither taps nor long presses.
            if (item.onToolbarMenuItemClickListener != null) {
                menuItem.setOnClickListener(v -> item.onToolbarMenuItemClickListener.onToolbarMenuItemClicked(toolbarMenuItem));
                menuItem.setOnLongClickListener(v -> {
                    Toast.makeText(v.getContext(), toolbarMenuItem.title, Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press.
                    return true;
                });
            }

            container.addView(menuItem, i+1);
        }
    }
}
