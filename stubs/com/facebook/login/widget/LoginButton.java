// Stand-in for the Facebook SDK's LoginButton: a "Log in" button. A click reports the login result
// the way the login screen would, through the fragment's onActivityResult: OK when an account is
// signed in (AccessToken.signIn), cancelled otherwise.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed label, where the SDK's button shows its own localized text and switches to a
        // log-out label when signed in.
        setText("Log in");
        setOnClickListener(v -> {
            int resultCode = AccessToken.getCurrentAccessToken() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            if (fragment != null) {
                fragment.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, resultCode, null);
            } else if (callbackManager != null) {
                callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, resultCode, null);
            }
        });
    }

    /** Not kept: the stand-in asks for no permissions. */
    public void setReadPermissions(String... permissions) {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerLoginCallback(callback);
    }
}
