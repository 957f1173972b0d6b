/*
 * Image view that keeps the width its parent allows and sets its height to that width divided by
 * ratio.
 */
package nl.rendaria.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import nl.rendaria.app.R;

public class RatioImageView extends ImageView {

    /**
     * Kept only for instances built in code; both XML constructors replace it with the ratio
     * attribute, or 0.5 when that is absent.
     */
    private float ratio = 2f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RatioImageView,
                0, 0);

        try {
            // The array is recycled even if reading throws.
            ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0.5f);
        } finally {
            a.recycle();
        }
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RatioImageView,
                0, 0);

        try {
            ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0.5f);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width 400 gives height 200 at ratio 2 and 800 at ratio 0.5; the height spec from the
        // parent plays no part.
        setMeasuredDimension(width, (int) (width / ratio));
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Triggers a new measure pass so the height follows the new ratio.
        requestLayout();
    }
}
