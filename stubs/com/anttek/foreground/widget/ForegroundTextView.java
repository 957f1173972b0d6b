// Stand-in for the anttek foreground widget's ForegroundTextView (a small working replacement): a
// TextView that draws the drawable of its android:foreground attribute over its content, whatever
// the app's target SDK (the platform reads that attribute for TextViews only from target 23 on).
package com.anttek.foreground.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class ForegroundTextView extends TextView {

    public ForegroundTextView(Context context) {
        super(context);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ForegroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.foreground }, defStyleAttr, 0);
        setForeground(a.getDrawable(0));
        a.recycle();
    }
}
