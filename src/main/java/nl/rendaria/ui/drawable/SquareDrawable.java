/*
 * Draws a rectangle filling the drawable's bounds with one colour and outlines it with another,
 * with the outline drawn over the fill.
 */
package nl.rendaria.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SquareDrawable extends Drawable {

    private final Paint strokePaint;
    private final Paint fillPaint;

    public SquareDrawable(int strokeColor, int fillColor, int strokeWidth) {
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        // A stroke is centred on the rectangle's edge, so only half of it lies inside the bounds;
        // doubling the width leaves strokeWidth pixels on the inner side, e.g. 3 becomes 6.
        strokePaint.setStrokeWidth(strokeWidth * 2);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), fillPaint);
        canvas.drawRect(getBounds(), strokePaint);
    }

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
