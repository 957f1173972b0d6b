// Stand-in for the Facebook SDK's GraphRequest: answers "me" (id, name) and "my friends" (a JSONArray
// of {id, name}) from the account the token belongs to, on the main thread after the current work,
// as an async request would; a null token gets a null answer.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback meCallback;
    private final GraphJSONArrayCallback friendsCallback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback) {
        this.accessToken = accessToken;
        this.meCallback = meCallback;
        this.friendsCallback = friendsCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    /** Not kept: the stand-in always answers id and name. */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Returns nothing, unlike the SDK, which returns the GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (meCallback != null) {
                    // The GraphResponse passed here is always empty, with no error even for a null
                    // token, where the SDK's response carries the error.
                    meCallback.onCompleted(accessToken == null ? null : person(accessToken.userId, accessToken.name), new GraphResponse());
                } else {
                    JSONArray friends = null;
                    if (accessToken != null) {
                        friends = new JSONArray();
                        for (Map.Entry<String, String> friend : accessToken.friends.entrySet()) {
                            friends.put(person(friend.getKey(), friend.getValue()));
                        }
                    }
                    friendsCallback.onCompleted(friends, new GraphResponse());
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static JSONObject person(String id, String name) throws JSONException {
        return new JSONObject().put("id", id).put("name", name);
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {

        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
