/*
 * Keeps a local content provider in step with a remote API and exchanges social data with it.
 * syncData fetches content changed or deleted since a stored timestamp, turns it into an ordered
 * list of provider operations through the queue helpers, and commits that list with
 * applyOperations. The static methods register the user, load friends from the Facebook Graph API
 * and friend locations from the backend, and upload profile and location data. Shared state is the
 * data_modified value in default SharedPreferences, the static registering flag, and the stored
 * User row, whose lastUpdated decides which stored locations uploadProfile sends. When
 * registerUser replaces an existing user it chains into fetchFacebookFriends and then
 * uploadProfile.
 */
package nl.rendaria.helpers;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.rendaria.api.ApiClient;
import nl.rendaria.event.LocationUpdatedEvent;
import nl.rendaria.model.Taggable;
import nl.rendaria.model.sync.Article;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.BaseModel;
import nl.rendaria.model.sync.DataCollection;
import nl.rendaria.model.sync.DataResult;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Event;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Location;
import nl.rendaria.model.sync.LocationsResponse;
import nl.rendaria.model.sync.LocationsResult;
import nl.rendaria.model.sync.Page;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.model.sync.Tag;
import nl.rendaria.model.sync.User;
import nl.rendaria.model.sync.UserResult;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.rest.services.ApiService;
import nl.rendaria.util.ArrayListUtils;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.ProviderCompartment;
import nl.qbusict.cupboard.ProviderOperationsCompartment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.apache.commons.collections.CollectionUtils;
import org.parceler.apache.commons.collections.Predicate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Syncs event content from the backend, registers the user, and exchanges friend and location
 * data. All local storage goes through the provider authority
 * "nl.rendaria.wonderfeel.provider", which must match the authority passed to applyBatch
 * below.
 */
public class ApiHelper {
    private static final String logTag = ApiHelper.class.getSimpleName();
    // guards against running more than one user registration at a time
    private static boolean registering = false;

    /**
     * Pulls content changed since the stored data_modified time and queues deletes, inserts and
     * the user row into one operation list, which applyOperations then commits. Returns true only
     * when the fetch answered with meta code 200 and every batch applied. The timestamp advances
     * only after a successful commit, so a failed run is retried from the same point.
     */
    @SuppressLint("CommitPrefEdits")
    public boolean syncData(final Context context, User user, EventProvider eventProvider) {
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getLoganSquareApiService();

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String lastUpdated = sp.getString("data_modified", null);

        // With no stored timestamp the run is treated as a first run: content comes from the mock
        // service built from "mock_data.json" instead of the network, and getData receives null.
        boolean usedMock = false;
        if (lastUpdated == null) {
            apiService = apiClient.getMockService(context, "mock_data.json");
            usedMock = true;
        }

        DataResult dataResult;
        // Only RetrofitError is caught, and it returns false before anything is stored; other
        // exceptions propagate to the caller.
        try {
            dataResult = apiService.getData(lastUpdated);
        } catch (RetrofitError e) {
            Log.e(logTag, "getData failed", e);
            return false;
        }

        ArrayList<ContentProviderOperation> queue = new ArrayList<>();

        // The context compartment reads and writes the provider immediately, while queuedOps only
        // appends to queue until it is applied.
        ProviderCompartment compartment = CupboardFactory.cupboard().withContext(context);
        ProviderOperationsCompartment queuedOps = CupboardFactory.cupboard().withOperations(queue);

        final UriHelper uriHelper = UriHelper.with("nl.rendaria.wonderfeel.provider");
        ContentResolver cr = context.getContentResolver();

        boolean success = true;
        // A null result or any meta code other than 200 counts as failure and leaves both storage
        // and the timestamp unchanged.
        if (dataResult != null && dataResult.meta.code == 200) {

            // The event is handed to the EventProvider before anything is stored, so it is updated
            // even if the batch later fails.
            eventProvider.setEvent(dataResult.response.event);

            // The event row is written straight away and also queued, so it reaches storage now
            // and again when the batch applies.
            compartment.put(uriHelper.getUri(Event.class), dataResult.response.event);
            queuedOps.put(uriHelper.getUri(Event.class), dataResult.response.event);

            DataCollection deleted = dataResult.response.deleted;

            // Deletes are queued ahead of inserts, and applyBatch runs operations in list order,
            // so a record listed as both deleted and changed ends up stored.
            queueDeletes(queuedOps, uriHelper, deleted.articles, Article.class);
            queueDeletes(queuedOps, uriHelper, deleted.artists, Artist.class);
            queueDeletes(queuedOps, uriHelper, deleted.pages, Page.class);
            queueDeletes(queuedOps, uriHelper, deleted.spots, Spot.class);
            queueDeletes(queuedOps, uriHelper, deleted.tags, Tag.class);
            queueDeletes(queuedOps, uriHelper, deleted.program, ProgramItem.class);

            DataCollection changed = dataResult.response.changed;

            queueInserts(queuedOps, uriHelper, changed.articles, Article.class);
            queueInserts(queuedOps, uriHelper, changed.artists, Artist.class);
            queueInserts(queuedOps, uriHelper, changed.pages, Page.class);
            queueInserts(queuedOps, uriHelper, changed.spots, Spot.class);

            // Tags and program items read their current stored rows synchronously to keep local
            // values; the other types are stored exactly as received.
            syncTags(queuedOps, compartment, uriHelper, changed.tags);
            syncProgramItems(queuedOps, compartment, uriHelper, changed.program);

            // The user is marked onboard and queued last, so its row is applied only after every
            // earlier operation has been.
            user.onboard = true;
            // allow updating the user object
            queuedOps.put(uriHelper.getUri(User.class), user);

            if (applyOperations(queue, cr)) {
                // The server's meta.time becomes the since value of the next request; apply()
                // writes the preference asynchronously.
                sp.edit().putString("data_modified", dataResult.meta.time).apply();

                // After the mock-seeded run, data_modified is set, so the recursive call uses the
                // real service and fetches changes since the mock's time. Its result becomes this
                // call's result, and it does not recurse again.
                if (usedMock) {
                    // immediately fetch for updates
                    success = syncData(context, user, eventProvider);
                }
            }
            else {
                success = false;
            }
        }
        else {
            success = false;
        }
        return success;
    }

    /**
     * For each incoming tag, looks up the stored row with the same _id and copies its filtered
     * value onto the tag before queueing the put, so a server update does not reset that local
     * value. A tag with no stored row keeps the filtered value it arrived with. This costs one
     * provider query per tag.
     */
    private void syncTags(ProviderOperationsCompartment queuedOps, ProviderCompartment compartment, UriHelper uriHelper, List<Tag> items) {
        if (items != null && items.size() > 0) {
            for (Tag tag : items) {
                Uri contentUri = uriHelper.getUri(Tag.class);
                Tag current = compartment.query(contentUri, Tag.class).withSelection(BaseColumns._ID + " = ?", String.valueOf(tag._id)).get();
                if (current != null) {
                    tag.filtered = current.filtered;
                }
                queuedOps.put(contentUri, Tag.class, tag);
            }
        }
    }

    /**
     * Queues one put per item on the table URI for tableClass; a null or empty list queues
     * nothing, and nothing is written until the caller applies the list.
     */
    private <T extends BaseModel> void queueInserts(nl.qbusict.cupboard.ProviderOperationsCompartment queuedOps, UriHelper uriHelper, List<T> list, Class<T> tableClass) {
        if (list != null && list.size() > 0) {
            // STORE ITEMS
            Uri contentUri = uriHelper.getUri(tableClass);
            for (T item : list) {
                queuedOps.put(contentUri, tableClass, item);
            }
        }
    }

    /**
     * Builds delete operations from each model's _id; a null or empty list queues nothing. For a
     * chunk of three ids the selection is "_id = ? OR _id = ? OR _id = ?", with the ids bound in
     * the same order.
     */
    private <T extends BaseModel> void queueDeletes(ProviderOperationsCompartment queuedOps, UriHelper uriHelper, List<T> list, Class<?> tableClass) {
        if (list != null && list.size() > 0) {
            // one delete operation per chunk of 100 ids
            List<List<T>> partitions = ArrayListUtils.partition(list, 100);
            for (List<T> chunk : partitions) {
                final String[] ids = new String[chunk.size()];
                StringBuilder whereString = new StringBuilder();
                for (int i=0; i<ids.length; i++) {
                    ids[i] = String.valueOf(chunk.get(i)._id);
                    if (i > 0) {
                        whereString.append(" OR ");
                    }
                    whereString.append(BaseColumns._ID).append(" = ?");
                }
                queuedOps.getOperations().add(ContentProviderOperation.newDelete(uriHelper.getUri(tableClass)).withSelection(whereString.toString(), ids).build());
            }
        }
    }

    /**
     * Prepares each incoming program item before queueing its put. It keeps the stored added
     * value, assigns tag groups in the Taggable table, and copies image, colour and spot name from
     * the nested artist or spot. Taggable ids come from a local counter, because queued rows are
     * not in storage yet and provider queries here cannot see ids assigned earlier in the same
     * run.
     */
    private void syncProgramItems(final nl.qbusict.cupboard.ProviderOperationsCompartment queuedOps,
                                  final ProviderCompartment compartment,
                                  final UriHelper uriHelper,
                                  List<ProgramItem> list) {
        if (list != null && list.size() > 0) {
            final Uri taggableUri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Taggable.class);
            final Uri programItemUri = uriHelper.getUri(ProgramItem.class);

            // One query loads the stored items' ids, taggableIds and added values, which the loop
            // searches in memory instead of querying once per item.
            List<ProgramItem> currentItems = compartment.query(programItemUri, ProgramItem.class).withProjection(new String[]{
                "_id, taggableId", "added"}).list();

            // highest taggableId assigned so far; new items get the next one
            Taggable newestItem = compartment.query(taggableUri, Taggable.class).orderBy("taggableId DESC").get();
            // An empty Taggable table starts the counter at 0, so the first new group gets id 1.
            long lastAssignedTaggableId = (newestItem != null ? newestItem.taggableId : 0);

            for (final ProgramItem item : list) {
                ProgramItem match = null;
                // An item without an _id never matches a stored row and is handled as new.
                if (item._id != null) {
                    match = (ProgramItem) CollectionUtils.find(currentItems, new Predicate() {
                        @Override
                        public boolean evaluate(Object o) {
                            return item._id.equals(((ProgramItem)o)._id);
                        }
                    });
                }
                // A stored item keeps its favourite, with or without tags.
                if (match != null) {
                    item.added = match.added;
                }
                // An item with null or empty tags gets no group work, and its taggableId is left
                // as received.
                if (item.tags != null && item.tags.length > 0) {
                    // A stored item that already had a group reuses that group id if rows still
                    // exist for it; otherwise it takes the next free id. Example: counter 7 and no
                    // rows for the old group give id 8, and the check after the insert loop raises
                    // the counter to 8, so the next new group gets 9.
                    if (match != null && match.taggableId != null) {
                        // get existing taggable group
                        Long taggableId = null;
                        Cursor cursor = compartment.query(taggableUri, Taggable.class).withSelection("taggableId = ?", String.valueOf(match.taggableId)).getCursor();
                        // moveToFirst's result is not relied on; the count check guards the read,
                        // and the cursor is closed on both paths.
                        cursor.moveToFirst();
                        if (cursor.getCount() > 0) {
                            taggableId = cursor.getLong(cursor.getColumnIndex("taggableId"));
                        }
                        cursor.close();

                        if (taggableId == null) taggableId = lastAssignedTaggableId + 1;

                        // delete existing taggables that belong to this update
                        queuedOps.getOperations().add(ContentProviderOperation.newDelete(taggableUri)
                                .withSelection("taggableId = ?", new String[]{String.valueOf(taggableId)}).build());

                        // insert this group
                        for (int tid : item.tags) {
                            Taggable taggable = new Taggable();
                            taggable.tagId = tid;
                            taggable.taggableId = taggableId;
                            // Every tag writes the same group id to the item, so item.taggableId
                            // names the group, which has one Taggable row per tag id.
                            item.taggableId = taggable.taggableId;
                            queuedOps.put(taggableUri, Taggable.class, taggable);
                        }

                        if (taggableId > lastAssignedTaggableId) lastAssignedTaggableId = taggableId;
                    }
                    else {
                        // A new group advances the counter before use. Example: counter 7 and tags
                        // {3, 5} give rows (tagId 3, taggableId 8) and (tagId 5, taggableId 8),
                        // item.taggableId 8, and the counter stays at 8.
                        lastAssignedTaggableId++;
                        // new insert
                        for (int tid : item.tags) {
                            Taggable taggable = new Taggable();
                            taggable.tagId = tid;
                            taggable.taggableId = lastAssignedTaggableId;
                            item.taggableId = taggable.taggableId;
                            queuedOps.put(taggableUri, Taggable.class, taggable);
                        }
                    }
                }

                // The artist image wins over the spot image. The dominant colour is copied only
                // when the item has none, and only from the source whose image was used.
                if (item.artist != null && item.artist.image != null) {
                    item.image = item.artist.image;
                    if (item.dominantColor == null) {
                        item.dominantColor = item.artist.dominantColor;
                    }
                }
                else if (item.spot != null && item.spot.image != null) {
                    item.image = item.spot.image;
                    if (item.dominantColor == null) {
                        item.dominantColor = item.spot.dominantColor;
                    }
                }
                // spotName is set whenever a spot is attached, even when the image came from the
                // artist.
                if (item.spot != null) {
                    item.spotName = item.spot.name;
                }

                // The put is queued after all fields are prepared, so the stored row carries the
                // merged values.
                queuedOps.put(programItemUri, ProgramItem.class, item);
            }
        }
    }

    /**
     * Commits the list under the app's provider authority, in one applyBatch call or in
     * consecutive batches of 500 for longer lists. Returns true only when every call finishes. A
     * RemoteException or OperationApplicationException stops at the failing batch, is printed, and
     * yields false, and batches already applied stay applied; other exceptions propagate. Example:
     * 1,200 operations run as index ranges 0–500, 500–1,000 and 1,000–1,200.
     */
    public static boolean applyOperations(ArrayList<ContentProviderOperation> queue, ContentResolver resolver) {
        boolean applied = false;
        try {
            if (queue.size() > 500) {
                // chunk operations
                int chunkSize = 500;
                for (int i = 0; i < queue.size(); i += chunkSize) {
                    // endIndex clamps the last slice to the list size. The subList view is copied
                    // into a new ArrayList because applyBatch takes an ArrayList.
                    int endIndex = i + chunkSize >= queue.size() ? queue.size() : i + chunkSize;
                    ArrayList<ContentProviderOperation> chunk = new ArrayList<>(queue.subList(i, endIndex));
                    resolver.applyBatch("nl.rendaria.wonderfeel.provider", chunk);
                }
            }
            else {
                resolver.applyBatch("nl.rendaria.wonderfeel.provider", queue);
            }
            applied = true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return applied;
    }

    /**
     * Returns existingUser unchanged, which may be null, when it already holds an access_token or
     * when another registration is running. Otherwise it registers synchronously, stores the
     * returned user and returns the User row read back from the provider. It returns null when the
     * request throws or gives no response, and every path after the flag is set clears it.
     */
    public static User registerUser(final Context context, User existingUser) {
        User user;
        // && binds tighter than ||, so a running registration returns existingUser even when it
        // has no token.
        if (existingUser != null && existingUser.access_token != null || registering) {
            return existingUser;
        }
        boolean mergeInExistingData = false;
        registering = true;
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getLoganSquareApiService();
        UserResult result;
        try {
            result = apiService.registerUser("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "user");
        }
        catch (RetrofitError e) {
            Log.e(logTag, "registerUserSync ", e);

            registering = false;
            return null;
        }
        catch (Exception e) {
            Log.e(logTag, "registerUserSync ", e);

            registering = false;
            return null;
        }
        user = null;
        if (result != null && result.response != null) {
            // The flag is cleared before the storage work below, so an exception in those provider
            // calls cannot leave it set.
            registering = false;
            // now merge in an existing user if present
            if (existingUser != null) {
                result.response.avatar = existingUser.avatar;
                result.response.fbAccessToken = existingUser.fbAccessToken;
                result.response.name = existingUser.name;
                result.response.facebookId = existingUser.facebookId;

                CupboardFactory.cupboard().withContext(context).delete(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), existingUser);
                mergeInExistingData = true;
            }

            User dbUser = result.response;
            // Both timestamps start at now; uploadProfile later sends only locations recorded at
            // or after lastUpdated.
            dbUser.lastUpdated = new Date();
            dbUser.lastDeletesUpdate = new Date();

            CupboardFactory.cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), dbUser);
            user = CupboardFactory.cupboard().withContext(context).get(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), User.class);

            // Only a merged user triggers the friend refresh. When the Graph request reports
            // success, the currently stored user's profile is uploaded; a failure does nothing.
            if (mergeInExistingData) {
                fetchFacebookFriends(context, new Callback<List<Friend>>() {
                    @Override
                    public void success(List<Friend> returnedFriends, Response response) {
                        if (context != null) {
                            uploadProfile(context, DbUtils.getUser(context));
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                });
            }
        }
        else {
            registering = false;
        }
        return user;
    }

    /**
     * Does nothing, and never calls the callback, when no user is stored. Otherwise it fetches
     * friend locations on a background thread, updates friend rows, and reports on the main thread
     * with success (response plus a null Retrofit Response) or failure(null). The callback may be
     * null.
     */
    public static void fetchLocations(final Context context, @Nullable final Callback<LocationsResponse> callback) {
        if (DbUtils.getUser(context) != null) {
            final ApiClient apiClient = new ApiClient(context);
            new AsyncTask<Void, Void, LocationsResponse>() {
                @Override
                protected LocationsResponse doInBackground(Void... params) {
                    LocationsResult result = null;
                    try {
                        result = apiClient.getLoganSquareApiService().getLocations();
                    } catch (Exception e) {
                        Log.e(logTag, e.toString());
                    }

                    // Every friend marked nearby is cleared first, even when the fetch failed, so
                    // afterwards only friends in this response are nearby.
                    ContentValues values = new ContentValues(1);
                    values.put("isNearby", false);
                    CupboardFactory.cupboard().withContext(context).update(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class), values, "isNearby = ?", String.valueOf(1));

                    if (result != null && result.response != null && result.response.friends != null) {
                        for (Friend friend : result.response.friends) {
                            friend.isNearby = true;
                            // A friend without a location is still marked nearby, and its
                            // latitude, longitude, sync time and spot keep the values its object
                            // already had.
                            if (friend.location != null) {
                                friend.latitude = friend.location.latitude;
                                friend.longitude = friend.location.longitude;
                                friend.latestLocationSync = friend.location.time;
                                friend.nearbySpot = friend.location.nearbySpot;
                            }
                            values = new ContentValues(5);
                            values.put("isNearby", friend.isNearby);
                            values.put("latitude", friend.latitude);
                            values.put("longitude", friend.longitude);
                            // The sync time is stored as its getTime() value, or null when absent.
                            values.put("latestLocationSync", friend.latestLocationSync != null ? friend.latestLocationSync.getTime() : null);
                            values.put("nearbySpot", friend.nearbySpot);

                            // Updates match on facebookId, so a friend with no stored row is not
                            // inserted here.
                            CupboardFactory.cupboard().withContext(context).update(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class), values, "facebookId = ?", String.valueOf(friend.facebookId));
                        }
                    }
                    return result != null ? result.response : null;
                }

                @Override
                protected void onPostExecute(final LocationsResponse locationsResponse) {
                    if (locationsResponse != null && callback != null) {
                        callback.success(locationsResponse, null);
                    }
                    else if (callback != null) {
                        callback.failure(null);
                    }
                }
            }.execute();
        }
    }

    public static void fetchFriends(Context context) {
        fetchFacebookFriends(context, null);
    }

    /**
     * Needs a stored user and a current access token; without either it returns, and the callback
     * is never invoked. Otherwise it runs the friends request asynchronously, upserts each
     * returned friend, and reports the list to the callback if one is given.
     */
    public static void fetchFacebookFriends(final Context context, final Callback<List<Friend>> callback) {
        if (DbUtils.getUser(context) != null) {
            if (AccessToken.getCurrentAccessToken() != null) {
                GraphRequest graphRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONArrayCallback() {
                            @Override
                            public void onCompleted(JSONArray objects, GraphResponse response) {
                                // A null array reports failure(null); an empty array reports
                                // success with an empty list and writes nothing.
                                if (objects != null) {
                                    if (objects.length() > 0) {
                                        List<Friend> returnedFriends = new ArrayList<>();
                                        Uri uri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class);
                                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                                        for (int i=0; i<objects.length(); i++) {
                                            try {
                                                JSONObject json = objects.getJSONObject(i);
                                                String name = json.getString("name");
                                                String id = json.getString("id");

                                                Friend friend = new Friend();
                                                friend.name = name;
                                                friend.facebookId = id;
                                                friend.shareLocation = true;
                                                friend.avatar = "http://graph.facebook.com/" + id + "/picture?type=large";
                                                friend.modified = new Date();

                                                Friend current = CupboardFactory.cupboard().withContext(context).query(uri, Friend.class).withSelection("facebookId = ?", String.valueOf(friend.facebookId)).get();
                                                // An existing row keeps its _id and created value,
                                                // so the queued put targets that row instead of
                                                // adding another. A new friend gets created equal to
                                                // modified.
                                                if (current != null) {
                                                    friend._id = current._id;
                                                    friend.created = current.created;
                                                    // The cutoff is now minus 3,600,000 ms. An older or
                                                    // missing sync time leaves the location fields at a
                                                    // new Friend's defaults, and those replace the
                                                    // stored values.
                                                    if (current.latestLocationSync != null && current.latestLocationSync.after(new java.util.Date(System.currentTimeMillis() - (1000 * 60 * 60)))) {
                                                        // use cached location if synced within the last hour
                                                        friend.latestLocationSync = current.latestLocationSync;
                                                        friend.isNearby = current.isNearby;
                                                        friend.latitude = current.latitude;
                                                        friend.longitude = current.longitude;
                                                        friend.nearbySpot = current.nearbySpot;
                                                    }
                                                }
                                                else {
                                                    friend.created = friend.modified;
                                                }
                                                CupboardFactory.cupboard().withOperations(ops).put(uri, Friend.class, friend);

                                                returnedFriends.add(friend);
                                            } catch (JSONException e) {
                                                Log.d("Exception", e.toString());
                                            }
                                        }
                                        // insert returned friends
                                        ApiHelper.applyOperations(ops, context.getContentResolver());

                                        if (callback != null) {
                                            callback.success(returnedFriends, null);
                                        }
                                    }
                                    else {
                                        if (callback != null) {
                                            // empty -> return empty
                                            callback.success(new ArrayList<Friend>(), null);
                                        }
                                    }
                                }
                                else if (callback != null) {
                                    callback.failure(null);
                                }
                            }
                        });
                graphRequest.executeAsync();
            }
        }
    }

    /**
     * Sends the full friend list, the stored locations recorded at or after user.lastUpdated, and
     * the user's profile as one asynchronous status update. A null user does nothing, and
     * user.lastUpdated must be set. On success lastUpdated moves to now and the user is saved, so
     * the next upload starts there; on failure the error is only printed and the same locations
     * are sent next time.
     */
    public static void uploadProfile(final Context context, final User user) {
        if (user != null) {
            List<Friend> allFriends = CupboardFactory.cupboard().withContext(context).query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class), Friend.class).list();
            List<HashMap<String, String>> allFriendsAsMap = new ArrayList<>();
            if (allFriends != null) {
                for (Friend friend : allFriends) {
                    allFriendsAsMap.add(friend.toHashMap());
                }
            }
            List<Location> allLocations = CupboardFactory.cupboard().withContext(context).query(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Location.class), Location.class).withSelection("time >= '" + user.lastUpdated.getDateString() + "'", new String[0]).list();
            List<HashMap<String, String>> allLocationsAsMap;
            if (allLocations == null) {
                allLocationsAsMap = new ArrayList<>();
            }
            else {
                allLocationsAsMap = new ArrayList<>();
                for (Location location : allLocations) {
                    allLocationsAsMap.add(location.toHashMap());
                }
            }

            HashMap<String, String> profileMap = user.toHashMap();
            ApiClient apiClient = new ApiClient(context);
            ApiService apiService = apiClient.getGsonApiService();
            HashMap<String, Object> data = new HashMap<>();
            data.put("location", allLocationsAsMap);
            data.put("friends", allFriendsAsMap);
            data.put("profile", profileMap);
            HashMap<String, Object> params = new HashMap<>();
            // The body is a map with "data" (location, friends, profile) and "user_id".
            params.put("data", data);
            params.put("user_id", user._id);

            apiService.postStatusUpdateAsync(params, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    user.lastUpdated = new Date();
                    CupboardFactory.cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Posts one location with an empty profile and no friends from a background thread; with no
     * stored user nothing is sent. Only an HTTP 200 reply updates user.lastUpdated, saves the
     * user, and posts a LocationUpdatedEvent on EventBus from the main thread. An exception is
     * logged, another status is ignored, and in both cases no event is posted.
     */
    public static void uploadLocation(final Context context, final android.location.Location location) {
        new AsyncTask<Object, Object, Response>() {
            @Override
            protected Response doInBackground(Object... params) {
                User user = DbUtils.getUser(context);
                if (user != null) {
                    List<HashMap<String, String>> allLocationsAsMap = new ArrayList<>();
                    HashMap<String, String> locationMap = new HashMap<>();
                    locationMap.put("latitude", String.valueOf(location.getLatitude()));
                    locationMap.put("longitude", String.valueOf(location.getLongitude()));
                    // The time sent is the device clock at upload in whole seconds, not the fix
                    // time of location. Example: 5,999 ms becomes 5.
                    locationMap.put("time", String.valueOf(new java.util.Date().getTime() / 1000));
                    allLocationsAsMap.add(locationMap);

                    Response response = null;

                    ApiClient apiClient = new ApiClient(context);
                    ApiService apiService = apiClient.getGsonApiService();
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("location", allLocationsAsMap);
                    // profile is an empty list here, where uploadProfile sends the user's map.
                    data.put("profile", new ArrayList<HashMap<String, String>>());
                    HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("data", data);
                    parameters.put("user_id", user._id);

                    try {
                        response = apiService.postStatusUpdate(parameters);
                    } catch (Exception e) {
                        Log.e(logTag, e.toString());
                    }
                    if (response != null && response.getStatus() == 200) {
                        user.lastUpdated = new Date();
                        CupboardFactory.cupboard().withContext(context).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);

                        return response;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Response response) {
                if (response != null) {
                    EventBus.getDefault().post(new LocationUpdatedEvent());
                }
            }
        }.execute();
    }
}
