// Stand-in for Answers' AnswersEvent: the base of the events, keeping their attributes by name.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    /**
     * No limits are checked on keys, values or the count of attributes, unlike Answers, which
     * validates them.
     */
    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    /** What was put on the event; the predefined puts use their own names, e.g. "contentName". */
    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
