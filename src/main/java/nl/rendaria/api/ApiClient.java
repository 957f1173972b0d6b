/*
 * Builds Retrofit ApiService proxies that all point at one fixed event endpoint. The constructor
 * creates two RestAdapters that differ only in their converter, one using Gson and one using
 * LoganSquare, and keeps a service from each for the two getters. getMockService reads a JSON
 * asset and builds a third adapter whose client answers every request with that JSON. When the
 * asset cannot be read, it returns the LoganSquare service instead. Every adapter logs at FULL
 * level and gets its own TokenRequestInterceptor built from the caller's Context.
 */
package nl.rendaria.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import nl.rendaria.helpers.AssetReader;
import nl.rendaria.rest.adapter.DataTypeAdapterFactory;
import nl.rendaria.rest.interceptor.TokenRequestInterceptor;
import nl.rendaria.rest.services.ApiService;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class ApiClient {

    private static final String TAG = ApiClient.class.getSimpleName();

    private ApiService gsonApiService;
    private ApiService loganSquareApiService;

    public ApiClient(Context context) {
        // Every separator and the trailing Z are quoted, so SimpleDateFormat treats Z as a literal
        // letter rather than a zone offset. Parsed times are therefore read in the device's
        // default time zone.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new DataTypeAdapterFactory())
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(buildBaseUrl())
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new TokenRequestInterceptor(context))
                .build();

        // The endpoint and interceptor match the Gson adapter above; only the converter differs,
        // so callers choose a JSON library by choosing a getter.
        RestAdapter loganAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(buildBaseUrl())
                .setConverter(new LoganSquareConverter())
                .setRequestInterceptor(new TokenRequestInterceptor(context))
                .build();

        gsonApiService = restAdapter.create(ApiService.class);
        loganSquareApiService = loganAdapter.create(ApiService.class);
    }

    @SuppressLint("DefaultLocale")
    private String buildBaseUrl() {
        // The event id is fixed at 9, so every service built here targets ".../v1/events/9/".
        // The system property rendaria.api.url points it elsewhere (e.g. the local stand-in server).
        return System.getProperty("rendaria.api.url", String.format("https://api.festival.example/v1/events/%d/", 9));
    }

    public ApiService getGsonApiService() {
        return gsonApiService;
    }

    public ApiService getLoganSquareApiService() {
        return loganSquareApiService;
    }

    public ApiService getMockService(Context context, String fileName) {
        final String json;
        try {
            json = AssetReader.readAsset(fileName, context);
            Log.d(TAG, "getMockService: mockfile " + fileName + " found, using mock data.");
        } catch (IOException e) {
            Log.e(TAG, "getMockService: mockfile " + fileName + " not found, using regular service.");
            return loganSquareApiService;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "getMockService: mockfile " + fileName + " got an outOfMemoryException, using regular service.");
            return loganSquareApiService;
        }

        // A new adapter is built on each call. TestSpotClient replaces the HTTP client, so the
        // endpoint only shapes the request URL that gets logged. Every method of the returned
        // service receives the same JSON body.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new TestSpotClient(json))
                .setEndpoint(buildBaseUrl())
                .setConverter(new LoganSquareConverter())
                .setRequestInterceptor(new TokenRequestInterceptor(context))
                .build();

        return restAdapter.create(ApiService.class);
    }
}
