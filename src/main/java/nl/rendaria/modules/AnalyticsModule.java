/*
 * Supplies analytics objects built from a Context: a Firebase Analytics instance, and an Answers
 * instance once Fabric has been set up.
 */
package nl.rendaria.modules;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

public class AnalyticsModule {

    public FirebaseAnalytics providesFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    public Answers providesAnswers(Context context) {
        // Fabric is set up with Crashlytics first, so that Answers is ready before getInstance is
        // called.
        Fabric.with(context, new Crashlytics());
        return Answers.getInstance();
    }
}
