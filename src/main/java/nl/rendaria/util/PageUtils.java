/*
 * Helpers for Page models: detecting plain image URLs and choosing a label to show.
 */
package nl.rendaria.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.rendaria.model.sync.Page;

import org.parceler.apache.commons.lang.StringUtils;

public class PageUtils {

    public static boolean isImageUrl(String url) {
        if (StringUtils.isEmpty(url)) return false;
        Pattern pattern = Pattern.compile("[a-z0-9\\:\\/\\-\\.\\/]+\\.(?:jpe?g|png|gif)(?!\\\"|\\')");
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    public static String getDisplayName(Page page) {
        // Falls back from title to image, then file, then url, then a fixed label.
        if (page.title != null) return page.title;
        if (page.image != null) return page.image;
        if (page.file != null) return page.file;
        if (page.url != null) return page.url;
        return "Webview";
    }

}
