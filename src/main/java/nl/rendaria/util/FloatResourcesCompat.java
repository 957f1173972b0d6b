/*
 * Reads a float value stored in a dimension-typed resource.
 */
package nl.rendaria.util;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.util.TypedValue;

public class FloatResourcesCompat {

    public static float getFloat(Resources resources, @DimenRes int id) {
        TypedValue value = new TypedValue();
        // Passing true resolves references first, so getFloat reads the final value's data as a
        // float.
        resources.getValue(id, value, true);
        return value.getFloat();
    }

}
