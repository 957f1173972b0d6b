/*
 * Retrofit interface describing the backend calls: data sync since a modification date, the user's
 * locations, user registration, and status updates. Each returning method blocks the calling
 * thread until the response arrives. The Callback variant returns at once and reports the response
 * through the callback.
 */
package nl.rendaria.rest.services;

import java.util.HashMap;

import nl.rendaria.model.sync.DataResult;
import nl.rendaria.model.sync.LocationsResult;
import nl.rendaria.model.sync.UserResult;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    @GET("/data/")
    public DataResult getData(@Query("modified") String dateModified);

    @GET("/users/me/locations/")
    public LocationsResult getLocations();

    @FormUrlEncoded
    @POST("/users/")
    public UserResult registerUser(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);

    @POST("/status/updates/")
    public Response postStatusUpdate(@Body HashMap<String, Object> parameters);

    @POST("/status/updates/")
    public void postStatusUpdateAsync(@Body HashMap<String, Object> parameters, Callback<Response> responseCallback);

}
