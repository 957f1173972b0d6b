// Stand-in for Fabric's Fabric: there is nothing to set up, as no kit sends anything.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
