// Stand-in for Firebase Analytics' FirebaseAnalytics: keeps the logged events; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, params));
    }

    /**
     * The id is dropped here, while Firebase Analytics attaches it to the events logged
     * afterwards.
     */
    public void setUserId(String userId) {
    }

    /** The logged events (name, params), oldest first. */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String SEARCH_TERM = "search_term";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String SIGN_UP_METHOD = "sign_up_method";
        public static final String SCORE = "score";
        public static final String ITEM_LOCATION_ID = "item_location_id";
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
        public static final String SEARCH = "search";
        public static final String LOGIN = "login";
        public static final String ADD_TO_WISHLIST = "add_to_wishlist";
    }
}
