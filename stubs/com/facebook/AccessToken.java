// Stand-in for the Facebook SDK's AccessToken: the token of the signed-in account, which also holds
// what the Graph stand-in answers for that account (its id, name and friends).
package com.facebook;

import java.util.Map;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    final String userId;
    final String name;
    final Map<String, String> friends;

    private AccessToken(String token, String userId, String name, Map<String, String> friends) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.friends = friends;
    }

    /**
     * Test hook: signs an account in, as if the user had logged in on the device. friends maps each
     * friend's id to their name (an empty map for none). Returns the account's token.
     */
    public static AccessToken signIn(String userId, String name, Map<String, String> friends) {
        // The token string is built from the user id rather than issued by Facebook, and carries
        // no expiry or permissions.
        current = new AccessToken("token-" + userId, userId, name, friends);
        return current;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
