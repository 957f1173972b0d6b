/*
 * Text view that sets its text colour to the primaryColor resource in each constructor.
 */
package nl.rendaria.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.rendaria.wonderfeel.R;

public class PrimaryColorTextView extends TextView {
    public PrimaryColorTextView(Context context) {
        super(context);
        applyPrimaryColor();
    }

    public PrimaryColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPrimaryColor();
    }

    public PrimaryColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPrimaryColor();
    }

    @TargetApi(21)
    public PrimaryColorTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyPrimaryColor();
    }

    /**
     * Runs after the super constructor has applied XML attributes, so the primary colour replaces
     * any textColor from the layout or style; a later setTextColor call still wins.
     */
    private void applyPrimaryColor() {
        setTextColor(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null));
    }
}
