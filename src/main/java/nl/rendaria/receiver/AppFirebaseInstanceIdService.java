/*
 * Keeps the app subscribed to the Firebase Messaging topic "event_9" by re-subscribing whenever
 * Firebase issues a new instance token.
 */
package nl.rendaria.receiver;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        FirebaseMessaging.getInstance().subscribeToTopic("event_9");
    }
}
