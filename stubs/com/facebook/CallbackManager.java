// Stand-in for the Facebook SDK's CallbackManager: turns the login result the LoginButton stand-in
// delivers through onActivityResult into a call on the registered FacebookCallback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

    /** The request code the LoginButton stand-in reports its result with. */
    public static final int LOGIN_REQUEST_CODE = 0xfb;

    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    /** Success with the current token when the result is OK and an account is signed in, else a cancel. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (resultCode == Activity.RESULT_OK && accessToken != null) {
            loginCallback.onSuccess(new LoginResult(accessToken));
        } else {
            // onError is never called by this stub, where the SDK reports a failed login through
            // it.
            loginCallback.onCancel();
        }
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
