/*
 * Describes a toolbar row: title, subtitle, background color and its menu items, plus one listener
 * that receives whichever item was clicked.
 */
package nl.rendaria.model;

public class ToolbarListItem {

    /**
     * The varargs parameter takes any number of menu items; if none are passed, toolbarMenuItems
     * is an empty array, not null.
     */
    public ToolbarListItem(String title, String subtitle, int backgroundColor, OnToolbarMenuItemClickListener onToolbarMenuItemClickListener, ToolbarMenuItem... toolbarMenuItems) {
        this.title = title;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.onToolbarMenuItemClickListener = onToolbarMenuItemClickListener;
        this.toolbarMenuItems = toolbarMenuItems;
    }

    public String title;
    public String subtitle;
    public int backgroundColor;
    public OnToolbarMenuItemClickListener onToolbarMenuItemClickListener;
    public ToolbarMenuItem[] toolbarMenuItems;

    public interface OnToolbarMenuItemClickListener {
        void onToolbarMenuItemClicked(ToolbarMenuItem clickedItem);
    }
}
