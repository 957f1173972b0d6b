/*
 * Reports whether a Context can no longer be used for UI work. It unwraps one layer of
 * non-Activity ContextWrapper, and only an Activity on API 17 or later can ever count as
 * destroyed.
 */
package nl.rendaria.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public abstract class ContextUtils {

    public static boolean isContextDestroyed(final Context context) {
        return isContextDestroyedOnApi(context, Build.VERSION.SDK_INT);
    }

    /**
     * The API level is a parameter so both branches can be exercised; a null context counts as
     * destroyed.
     */
    public static boolean isContextDestroyedOnApi(final Context context, int apiVersion) {
        if (context == null) {
            return true;
        }

        // Unwrap non-Activity wrappers to reach the underlying context
        Context unwrapped = context;
        // Only one wrapper layer is removed, so a wrapper around another wrapper is treated as a
        // non-Activity context.
        if (unwrapped instanceof ContextWrapper && !(unwrapped instanceof Activity)) {
            unwrapped = ((ContextWrapper) unwrapped).getBaseContext();
            if (unwrapped == null) {
                // A wrapper with no base context is reported as alive.
                return false;
            }
        }
        if (unwrapped instanceof Activity) {
            // Activity#isDestroyed() is only available from API 17
            return apiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isActivityDestroyed((Activity) unwrapped);
        } else {
            // Unwrapped context isn't an Activity, and isDestroyed() only applies to Activity
            return false;
        }
    }

    @TargetApi(17)
    private static boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

}
