/*
 * Sends app usage events to Firebase Analytics and Answers, with each method building a Bundle of
 * standard Firebase parameter keys and a matching Answers event. firebaseAnalytics must be
 * injected before any method is called, and answers before logContentView or logItemView.
 * logSearch, logLogin and logAddToWishlist send their Answers event through Answers.getInstance()
 * rather than the injected field.
 */
package nl.rendaria.helpers;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import nl.rendaria.model.sync.ProgramItem;

public class AnalyticsHelper {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();

    @Inject FirebaseAnalytics firebaseAnalytics;
    @Inject Answers answers;

    public void logContentView(String contentName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        // The Answers content type is the fixed literal "content_view", and no item id is sent.
        answers.logContentView(new ContentViewEvent().putContentName(contentName).putContentType("content_view"));
    }

    /**
     * Turns the numeric id into its decimal string, so id 42 is logged as "42", then delegates to
     * logItemView.
     */
    public void logItemViewWithLongId(@NonNull String title, long item_id, @NonNull String type) {
        logItemView(title, String.valueOf(item_id), type);
    }

    public void logItemView(@NonNull String title, @NonNull String item_id, @NonNull String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        answers.logContentView(new ContentViewEvent().putContentId(item_id).putContentName(title).putContentType(type));
    }

    public void logSearch(@Nullable String term, @NonNull String category) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        // Firebase receives the search even for a null or empty term, while Answers receives it
        // only when the term has at least one character.
        if (!TextUtils.isEmpty(term)) {
            Answers.getInstance().logSearch(new SearchEvent().putQuery(term).putCustomAttribute("Category", category));
        }
    }

    public void logLogin(boolean success) {
        Bundle bundle = new Bundle();
        // The sign-in method is a fixed string, and Firebase receives the LOGIN event whatever the
        // outcome; only the Answers event records success.
        String method = "Facebook";
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, method);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        Answers.getInstance().logLogin(new LoginEvent().putSuccess(success).putMethod(method));
    }

    public void logAddToWishlist(ProgramItem programItem) {
        Bundle bundle = new Bundle();
        // Whatever added holds at call time is logged, as a string score for Firebase and as the
        // integer rating for Answers.
        String score = String.valueOf(programItem.added ? 1 : 0);
        bundle.putString(FirebaseAnalytics.Param.SCORE, score); // 0 is removed, and 1 is added
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(programItem._id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, programItem.title);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, String.valueOf(programItem.spotId));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle);
        Answers.getInstance().logRating(new RatingEvent()
                .putContentId(String.valueOf(programItem._id))
                .putContentType("program")
                .putContentName(programItem.title)
                .putRating(programItem.added ? 1 : 0));
    }
}
