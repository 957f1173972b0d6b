// Stand-in for Answers' Answers: keeps the logged events; nothing is sent.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent<?>> loggedEvents = new ArrayList<>();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        loggedEvents.add(event);
    }

    public void logSearch(SearchEvent event) {
        loggedEvents.add(event);
    }

    public void logLogin(LoginEvent event) {
        loggedEvents.add(event);
    }

    public void logRating(RatingEvent event) {
        loggedEvents.add(event);
    }

    /** The logged events, oldest first. */
    public List<AnswersEvent<?>> getLoggedEvents() {
        // Returns the live list itself; the real Answers has no such method.
        return loggedEvents;
    }
}
