/*
 * Retrofit client that never touches the network. Every request gets a 200 response with no
 * headers, and its body is the constructor's JSON string, encoded with the platform default
 * charset.
 */
package nl.rendaria.api;

import android.util.Log;

import java.util.Collections;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TestSpotClient implements Client {

    private final String body;

    public TestSpotClient(final String body) {
        this.body = body;
    }

    @Override
    public Response execute(Request request) {
        Log.d("MOCK SERVER", "fetching uri: " + request.getUrl());
        return new Response(request.getUrl(), 200, "nothing", Collections.EMPTY_LIST, new TypedByteArray("application/json", body.getBytes()));
    }
}
