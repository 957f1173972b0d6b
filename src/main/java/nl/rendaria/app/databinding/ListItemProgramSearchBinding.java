/*
 * Declares the title and subtitle views shared by ListItemProgramSearchBindingImpl and
 * ListItemProgramSearchBindingLandImpl. Subclasses locate the views and pass them in through the
 * protected constructor, which stores them in final fields.
 */
package nl.rendaria.app.databinding;

import android.databinding.ViewDataBinding;

public abstract class ListItemProgramSearchBinding extends ViewDataBinding {
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;


    protected ListItemProgramSearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount, android.widget.TextView subtitle,
            android.widget.TextView title) {
        super(bindingComponent, root_, localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }
}
