// Stand-in for Google Maps' MapView (play-services-maps, replaced by this stand-in): draws a plain
// background with each marker as a solid dot, pans when dragged, hands taps to its GoogleMap, and
// holds the map's controls in a RelativeLayout: the my-location button (id 1), the compass (id 2,
// hidden: this map always faces north), zoom in, zoom out and the map toolbar (child 4).
package com.google.android.gms.maps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final int touchSlop;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private float lastX;
    private float lastY;
    private boolean dragging;
    final View myLocationButton;
    final View mapToolbar;
    /** The marker the map toolbar opens in a maps app. */
    Marker toolbarMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dotRadius = 8 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RelativeLayout controls = new RelativeLayout(context);
        myLocationButton = control(controls, "\u25ce", RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_END);
        myLocationButton.setId(1);
        myLocationButton.setVisibility(GONE);
        myLocationButton.setOnClickListener(v -> centreOnLastLocation());
        View compass = control(controls, "N", RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_START);
        compass.setId(2);
        compass.setVisibility(GONE);
        control(controls, "\u2212", RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_END).setOnClickListener(v -> zoomBy(-1f));
        View zoomIn = control(controls, "+", RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_END);
        ((RelativeLayout.LayoutParams) zoomIn.getLayoutParams()).bottomMargin = zoomIn.getLayoutParams().height;
        zoomIn.setOnClickListener(v -> zoomBy(1f));
        mapToolbar = control(controls, "\u2197", RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_START);
        mapToolbar.setVisibility(GONE);
        mapToolbar.setOnClickListener(v -> openInMapsApp());
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View control(RelativeLayout controls, String label, int verticalRule, int horizontalRule) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(0xFFFFFFFF);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(verticalRule);
        params.addRule(horizontalRule);
        controls.addView(button, params);
        return button;
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
    }

    /** The map is handed over on the main thread, once onCreate has made it. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            GoogleMap ready = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }
    }

    private void zoomBy(float change) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.target, map.zoom + change));
    }

    private void centreOnLastLocation() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (last != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(last.getLatitude(), last.getLongitude()), map.zoom));
            }
        } catch (SecurityException e) {
            // The location permission was withdrawn: the camera stays.
        }
    }

    private void openInMapsApp() {
        if (toolbarMarker != null) {
            LatLng point = toolbarMarker.getPosition();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point.latitude + "," + point.longitude));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E4DA);
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        paint.setColor(0xFFB3261E);
        for (Marker marker : byZIndex()) {
            PointF point = projection.toScreenLocation(marker.getPosition());
            // Each marker is drawn as a solid dot centred on its position, whatever its icon or
            // anchor. Google Maps draws the marker's icon instead, by default a pin whose bottom
            // centre sits on the point.
            canvas.drawCircle(point.x, point.y, dotRadius, paint);
        }
    }

    /** The markers from the bottom one up: by z-index, then in the order they were added. */
    private List<Marker> byZIndex() {
        List<Marker> sorted = new ArrayList<>(map.markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Only one-finger panning exists, and the camera stops as soon as the finger
                // lifts. Google Maps also flings the map onward after a quick drag.
                dragging |= Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    LatLng target = map.getProjection().fromScreenLocation(getWidth() / 2f - dx, getHeight() / 2f - dy);
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, map.zoom));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.tap(markerAt(event.getX(), event.getY()), event.getX(), event.getY());
                }
                return true;
            // Other actions, including a second finger, are consumed and ignored, so unlike Google
            // Maps there is no pinch zoom, rotation or tilt here.
            default:
                return true;
        }
    }

    /** The topmost marker whose dot (with a finger's margin) holds the spot, or null. */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        List<Marker> sorted = byZIndex();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            PointF point = projection.toScreenLocation(sorted.get(i).getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= 2 * dotRadius) {
                return sorted.get(i);
            }
        }
        return null;
    }
}
