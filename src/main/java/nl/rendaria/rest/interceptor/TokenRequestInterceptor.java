/*
 * Adds a Bearer Authorization header to outgoing Retrofit requests, using the access token of the
 * user stored when the interceptor was built.
 */
package nl.rendaria.rest.interceptor;

import android.content.Context;
import android.util.Log;

import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.User;

import retrofit.RequestInterceptor;

public class TokenRequestInterceptor implements RequestInterceptor {

    private String accessToken = "";

    public TokenRequestInterceptor(Context context) {
        User user = DbUtils.getUser(context);
        if (user != null) {
            // The token is read once, in the constructor; a user stored later is not seen by this
            // instance.
            accessToken = user.getAccess_token();
        }
    }

    @Override
    public void intercept(RequestFacade request) {
        Log.d("TOKEN", accessToken == null ? "null" : "present");

        // A null or empty token sends the request without an Authorization header.
        if(accessToken != null && !"".equals(accessToken))
            request.addHeader("Authorization", "Bearer " + accessToken);

    }
}
