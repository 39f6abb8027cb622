// Stand-in for Google Maps' Projection (play-services-maps, replaced by this stand-in): the Web
// Mercator projection of the camera's target and zoom onto a view of the given size, the world
// being 256 dp wide at zoom 0.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double world;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        world = 256.0 * density * Math.pow(2.0, zoom);
        centreX = x(target.longitude);
        centreY = y(target.latitude);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    private LatLng at(double x, double y) {
        double clampedY = Math.max(0.0, Math.min(world, y));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clampedY / world))));
        return new LatLng(latitude, x / world * 360.0 - 180.0);
    }

    /** The point under a spot of the view. */
    LatLng fromScreenLocation(float screenX, float screenY) {
        return at(centreX - width / 2.0 + screenX, centreY - height / 2.0 + screenY);
    }

    /** Where a point shows in the view, on the copy of the world nearest the centre. */
    PointF toScreenLocation(LatLng point) {
        double dx = x(point.longitude) - centreX;
        dx -= Math.rint(dx / world) * world;
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + y(point.latitude) - centreY));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(0, height);
        LatLng northeast = fromScreenLocation(width, 0);
        if (width >= world) {
            southwest = new LatLng(southwest.latitude, -180.0);
            northeast = new LatLng(northeast.latitude, 180.0);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
