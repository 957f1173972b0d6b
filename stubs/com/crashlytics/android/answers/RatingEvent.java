// Stand-in for Answers' RatingEvent: a rated piece of content.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {

    public RatingEvent putContentId(String contentId) {
        return put("contentId", contentId);
    }

    public RatingEvent putContentName(String contentName) {
        return put("contentName", contentName);
    }

    public RatingEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }

    public RatingEvent putRating(int rating) {
        return put("rating", rating);
    }
}
