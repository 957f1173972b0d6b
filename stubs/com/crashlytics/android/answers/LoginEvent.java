// Stand-in for Answers' LoginEvent: a sign-in attempt and how it went.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }

    public LoginEvent putMethod(String method) {
        return put("method", method);
    }
}
