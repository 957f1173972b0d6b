// Stand-in for MaterialShowcaseView (a small working replacement): a dimmed overlay over the
// activity's content that shows a title and a text, once per singleUse id (remembered in
// SharedPreferences), dismisses on touch when asked and tells its listener. The target is not
// highlighted.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS_NAME = "material_showcase_stand_in";

    private final TextView titleView;
    private final TextView contentView;
    private IShowcaseListener listener;

    public MaterialShowcaseView(Context context) {
        super(context);
        setBackgroundColor(0xdd000000);
        setClickable(true);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(24);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        texts.addView(contentView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onShowcaseDismissed(this);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView showcaseView;
        private boolean dismissOnTouch;
        private String singleUseId;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        /** Not kept: the stand-in shows its texts over the whole content. */
        public Builder setTarget(View target) {
            return this;
        }

        public Builder setTitleText(int resId) {
            showcaseView.titleView.setText(resId);
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.contentView.setText(resId);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            showcaseView.listener = listener;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            this.singleUseId = showcaseId;
            return this;
        }

        /** Adds the overlay to the activity's content, unless its singleUse id was shown before. */
        public MaterialShowcaseView show() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (singleUseId != null) {
                if (prefs.getBoolean(singleUseId, false)) {
                    return showcaseView;
                }
                prefs.edit().putBoolean(singleUseId, true).apply();
            }
            if (dismissOnTouch) {
                // The overlay is removed at once on any click, with no fade-out, unlike the
                // library, which animates the showcase away before it is dismissed.
                showcaseView.setOnClickListener(v -> showcaseView.dismiss());
            }
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(showcaseView,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The listener is told as soon as the overlay is added, with no delay or fade-in,
            // unlike the library, which shows the showcase after a delay and an animation.
            if (showcaseView.listener != null) {
                showcaseView.listener.onShowcaseDisplayed(showcaseView);
            }
            return showcaseView;
        }
    }
}
