/*
 * Shows a Mapbox map of spots and nearby friends, with a search card that filters spots by name
 * and lists matches below the search box. Three loaders feed it: id 2 fills the spot list for
 * markers, id 5 fills nearby friends, and id 1 drives the search results adapter; each load
 * redraws the markers or resizes the card. updateMarkers only draws once initMap has stored the
 * map, so both map readiness and loader results trigger it. A spot or friend passed in the
 * arguments is selected once, shortly after its markers are drawn. Lifecycle callbacks are
 * forwarded to the MapView.
 */
package nl.rendaria.ui.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.constants.MyLocationTracking;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nl.rendaria.adapters.SpotsAdapter;
import nl.rendaria.app.databinding.FragmentMapBinding;
import nl.rendaria.event.OpenFragmentEvent;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.helpers.ItemClickSupport;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Spot;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.service.StartGeofenceIfRequiredService;
import nl.rendaria.ui.activity.SpotActivity;
import nl.rendaria.util.CupboardLoader;
import nl.rendaria.util.EmptyViewSupport;
import nl.rendaria.util.FloatResourcesCompat;
import nl.rendaria.util.ScreenUtils;
import nl.rendaria.util.SearchTextWatcher;
import nl.rendaria.wonderfeel.R;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

import org.greenrobot.eventbus.EventBus;

public class MapFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, View.OnTouchListener, MapboxMap.OnInfoWindowClickListener, ItemClickSupport.OnItemClickListener, SearchTextWatcher.OnSearchChangedListener {
    private static final String TAG = MapFragment.class.getSimpleName();

    /**
     * Current search text: filled from the arguments, replaced by the text watcher, and cleared by
     * onQueryCleared and by any loader reset; it filters loader 1 and is handed to the spot search
     * fragment from the FAB.
     */
    String query;

    /**
     * Friend to select on the map, taken from the arguments; updateMarkers consumes it once and
     * sets it back to null.
     */
    Friend friend;

    /**
     * Spot to select on the map, taken from the arguments; consumed once in updateMarkers like
     * friend.
     */
    Spot spot;

    @Inject
    EventProvider eventProvider;

    private MapView mapView;
    private SpotsAdapter spotsAdapter;
    private boolean searchFocused;
    private MapboxMap mapboxMap;
    private FragmentMapBinding binding;

    // dirty boolean
    private Boolean needsMapUpdate = true;

    /**
     * Latest loader results; updateMarkers redraws every marker from these two lists.
     */
    private List<Spot> spots = new ArrayList<>();
    private List<Friend> friends = new ArrayList<>();
    /**
     * Rebuilt on each updateMarkers run so a marker can be mapped back to its spot or friend for
     * selection and info-window clicks.
     */
    private Map<Marker, Spot> markerSpots = new HashMap<>();
    private Map<Marker, Friend> markerFriends = new HashMap<>();

    /**
     * Loaded once in onViewCreated and reused for every redraw; stage, restaurant and facility
     * icons are instead loaded inside updateMarkers on each call.
     */
    private Drawable cafeIcon, activityIcon, taxiIcon, busIcon, toiletIcon, parkingIcon;
    private Drawable friendIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // injectArguments throws when no arguments Bundle is set, so this fragment has to be
        // created through MapFragmentBuilder.build().
        MapFragmentBuilder.injectArguments(this);
        component.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        // Pushes the content below the status bar by padding the top by its height.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getResources()), 0, 0);

        // Loader 5 (nearby friends) runs on the fragment's loader manager, while loaders 1 and 2
        // below use the activity's loader manager; all three report back to onLoadFinished.
        getLoaderManager().restartLoader(5, null, this);
        // Starts a location fetch from the API; the results presumably reach this screen only
        // through the loaders.
        syncData(getContext());

        cafeIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_cafe, null);
        activityIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_activity, null);
        taxiIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_filter_activity_taxi, null);
        busIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_filter_activity_bus, null);
        toiletIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_filter_activity_toilet, null);
        parkingIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_filter_activity_parking, null);
        friendIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_filter_friends_big, null);
        // Multiplying by the primary color tints the friend icon to the theme color.
        friendIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.primaryColor, null), PorterDuff.Mode.MULTIPLY);

        setHasOptionsMenu(true);

        mapView = view.findViewById(nl.rendaria.app.R.id.mapview);
        mapView.onCreate(savedInstanceState);

        // The event's coordinates are used only when the event and both its latitude and longitude
        // are present; otherwise both come from float dimension resources. initMap may still
        // replace this with the user's own position.
        final LatLng defaultLatLng;
        if (eventProvider.getEvent() != null && eventProvider.getEvent().latitude != null && eventProvider.getEvent().longitude != null) {
            defaultLatLng = new LatLng(eventProvider.getEvent().latitude, eventProvider.getEvent().longitude);
        } else {
            defaultLatLng = new LatLng(FloatResourcesCompat.getFloat(getResources(), R.dimen.event_lat), FloatResourcesCompat.getFloat(getResources(), R.dimen.event_lon));
        }
        // The map is created asynchronously; initMap sets zoom limits, camera and markers once it
        // is ready.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                initMap(defaultLatLng, mapboxMap);
            }
        });
        mapView.setOnTouchListener(this);

        // On a first view creation mapboxMap is still null here, so this draws nothing; markers
        // appear after initMap.
        if (isAdded()) {
            updateMarkers();
        }

        int secondaryColor = ResourcesCompat.getColor(getResources(), R.color.secondaryColor, null);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(secondaryColor));
        binding.fab.setOnClickListener(this);

        // Loader 2 loads all mappable spots for markers.
        getActivity().getSupportLoaderManager().restartLoader(2, null, this);

        setupSearch();

        // With a rationale, the dialog asks for fine location; without one, fine location is
        // requested directly. Both use request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.location_permisstion_dialog_title)
                        .setMessage(R.string.location_permission_dialog_message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isAdded()) {
                                    // isAdded guards against the dialog button being pressed after
                                    // the fragment was detached, when requestPermissions cannot be
                                    // called.
                                    requestPermissions(new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION }, 1);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            } else {
                requestPermissions(new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION }, 1);
            }
        }

        // track
        if (savedInstanceState == null) {
            // Logged only on a fresh creation, not when the view is restored after a configuration
            // change.
            analyticsHelper.logContentView("Map view");
        }
    }

    /**
     * Called from onMapReady; stores the map, then sets zoom limits, location layer, camera and
     * markers in that order.
     */
    void initMap(LatLng defaultLatLng, MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        if (eventProvider.getEvent() != null) {
            this.mapboxMap.setMaxZoom(eventProvider.getEvent().maxZoomLevel);
            this.mapboxMap.setMinZoom(eventProvider.getEvent().minZoomLevel);
        } else {
            this.mapboxMap.setMaxZoom(FloatResourcesCompat.getFloat(getResources(), R.dimen.map_max_zoom));
            this.mapboxMap.setMinZoom(FloatResourcesCompat.getFloat(getResources(), R.dimen.map_min_zoom));
        }
        // The user's location dot is shown, but the camera does not follow it.
        this.mapboxMap.getTrackingSettings().setMyLocationTrackingMode(MyLocationTracking.TRACKING_NONE);
        this.mapboxMap.setMyLocationEnabled(true);
        this.mapboxMap.setOnInfoWindowClickListener(this);

        // Zoom order: integer resource, then the event's defaultZoomLevel if set, then 14 when the
        // user's position is used below.
        int zoom = getResources().getInteger(R.integer.map_default_zoom);
        if (eventProvider.getEvent() != null && eventProvider.getEvent().defaultZoomLevel != null) {
            zoom = eventProvider.getEvent().defaultZoomLevel;
        }

        // When a last location is known and the stored user is marked as on the event, the camera
        // centers on the user instead of the default point, at zoom 14.
        Location myLocation = this.mapboxMap.getMyLocation();
        if (myLocation != null && DbUtils.getUser(getContext()).onEvent) {
            defaultLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            zoom = 14;
        }


        CameraPosition position = new CameraPosition.Builder()
                .target(defaultLatLng)
                .zoom(zoom)
                .build();

        this.mapboxMap.setCameraPosition(position);

        // Markers from loaders that finished before the map was ready were skipped, so they are
        // drawn now.
        updateMarkers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts the geofence service for request code 1 whatever the grant results are.
        if (requestCode == 1 && getActivity() != null) {
            getActivity().startService(new Intent(getContext(), StartGeofenceIfRequiredService.class));
        }
    }

    private void setupSearch() {
        //result cards
        spotsAdapter = new SpotsAdapter();
        spotsAdapter.setHasStableIds(false);
        binding.searchResults.setAdapter(spotsAdapter);
        binding.searchResults.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemClickSupport.addTo(binding.searchResults).setOnItemClickListener(this);

        // A query from the arguments is restored into the box with the cursor at its end, and the
        // clear button is shown.
        if (query != null) {
            binding.search.setText(query);
            binding.search.setSelection(query.length());

            if (binding.cancelSearch.getVisibility() != View.VISIBLE) {
                binding.cancelSearch.setVisibility(View.VISIBLE);
            }
        }

        // Loader 1 feeds the results adapter; its selection depends on the current query.
        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        SearchTextWatcher watcher = new SearchTextWatcher();
        watcher.setListener(this);
        binding.search.addTextChangedListener(watcher);
        binding.search.setOnClickListener(this);
        // On the keyboard's search action the keyboard is hidden; returning false lets the default
        // editor handling still run.
        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                return false;
            }
        });
        binding.cancelSearch.setOnClickListener(this);

        //animation
        binding.searchCard.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        //empty state
        binding.searchError.setText(R.string.error_search_places);
        // The search error text is shown as the adapter's empty view when no spot matches.
        EmptyViewSupport.forAdapter(spotsAdapter).setEmptyView(binding.searchError);
    }

    /**
     * Sizes the search card: collapsed to the search box alone when not focused, otherwise the box
     * plus one row for the error, or plus up to three result rows.
     */
    private void updateSearchHeight() {
        if (isAdded()) {
            if (!searchFocused) {
                ScreenUtils.hideKeyboard(binding.search);
                binding.searchCard.getLayoutParams().height = binding.search.getHeight();
            } else {
                if (binding.searchError.getVisibility() == View.VISIBLE) {
                    binding.searchCard.getLayoutParams().height = binding.search.getHeight() + getResources().getDimensionPixelSize(R.dimen.material_row_single);
                } else {
                    // Example: a 48px search box, 56px rows and 5 results give 48 + 56 * 3 =
                    // 216px, since the count is capped at 3; 2 results give 48 + 112 = 160px.
                    ViewGroup.LayoutParams param = binding.searchCard.getLayoutParams();
                    int searchHeight = binding.search.getHeight();
                    int singleRowHeight = getResources().getDimensionPixelSize(R.dimen.material_row_single_round);
                    int maxItems = 3;
                    int itemCount = spotsAdapter.getItemCount() > maxItems ? maxItems : spotsAdapter.getItemCount();
                    param.height = searchHeight + (singleRowHeight*itemCount);
                }
            }
            // Setting the same params object back asks the card to lay out again with its new
            // height.
            binding.searchCard.setLayoutParams(binding.searchCard.getLayoutParams());
        }
    }

    /**
     * Removes all annotations and redraws spot and friend markers from the current lists; does
     * nothing until the fragment is added and the map is ready.
     */
    public void updateMarkers() {
        if (isAdded() && mapboxMap != null) {
            // remove old
            mapboxMap.removeAnnotations();

            //markers for spots
            markerSpots.clear();
            // Spot icon comes from its type and, for activity and facility spots, its map icon
            // name; unknown types and unknown or missing icon names fall back to the activity
            // icon.
            for (Spot spot : spots) {
                Drawable icon;
                switch (spot.getType()) {
                    case "cafe":
                        icon = cafeIcon;
                        break;
                    case "activity":
                        if (spot.getMapIcon() != null) {
                            switch (spot.getMapIcon()) {
                                case "activity-default":
                                    icon = this.activityIcon;
                                    break;
                                case "activity-taxi":
                                    icon = this.taxiIcon;
                                    break;
                                case "activity-bus":
                                    icon = this.busIcon;
                                    break;
                                case "activity-parking":
                                    icon = this.parkingIcon;
                                    break;
                                case "activity-toilet":
                                    icon = this.toiletIcon;
                                    break;
                                default:
                                    icon = this.activityIcon;
                            }
                        } else {
                            icon = this.activityIcon;
                        }
                        break;
                    case "stage":
                        // Loaded fresh on each redraw rather than cached like the other icons.
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_stage, null);
                        break;
                    case "restaurant":
                        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_restaurant, null);
                        break;
                    case "facility":
                        int drawableResInt;
                        if (spot.getMapIcon() != null) {
                            switch (spot.getMapIcon()) {
                                case "icon-activity": drawableResInt = R.drawable.icon_activity; break;
                                case "icon-bike": drawableResInt = R.drawable.icon_bike; break;
                                case "icon-bus": drawableResInt = R.drawable.icon_bus; break;
                                case "icon-camera": drawableResInt = R.drawable.icon_camera; break;
                                case "icon-entrance": drawableResInt = R.drawable.icon_entrance; break;
                                case "icon-euro": drawableResInt = R.drawable.icon_euro; break;
                                case "icon-hospital": drawableResInt = R.drawable.icon_hospital; break;
                                case "icon-merchandise": drawableResInt = R.drawable.icon_merchandise; break;
                                case "icon-parking": drawableResInt = R.drawable.icon_parking; break;
                                case "icon-toilet": drawableResInt = R.drawable.icon_toilet; break;
                                case "icon-taxi": drawableResInt = R.drawable.icon_taxi; break;
                                case "icon-wheelchair": drawableResInt = R.drawable.icon_wheelchair; break;
                                default:
                                    drawableResInt = R.drawable.icon_activity;
                                    break;
                            }
                        } else {
                            drawableResInt = R.drawable.icon_activity;
                        }
                        // Facility icons are chosen as a resource id first, so one getDrawable
                        // call covers every branch.
                        icon = ResourcesCompat.getDrawable(getResources(), drawableResInt, null);
                        break;
                    default:
                        icon = this.activityIcon;
                        break;
                }
                // The marker is created by addMarker, so getMarker is read only after that call.
                MarkerViewOptions optionsMarker = new MarkerViewOptions()
                        .position(new LatLng(spot.latitude, spot.longitude))
                        .title(spot.name)
                        .icon(IconFactory.getInstance(getContext()).fromDrawable(icon));
                mapboxMap.addMarker(optionsMarker);
                markerSpots.put(optionsMarker.getMarker(), spot);
            }

            //markers for friends
            markerFriends.clear();
            for (Friend friend : friends) {
                // A friend gets a marker only with a last sync time and both coordinates; the
                // coordinates are strings, and values that fail to parse skip that friend after
                // logging.
                if (friend.latestLocationSync != null && friend.latitude != null && friend.longitude != null) {
                    Double latitude, longitude;
                    try {
                        latitude = Double.parseDouble(friend.latitude);
                        longitude = Double.parseDouble(friend.longitude);
                    } catch (Exception e) {
                        Log.e(TAG, "updateMap: " + e.toString());
                        continue;
                    }

                    String latestLocationSync = null;
                    if (friend.latestLocationSync != null) {
                        // The snippet shows the last sync as relative time, for example "5 minutes
                        // ago".
                        latestLocationSync = (String)DateUtils.getRelativeTimeSpanString(friend.latestLocationSync.getTime());
                    }

                    MarkerViewOptions optionsMarker = new MarkerViewOptions()
                            .position(new LatLng(latitude, longitude))
                            .title(friend.name)
                            .snippet(latestLocationSync)
                            .icon(IconFactory.getInstance(getContext()).fromDrawable(friendIcon));
                    mapboxMap.addMarker(optionsMarker);
                    markerFriends.put(optionsMarker.getMarker(), friend);
                }
            }

            // The pending friend is selected only once friends have loaded; the 2000 ms delay is
            // meant to let the markers appear before selection, and clearing the field stops later
            // redraws from selecting again.
            if (friend != null && friends.size() > 0) {
                final Friend selectedFriend = friend;
                // select the passed friend after a delay
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectFriend(selectedFriend);
                    }
                }, 2000);
                friend = null;
            }

            if (spot != null && spots.size() > 0) {
                final Spot selectedSpot = spot;
                // select the passed spot after a delay
                mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectSpot(selectedSpot);
                    }
                }, 2000);
                spot = null;
                // The pending spot is also removed from the activity intent's "extra_spot" extra,
                // so it is not handed over again later.
                getActivity().getIntent().removeExtra("extra_spot");
            }
        }
    }

    private void syncData(Context context) {
        if (context != null) {
            ApiHelper.fetchLocations(context, null);
        }
    }

    /**
     * Finds the marker whose spot id matches, selects it (opening its info window) and eases the
     * camera to it; with no match or no map nothing happens.
     */
    public void selectSpot(Spot item) {
        Marker marker = null;
        for (Map.Entry<Marker, Spot> entry : markerSpots.entrySet()) {
            if (entry.getValue().getId() == item.getId()) {
                marker = entry.getKey();
                break;
            }
        }

        if (marker != null && mapboxMap != null) {
            mapboxMap.selectMarker(marker);
            mapboxMap.easeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /**
     * Same as selectSpot but matches on _id with Objects.equals, so null ids compare without
     * error; returns whether a marker was found and selected.
     */
    public boolean selectFriend(Friend item) {
        boolean result = false;
        Marker marker = null;
        for (Map.Entry<Marker, Friend> entry : markerFriends.entrySet()) {
            if (java.util.Objects.equals(entry.getValue()._id, item._id)) {
                marker = entry.getKey();
                break;
            }
        }

        if (marker != null && mapboxMap != null) {
            mapboxMap.selectMarker(marker);
            mapboxMap.easeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

        // needsMapUpdate starts true and is cleared here, so only the first resume forces a
        // redraw.
        if (isAdded() && needsMapUpdate) {
            needsMapUpdate = false;
            updateMarkers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView belongs to this view hierarchy, so it is destroyed along with the view
        // rather than with the fragment.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the search box expands the card; the FAB opens the spot search fragment with the
        // current query through the EventBus; the clear button empties the box.
        if (view == binding.search) {
            searchFocused = true;
            updateSearchHeight();
        } else if (view == binding.fab) {
            OpenFragmentEvent event = new OpenFragmentEvent(new SpotSearchFragmentBuilder().query(query).build(), null);
            EventBus.getDefault().post(event);
        } else if (view == mapView) {
           if (searchFocused) {
               searchFocused = false;
               updateSearchHeight();
           }
        } else if (view == binding.cancelSearch) {
            binding.search.setText("");
        }
    }

    /**
     * Id 2 lists mappable spots for markers, id 1 filters the same spots by name for search, id 5
     * lists nearby friends. Spots with latitude or longitude 0 are excluded.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case 2:
                CupboardLoader<Spot> cupboardLoader = new CupboardLoader<>(getContext(), Spot.class);
                loader = cupboardLoader;
                cupboardLoader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class));
                cupboardLoader.setSelection("(type = ? OR type = ? OR type = ? OR type = ? OR type = ?) AND latitude <> ? AND longitude <> ?");
                cupboardLoader.setSelectionArgs(new String[] {"cafe", "activity", "restaurant", "stage", "facility", "0", "0"});
                break;
            case 1:
                CursorLoader cursorLoader = new CursorLoader(getContext());
                loader = cursorLoader;
                cursorLoader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Spot.class));
                if (query != null) {
                    cursorLoader.setSelection("name LIKE ? AND (type = ? OR type = ? OR type = ? OR type = ? OR type = ?) AND latitude <> ? AND longitude <> ?");
                    // Single quotes are removed and the query is wrapped in % wildcards, so
                    // "o'neil" becomes "%oneil%" and matches any name containing "oneil".
                    cursorLoader.setSelectionArgs(new String[] {"%" + query.replace("'", "") + "%", "cafe", "activity", "restaurant", "stage", "facility", "0", "0"});
                } else {
                    cursorLoader.setSelection("(type = ? OR type = ? OR type = ? OR type = ? OR type = ?) AND latitude <> ? AND longitude <> ?");
                    cursorLoader.setSelectionArgs(new String[] {"cafe", "activity", "restaurant", "stage", "facility", "0", "0"});
                }
                // In SQLite, name * 1 takes a name's leading number, so "2 Bar" sorts before "10
                // Bar"; names without one give 0 and are ordered by name.
                cursorLoader.setSortOrder("name * 1, name"); // force alphabetical by numerical and alphabetical
                break;
            case 5:
                CursorLoader nearbyFriendsLoader = new CursorLoader(getContext());
                loader = nearbyFriendsLoader;
                nearbyFriendsLoader.setUri(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Friend.class));
                // Only friends flagged as nearby get loaded.
                nearbyFriendsLoader.setSelection("isNearby = 1");
                break;
        }
        return loader;
    }

    /**
     * Routes each result by loader id: spot lists and friend cursors replace their lists and
     * redraw markers, and the search cursor replaces the adapter's data and resizes the card.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() == 2) {
            if (data != null) {
                spots.clear();
                // CupboardLoader delivers a list of Spot objects rather than a cursor, hence the
                // cast.
                spots.addAll((ArrayList<Spot>) data);
                updateMarkers();
            }
        } else if (loader.getId() == 1) {
            spotsAdapter.swapCursor((Cursor) data);
            updateSearchHeight();
        } else if (loader.getId() == 5 && data != null) {
            friends.clear();
            friends.addAll(CupboardFactory.cupboard()
                    .withCursor((Cursor)data)
                    .list(Friend.class));
            updateMarkers();
        }
    }

    /**
     * A reset of any loader drops the query, so the next search load uses the unfiltered
     * selection.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        query = null;
    }

    /**
     * Picking a result collapses the card, puts the spot's name in the box with the cursor at its
     * end, and selects its marker.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        searchFocused = false;
        updateSearchHeight();
        Spot spot = spotsAdapter.getObjectAt(Spot.class, position);
        binding.search.setText(spot.getName());
        binding.search.setSelection(binding.search.getText().length());
        selectSpot(spot);

        // track search
        analyticsHelper.logSearch(query, "Map search");
    }

    @Override
    public void onQueryChanged(String query) {
        this.query = query;

        // Restarting loader 1 rebuilds its selection from the new query.
        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        if (binding.cancelSearch.getVisibility() != View.VISIBLE) {
            binding.cancelSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryCleared() {
        query = null;

        getActivity().getSupportLoaderManager().restartLoader(1, null, this);

        if (binding.cancelSearch.getVisibility() != View.GONE) {
            binding.cancelSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Any touch on the map collapses an expanded search card; returning false leaves the touch for
     * the map's own gestures.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (searchFocused) {
            searchFocused = false;
            updateSearchHeight();
        }

        return false;
    }

    /**
     * Only spot markers whose spot is not mapOnly open SpotActivity; friend markers and mapOnly
     * spots return false, so the map handles the click itself.
     */
    @Override
    public boolean onInfoWindowClick(@NonNull Marker marker) {
        if (getActivity() != null) {
            Spot spot = markerSpots.get(marker);
            if (spot != null && !spot.mapOnly) {
                startActivity(new Intent(getActivity(), SpotActivity.class).putExtra("extra_spot", spot));
                return true;
            }
        }
        return false;
    }
}
