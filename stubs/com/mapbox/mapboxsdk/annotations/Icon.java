// Stand-in for the Mapbox Android SDK's Icon: the drawable a marker is shown with.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.drawable.Drawable;

public class Icon {

    private final Drawable drawable;

    Icon(Drawable drawable) {
        this.drawable = drawable;
    }
}
