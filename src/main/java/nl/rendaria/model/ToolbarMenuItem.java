/*
 * Describes one toolbar menu entry by an int id, a title and the drawable resource for its icon.
 */
package nl.rendaria.model;

import android.support.annotation.DrawableRes;

public class ToolbarMenuItem {

    public ToolbarMenuItem(int id, String title, int drawableResource) {
        this.id = id;
        this.title = title;
        this.drawableResource = drawableResource;
    }

    public int id;
    public String title;

    @DrawableRes
    public int drawableResource;
}
