/*
 * Measures the card at full measured width and derives its height from a width-to-height ratio
 * (default 1, a square); changing the ratio triggers a new layout.
 */
package nl.rendaria.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * A CardView with a configurable aspect ratio
 */
public class SquaredCardView extends CardView {

	private float ratio = 1f;

	public SquaredCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquaredCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();

		// Height is width divided by ratio, truncated to int: width 300 with ratio 1.5 gives
		// height 200.
		setMeasuredDimension(width, (int) (width / ratio));
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		// Re-runs measurement so onMeasure applies the new ratio.
		requestLayout();
	}
}
