/*
 * Lets the user pick a pickup location on a Google map whose pins stay in step with a swipeable
 * pager of location cards. onCreate reads the initial location, merchant id and carrier id from
 * the activity's intent, caches pin bitmaps and observes the view model. onCreateView builds the
 * binding by hand and wires the pager. onViewCreated posts the map fragment for later handling.
 * Once the map is ready, mapReadyCallback stores it and centers it, and searches query the area
 * around the visible map center. Pin selection is shared through the markers list: a settled page
 * selects its pin, and a tapped pin turns the pager.
 */
package location;
import com.google.android.gms.maps.CameraUpdateFactory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.chip.Chip;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.ViewUtils;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import address.AddressFormatCallback;
import address.PickupLocationsCallback;
import app.analytics.EventTracker;
import app.checkout2.ClickDispatcher;
import app.dispatch.CallbackDispatcher;
import app.dispatch4.DispatchRunnable;
import app.observers.LiveDataDispatcher;
import app.views.binding.ChipFilterBinding;
import checkout.ui.PickupLocationsAdapter;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.content.ContextCompat;
import app.campaign2.ViewModelHelper;
import locale.LocaleProvider;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import viewpager.PageMarginTransformer;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

/**
 * Acts as the map's camera-move, marker-click and map-click listener; mapReadyCallback registers
 * it on the map.
 */
public class LocationPickerFragment2 extends Fragment
        implements GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener
{
    public static final int ZERO_INDEX = 0;

    /**
     * Passed as the discovery-mode argument of every pickup-location search.
     */
    private static final String DISCOVERY_MODE_GEO = "geo";
    /**
     * Passed as the last argument of getPickupLocations on each search.
     */
    private static final int SEARCH_RESULT_LIMIT = 1000;

    public LocationPickerViewModel viewModel;
    public PickupLocationsAdapter pagerAdapter;
    public ChipFilterBinding binding;
    public EventTracker selectionState;
    public GoogleMap map;
    public Geocoder geocoder;
    /**
     * cached marker bitmaps
     */
    public Bitmap selectedPinIcon;
    /**
     * Built once in onCreate and wrapped in a fresh descriptor on each deselect, so the vector
     * drawable is not rasterized again.
     */
    public Bitmap deselectedPinIcon;
    /**
     * Index i must match pager page i: selectMarkerAt uses a page index directly and onMarkerClick
     * turns the pager to indexOf(marker). Selection code locks on this list.
     */
    public final ArrayList<Marker> markers = new ArrayList<>(30);

    /**
     * Stays null when onViewCreated cannot obtain the client.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * this is the initial location to focus the map on
     */
    public boolean hasInitialLocation = false;
    /**
     * Read from the "location" extra in onCreate; applied when the map becomes ready, since
     * centerMapOn does nothing before then.
     */
    public Location initialLocation = null;
    public EditText searchText;
    /**
     * Keeps the default 0 when the "merchant_id" extra is absent.
     */
    public long merchantId;

    /**
     * Null when the intent has no "carrier_service_system_id" extra.
     */
    public String carrierServiceSystemId;

    /**
     * Set when a pager swipe settles; the next camera move clears it instead of showing the
     * search-area chip.
     */
    public boolean pageChanging;
    /**
     * Views inside the map's own hierarchy, moved below the toolbar in onMapReady.
     */
    public View mapControl;
    public View overlayView;

    /**
     * Sets up the map once it is ready and centers it on the initial location, if any.
     */
    public final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            // Stored first so centerMapOn and searches work from here on.
            map = googleMap;
            googleMap.setOnCameraMoveListener(LocationPickerFragment2.this);
            googleMap.setOnMapClickListener(LocationPickerFragment2.this);
            googleMap.setOnMarkerClickListener(LocationPickerFragment2.this);
            // The grant result goes to LocationPermissionCallback.
            permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

            // The map container's first child is the map fragment's root view.
            View googleMapView = ((FragmentContainerView) binding.mapContainer).getChildAt(0);

            // Reaches into the map view's internal layout by fixed id and child index; a changed
            // hierarchy would make these lookups or casts fail.
            ViewGroup googleContainer = (ViewGroup) googleMapView.findViewById(1).getParent();
            mapControl = googleContainer.getChildAt(4);
            overlayView =  ((View) ((FragmentContainerView) binding.mapContainer).findViewById(1).getParent()).findViewById(2);

            int actionbarHeight =  ((Toolbar) binding.toolbar).getBottom();
            // Pushes the controls a quarter of the toolbar height below it; a toolbar bottom of
            // 160 px gives 160 + 40 = 200 px.
            int topMargin = actionbarHeight + actionbarHeight/4;
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)mapControl.getLayoutParams();
            // Passing 0 removes the rule, and the next call sets it again, so the view is anchored
            // to the parent's top.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Only the top margin is set; left, right and bottom go to 0.
            rlp.setMargins(0, topMargin, 0, 0);

            RelativeLayout.LayoutParams overlayLP = (RelativeLayout.LayoutParams)overlayView.getLayoutParams();
            overlayLP.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
            overlayLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            overlayLP.setMargins(0, topMargin, 0, 0);

            // center map if location is set
            if (initialLocation != null) {
                // Repeats the centering that could not happen while map was still null.
                centerMapOn(initialLocation);
            }
        }
    };

    /**
     * Result handlers for the location permission request and for started activities.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new RequestMultiplePermissions(), new LocationPermissionCallback(this));

    /**
     * Must be registered while the fragment is constructed, as registerForActivityResult requires;
     * results go to CallbackDispatcher.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new StartActivityForResult(), new CallbackDispatcher(this, 21));



    /**
     * Search pickup locations for the given query around the center of the visible map area,
     * and loads the address format.
     *
     * @param query the search term
     */
    public final void searchPickupLocations(String query) {
        // Requires map to be set, so it must run after onMapReady.
        GoogleMap googleMap = map;
        Projection projection;
        projection = googleMap.getProjection();
        VisibleRegion region;
        region = projection.getVisibleRegion();
        LatLngBounds bounds = region.latLngBounds;
        LatLng southwest = bounds.southwest;
        LatLng northeast = bounds.northeast;
        // Midpoint latitude of the visible area.
        double centerLatitude = (southwest.latitude + northeast.latitude) / 2.0;
        double east = northeast.longitude;
        double west = southwest.longitude;
        // bounds crossing the antimeridian
        double unwrappedEast = !(west <= east) ? east + 360.0 : east;
        // LatLng wraps longitude into [-180, 180), so a center of 185 (west 175, east -165)
        // becomes -175.
        LatLng location = new LatLng(centerLatitude, (unwrappedEast + west) / 2.0);
        LocationPickerViewModel model = viewModel;
        // The center is sent as a "lat,lng" string; the response goes through
        // PickupLocationsCallback to the view model.
        model.api.getPickupLocations(merchantId, query,
                DISCOVERY_MODE_GEO, 30, location.latitude + "," + location.longitude,
                SEARCH_RESULT_LIMIT).enqueue(new PickupLocationsCallback(model));
        // The address format for the current locale code is fetched again on every search.
        model.api.getAddressFormat(LocaleProvider.getCode()).enqueue(new AddressFormatCallback(model));
    }

    /**
     * Centers the map object on the given location.
     *
     * @param location the location to center the map on
     */
    public final void centerMapOn(@NonNull Location location) {
        // A no-op until the map is ready; mapReadyCallback covers the initial location.
        if (map != null) {
            LatLng latLngLocation = new LatLng(location.latitude, location.longitude);
            // Always zooms to level 14, not only pans.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngLocation, 14));
        }
    }

    /**
     * Selects the pickup marker at the given position, if there is one.
     *
     * @param position the position in the pickup marker list
     */
    public final void selectMarkerAt(int position) {
        synchronized (markers) {
            // Positions at or past the end are ignored, e.g. when pins lag behind the pager's
            // pages.
            if (position < markers.size()) {
                selectMarker(markers.get(position));
            }
        }
    }

    /**
     * De-selects all pickup markers and selects the given one.
     *
     * @param marker the marker to select
     */
    public final void selectMarker(Marker marker) {
        // Holds the list lock so the list cannot change during the reset-then-select sequence.
        synchronized (markers) {
            // switch image back for all pre-selected markers, since only one can be selected.
            for (int i = 0; i < markers.size(); i++) {
                BitmapDescriptor deselectedIcon = BitmapDescriptorFactory.fromBitmap(deselectedPinIcon);
                markers.get(i).setIcon(deselectedIcon);
                // Z-index 0 for all and 1 for the chosen pin keeps the selected pin drawn on top
                // of overlapping ones.
                markers.get(i).setZIndex(0.0f);
            }

            BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromBitmap(selectedPinIcon);
            // The given marker gets the selected look even if it is not in the list.
            marker.setIcon(selectedIcon);
            marker.setZIndex(1.0f);
        }
    }

    /**
     * The user moved the map: "search this area" is offered again. A move made for a settled page
     * swipe (pageChanging) does not offer it.
     */
    @Override
    public void onCameraMove() {
        // A camera move caused by a page swipe consumes the flag and leaves the chip hidden.
        if (pageChanging) {
            pageChanging = false;
        } else if (binding != null) {
            ((Chip) binding.chip).setVisibility(View.VISIBLE);
        }
    }

    /** A tapped pin selects its pickup location: the pager turns to the pin's page. */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        int position;
        synchronized (markers) {
            // Reads under the list lock; -1 when the marker is not in the list.
            position = markers.indexOf(marker);
        }
        // For an unknown marker the pager stays put, but the pin is still highlighted below.
        if (position >= 0 && binding != null) {
            ((ViewPager2) binding.pager).setCurrentItem(position);
        }
        selectMarker(marker);
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    /** A tap on the map itself closes the keyboard of the search field. */
    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        // searchText can be null when the framework search field was not found in onCreateView.
        if (searchText != null) {
            searchText.clearFocus();
            app.campaign2.DateFormatHelper.hideKeyboard(searchText.getContext(), searchText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras come from the host activity's intent, not from fragment arguments.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    if (bundle.containsKey("location")) {
                        // hasInitialLocation becomes true once the key exists, even if its value
                        // is null.
                        initialLocation = (Location) bundle.getSerializable("location");
                        hasInitialLocation = true;
                    }

                    if (bundle.containsKey("merchant_id")) {
                        merchantId = bundle.getLong("merchant_id");
                    }
                    carrierServiceSystemId = bundle.getString("carrier_service_system_id");
                }
            }
        }

        // Both pin bitmaps are rasterized once from vector drawables and reused for every marker.
        selectedPinIcon = ViewUtils.
                getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.pin_selected)
                .getBitmap();
        deselectedPinIcon = ViewUtils.
                getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.pin_deselected)
                .getBitmap();
        geocoder = new Geocoder(getContext());

        ViewModelHelper.getInstance();
        // The view model is scoped to this fragment, so it survives view recreation but not
        // removal of the fragment.
        viewModel = new ViewModelProvider(this).get(LocationPickerViewModel.class);
        // Observers are tied to the fragment's lifecycle, not to its view's, so they outlive
        // onDestroyView, which clears binding.
        viewModel.pickupLocations.observe(this, new o_2(this, 18));
        viewModel.addressFormat.observe(this, new LiveDataDispatcher(this, 20));

        // Created once, so it is kept across view recreations.
        pagerAdapter = new PickupLocationsAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound by hand; missingId always holds the id looked up last, so the exception
        // below names the first view that was not found.
        View
                view = inflater.inflate(com.soltator.checkout.R.layout.fragment_location_picker, container, false);
        int missingId = R.id.address_search;
        SoltatorSearchView2 searchView = (SoltatorSearchView2) ViewBindings.findChildViewById(view, missingId);
        if (searchView != null) {
            missingId = R.id.map;
            FragmentContainerView mapContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, missingId);
            if (mapContainer != null) {
                missingId = R.id.no_pickup_locations;
                CardView noPickupLocations = (CardView) ViewBindings.findChildViewById(view, missingId);
                if (noPickupLocations != null) {
                    missingId = R.id.pickup_locations;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, missingId);
                    if (pager != null) {
                        missingId = R.id.search_area;
                        Chip chip = (Chip) ViewBindings.findChildViewById(view, missingId);
                        if (chip != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, missingId);
                            if (toolbar != null) {
                                binding = new ChipFilterBinding((ConstraintLayout) view, searchView, mapContainer,
                                        noPickupLocations, pager, chip, toolbar, 0);
                                // Looks up the framework id of the search view's inner text field,
                                // resolved at runtime.
                                int atvSearchId = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                                searchText = (EditText) ((SoltatorSearchView2) binding.searchView).findViewById(atvSearchId);
                                ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) binding.toolbar);
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((Toolbar) binding.toolbar).getNavigationIcon().setColorFilter(ContextCompat.getColor(getContext(), com.soltator.checkout.R.color.smoke_backdrop), PorterDuff.Mode.SRC_IN);

                                /*
                                 * button click handling
                                 */
                                ((Chip) binding.chip).setOnClickListener(new ClickDispatcher(this, 1));

                                /*
                                 * pager handling
                                 */
                                // set up
                                ((ViewPager2) binding.pager).setAdapter(pagerAdapter);
                                ((ViewPager2) binding.pager).setOffscreenPageLimit(1);
                                ((ViewPager2) binding.pager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    // Acts only when the pager is idle (state 0 is
                                    // SCROLL_STATE_IDLE), i.e. once a swipe has settled.
                                    @Override
                                    public final void onPageScrollStateChanged(int state) {
                                        if (state == 0) {
                                            ((ViewPager2) binding.pager).getCurrentItem();
                                            // With no pages there is no pin or location to select.
                                            if (pagerAdapter.getItemCount() == 0) {
                                                return;
                                            }

                                            int pos = ((ViewPager2) binding.pager).getCurrentItem();
                                            selectMarkerAt(pos);
                                            PickupLocationsAdapter adapter = pagerAdapter;
                                            PickupLocation pickupLocation;
                                            // The adapter's location list is read under the
                                            // adapter's own lock.
                                            synchronized (adapter) {
                                                pickupLocation = (PickupLocation) adapter.locations.get(pos);
                                            }
                                            // Set before a possible recenter, so the camera move
                                            // it causes does not show the search-area chip.
                                            pageChanging = true;

                                            Projection projection;
                                            projection = map.getProjection();
                                            VisibleRegion region;
                                            region = projection.getVisibleRegion();
                                            LatLngBounds latLngBounds = region.latLngBounds;
                                            Marker m = markers.get(pos);
                                            LatLng position1;
                                            position1 = m.getPosition();
                                            // Throws NullPointerException with this message if the
                                            // marker has no position.
                                            Preconditions.checkNotNull(position1, "point must not be null.");
                                            // Checks whether the pin is visible; with west 170 and
                                            // east -170, a pin at longitude 175 passes (170 <=
                                            // 175), while one at 0 fails both tests and the map
                                            // recenters.
                                            boolean inBounds = false;
                                            double latitude = position1.latitude;
                                            LatLng southwest = latLngBounds.southwest;
                                            if (southwest.latitude <= latitude) {
                                                LatLng northeast = latLngBounds.northeast;
                                                if (latitude <= northeast.latitude) {
                                                    double longitude = position1.longitude;
                                                    double west = southwest.longitude;
                                                    double east = northeast.longitude;
                                                    // bounds may cross the antimeridian
                                                    inBounds = west <= east
                                                            ? west <= longitude && longitude <= east
                                                            : west <= longitude || longitude <= east;
                                                }
                                            }
                                            if (inBounds) {
                                                // do nothing, we are in bounds
                                            } else {
                                                // Recenters on the pickup location's own
                                                // coordinates, not on the marker's position.
                                                centerMapOn(pickupLocation.location);
                                            }
                                        }
                                    }
                                });

                                // The pager's first child is its inner list view, which receives
                                // the touches.
                                View child = ((ViewPager2) binding.pager).getChildAt(0);
                                child.setOnTouchListener(new View.OnTouchListener() {

                                    // True from a down until the matching up, across pointers.
                                    private boolean touchActive;

                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Translate the touch events to the map so the user is able to control the map
                                        // in the portrait layout while being able to swipe pages using the pager
                                        // at the same time.
                                        MotionEvent mapTouch = MotionEvent.obtain(event);
                                        // A copy is shifted right by the pager's start padding and
                                        // sent to the map view; the original event stays unchanged
                                        // for the pager, and the copy is recycled after use.
                                        mapTouch.offsetLocation(((ViewPager2) binding.pager).getPaddingStart(), 0f);
                                        ((FragmentContainerView) binding.mapContainer).getChildAt(0).dispatchTouchEvent(mapTouch);
                                        mapTouch.recycle();

                                        // With no pages the touch is not consumed, but the map has
                                        // already received its copy.
                                        if (pagerAdapter.getItemCount() == 0) {
                                            return false;
                                        }

                                        switch (event.getActionMasked()) {
                                            case MotionEvent.ACTION_DOWN:
                                            case MotionEvent.ACTION_POINTER_DOWN:
                                                touchActive = true;
                                                break;
                                            case MotionEvent.ACTION_UP:
                                            case MotionEvent.ACTION_POINTER_UP:
                                                touchActive = false;
                                                break;
                                        }

                                        // Claiming the gesture from down to up keeps the pager
                                        // receiving the whole swipe.
                                        return touchActive;
                                    }
                                });

                                // swipe behavior
                                ((ViewPager2) binding.pager).setPageTransformer(new PageMarginTransformer((getResources().getDimension(com.soltator.checkout.R.dimen.location_cards_page_margin))));
                                // Removes the overscroll glow when the pager's inner view is a
                                // RecyclerView.
                                View listView = ((ViewPager2) binding.pager).getChildAt(0);
                                if (listView instanceof RecyclerView) {
                                    listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                }

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message carries the resource name of
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the map and camera callbacks, which check for null, do not touch views that
        // are gone.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Failures are swallowed, leaving fusedLocationClient null.
        try {
            Context context = view.getContext();
            Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        catch (Exception e)
        {
            // Can't connect to location services
        }

        // Without the child map fragment nothing is posted, so map stays null and map callbacks
        // never arrive.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.soltator.checkout.R.id.map);
        if (supportMapFragment != null)
        {
            ((FragmentContainerView) binding.mapContainer).postDelayed(new DispatchRunnable(18, this, supportMapFragment), 500L);
        }
    }

}
