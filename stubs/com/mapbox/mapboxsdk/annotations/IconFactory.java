// Stand-in for the Mapbox Android SDK's IconFactory: wraps drawables as marker icons.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class IconFactory {

    private static final IconFactory INSTANCE = new IconFactory();

    private IconFactory() {
    }

    public static IconFactory getInstance(Context context) {
        return INSTANCE;
    }

    public Icon fromDrawable(Drawable drawable) {
        return new Icon(drawable);
    }
}
