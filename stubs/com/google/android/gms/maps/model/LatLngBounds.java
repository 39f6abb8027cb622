// Stand-in for Google Maps' LatLngBounds (play-services-maps, replaced by this stand-in): the
// south-west and north-east corners of an area (west may be east of east across the antimeridian).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
