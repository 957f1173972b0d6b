// Stand-in for Crashlytics' Crashlytics kit: no crash is reported anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Has none of the real kit's methods, such as logException.
 */
public class Crashlytics extends Kit {
}
