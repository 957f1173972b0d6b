/*
 * Autocomplete text field whose getResources returns an AppResources built from the application
 * context held by FacebookSdk plus the assets, display metrics and configuration of the view's
 * normal resources, so anything this view resolves through getResources goes through that object.
 */
package nl.rendaria.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.facebook.FacebookSdk;

import nl.rendaria.resources.AppResources;

public class AppAutoCompleteTextView extends AutoCompleteTextView {
    private AppResources appResources;

    public AppAutoCompleteTextView(Context context) {
        super(context);
    }

    public AppAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AppAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Resources getResources() {
        // Built on the first call and cached, so later calls reuse the metrics and configuration
        // read at that moment.
        if (appResources == null) {
            appResources = new AppResources(FacebookSdk.getApplicationContext(), super.getResources().getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration());
        }
        return appResources;
    }
}
