/*
 * Static screen helpers for views and contexts: sizes read from the display metrics and the
 * platform's dimension resources, a darker shade of a colour for the status bar, and showing or
 * hiding the soft keyboard through the input method service. Every method is stateless and works
 * only on what it is passed, and toStatusBarColor simply forwards to getDarkerColor.
 */
package nl.rendaria.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {

    /**
     * The platform's status bar height in pixels, or 0 when the platform defines none.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier answers 0 when no such resource exists, which is why 0 is the fallback
        // here.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar colour that goes with a toolbar of the given colour.
     */
    public static int toStatusBarColor(int color) {
        return getDarkerColor(color);
    }

    /**
     * The same hue and saturation at 80% of the brightness; alpha is kept.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only V, the third HSV value, is scaled: white (V 1.0) becomes V 0.8, so 0xFFFFFFFF turns
        // into 0xFFCCCCCC and a half-transparent 0x80FFFFFF into 0x80CCCCCC.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard closes; flags 0 asks for no
        // special hiding mode.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
