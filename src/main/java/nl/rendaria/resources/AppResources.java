/*
 * Overrides color and drawable lookup so the current event from EventProvider can restyle the app
 * at run time. The primary and secondary color ids come from the event's baseColor and accentColor
 * strings when set. The status color is a darker shade of the primary color, computed once and
 * cached. Four named drawables are tinted with the secondary color. When there is no event, every
 * lookup falls through to the packaged resources.
 */
package nl.rendaria.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.wonderfeel.R;

public class AppResources extends Resources {

    EventProvider eventProvider;

    private Integer statusColor;

    public AppResources(Context context, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);

        // Injection fills eventProvider, which every getColor and getDrawable call reads, so it
        // must happen inside the constructor.
        RendaRiaApplication.getComponent(context).inject(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getColor(int id) {
        // The deprecated overload goes through the themed one with a null theme, so both paths
        // apply the event colors.
        return getColor(id, null);
    }

    @Override
    public int getColor(int id, Theme theme) {
        if (eventProvider.getEvent() != null) {
            switch (id) {
                case R.color.primaryColor:
                    if (eventProvider.getEvent().baseColor != null) {
                        // Color.parseColor accepts strings such as "#FF8800" and throws
                        // IllegalArgumentException on text it cannot parse.
                        return Color.parseColor(eventProvider.getEvent().baseColor);
                    }
                    break;
                case R.color.secondaryColor:
                    if (eventProvider.getEvent().accentColor != null) {
                        return Color.parseColor(eventProvider.getEvent().accentColor);
                    }
                    break;
                case R.color.statusColor:
                    // Computed on the first request and kept for the life of this instance, so
                    // later changes to the event's base color do not change it.
                    if (statusColor == null) {
                        // getColor here resolves to the event's base color when one is set, so the
                        // status color is a darker shade of that color.
                        statusColor = ScreenUtils.getDarkerColor(getColor(R.color.primaryColor));
                    }
                    return statusColor;
            }
        }

        // The themed super call is only available from API 23; older devices use the theme-less
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getColor(id, theme);
        }

        return super.getColor(id);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(int id) {
        return getDrawable(id, null);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = super.getDrawable(id, theme);
        } else {
            drawable = super.getDrawable(id);
        }

        if (eventProvider.getEvent() != null) {
            Integer color = null;

            // Drawables are matched by resource entry name rather than by id, so any resource with
            // one of these names is tinted.
            String resourceName = getResourceEntryName(id);
            switch (resourceName) {
                case "ic_search_secondary":
                case "ic_clear_secondary":
                case "text_cursor_material":
                case "ic_label_secondary":
                    color = getColor(R.color.secondaryColor, null);
                    break;
            }

            if (color != null) {
                // SRC_IN keeps the drawable's alpha shape and replaces its pixels with the
                // secondary color.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        return drawable;
    }
}
