/*
 * Shows the sign-in screen with a Facebook login button. onViewCreated sizes the background image
 * to the content, fills the texts and registers a login callback; onActivityResult passes the
 * login result to callbackManager, which then calls that callback. On success the access token is
 * saved, and an asynchronous Graph "me" request fetches the profile. Its response finds or creates
 * the local user, uploads the profile, fetches friends, logs the login, and pops the back stack.
 * The options menu is replaced by an empty one.
 */
package nl.rendaria.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.User;
import nl.rendaria.util.ContextUtils;
import nl.rendaria.wonderfeel.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsLoggedOutFragment extends BaseFragment {
    /**
     * Created in onViewCreated; onActivityResult passes login results through it to the registered
     * callback.
     */
    private CallbackManager callbackManager;
    @BindView(nl.rendaria.app.R.id.facebook_login_button) LoginButton mLoginButton;
    @BindView(nl.rendaria.app.R.id.background_image) ImageView mBackgroundImage;
    @BindView(nl.rendaria.app.R.id.facebook_login_title) TextView mFacebookLoginTitle;
    @BindView(nl.rendaria.app.R.id.facebook_login_description) TextView mFacebookLoginDescription;
    @BindView(nl.rendaria.app.R.id.content_container) View mContentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and can swap in the empty menu.
        setHasOptionsMenu(true);

    }

    public static FriendsLoggedOutFragment newInstance() {
        return new FriendsLoggedOutFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_logged_out, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        callbackManager = CallbackManager.Factory.create();

        // The height is set only once layout has measured the container; the listener removes
        // itself so it runs once, and returning false cancels this draw pass so the frame is drawn
        // again with the new height.
        mContentContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                mBackgroundImage.getLayoutParams().height = mContentContainer.getMeasuredHeight();
                mBackgroundImage.setLayoutParams(mBackgroundImage.getLayoutParams());

                return false;
            }
        });

        // The app name is filled into both strings; only the title is parsed as HTML.
        mFacebookLoginTitle.setText(Html.fromHtml(getResources().getString(R.string.facebook_login_title, getResources().getString(R.string.app_name))));
        mFacebookLoginDescription.setText(getResources().getString(R.string.facebook_login_description, getResources().getString(R.string.app_name)));

        mLoginButton = v.findViewById(nl.rendaria.app.R.id.facebook_login_button);

        // Asks for access to the user's friends list along with the login.
        mLoginButton.setReadPermissions("user_friends");
        // Login starts from this fragment, so the result comes back through this fragment's
        // onActivityResult.
        mLoginButton.setFragment(this);

        // Captured once here. The async profile callback checks it with ContextUtils.isContextDestroyed
        // before use.
        final Context activity = getActivity();

        mLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            public void handleLoginResult(LoginResult loginResult) {

                String accessToken = loginResult.getAccessToken().getToken();

                DbUtils.saveAccessToken(activity, accessToken);

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (jsonObject, response) -> handleProfileResponse(activity, jsonObject, response));

                Bundle parameters = new Bundle();
                // Limits the Graph fields returned; only id and name are read afterwards.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            void handleProfileResponse(Context context, JSONObject jsonObject, GraphResponse response) {
                // User work is skipped when the response carries no JSON or the captured activity
                // is gone.
                if (jsonObject != null && !ContextUtils.isContextDestroyed(context)) {
                    try {
                        User user = DbUtils.findOrCreateUser(context, jsonObject.getString("id"), jsonObject.getString("name"));
                        if (user != null)
                            ApiHelper.uploadProfile(context, user);
                        ApiHelper.fetchFriends(context);
                        analyticsHelper.logLogin(true);
                    } catch (JSONException e) {
                        // A missing "id" or "name" field becomes an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
                // The back stack is popped whether or not the profile step ran, which leaves the
                // login screen; this check uses the current activity, not the captured one.
                if (!ContextUtils.isContextDestroyed(getActivity())) {
                    try {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } catch (IllegalStateException e) {
                        // The back stack can't be popped at this moment; ignored
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Log.d("Facebook error", e.toString());
                // Records the failed login in analytics.
                analyticsHelper.logLogin(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added by other fragments before inflating the empty menu.
        menu.clear();
        inflater.inflate(R.menu.empty_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
