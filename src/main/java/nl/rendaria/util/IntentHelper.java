package nl.rendaria.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nl.rendaria.wonderfeel.R;

/*
Prompt the user to select an activity to open the URL if there are multiple
specialized activities capable of doing so, excluding "generic" activities
*/

public class IntentHelper {

    /**
     * Returns false for null input, when no handler exists, or on any exception, including one
     * thrown by startActivity. Returns true once the activity is started.
     */
    public static boolean openLink(Context context, String url) {
        try {
            if (context == null || url == null) return false;

            Uri uri = Uri.parse(url.trim());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Get all handlers for this intent
            List<ResolveInfo> appList = queryHandlers(context, intent);
            // A null from queryHandlers throws here and ends in the catch below, which returns
            // false.
            if (appList.size() == 0) return false;

            // Look for a specialized handler for this URI
            List<ResolveInfo> specializedList = filterSpecializedHandlers(appList);

            // Now build the intent we really want
            int specializedSize = specializedList.size();
            // With no specialized handler the plain ACTION_VIEW intent is sent and the system
            // resolves it as usual.
            if (specializedSize > 1) {
                // Add a chooser for multiple specialized handlers
                intent = Intent.createChooser(intent,
                        context.getString(R.string.open_with));
            } else if (specializedSize == 1) {
                // Start using the single specialized handler
                ResolveInfo info = specializedList.get(0);
                // Pins the intent to that one activity so the generic handlers are skipped.
                intent.setClassName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Tries to query for handlers of intent, returns null on failure
    private static List<ResolveInfo> queryHandlers(Context context, Intent intent) {
        List<ResolveInfo> result;
        try {
            // GET_RESOLVED_FILTER fills ResolveInfo.filter, which filterSpecializedHandlers reads.
            result = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.GET_RESOLVED_FILTER);
        } catch (RuntimeException e) {
            Log.e("OpenLinkHelper", "Runtime exception while getting handlers");
            result = null;
        }
        return result;
    }

    private static List<ResolveInfo> filterSpecializedHandlers(List<ResolveInfo> handlers) {
        List<ResolveInfo> result = new ArrayList<>();
        try {
            for (ResolveInfo info : handlers) {
                IntentFilter filter = info.filter;
                // Specialized handlers declare data authorities and data paths in their filters
                if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0
                        && info.activityInfo != null) {
                    result.add(info);
                }
            }
        } catch (RuntimeException e) {
            Log.e("OpenLinkHelper", "Runtime exception while getting specialized handlers");
        }
        Log.i("OpenLinkHelper", result.size() + " specialized handlers found");
        return result;
    }

}
