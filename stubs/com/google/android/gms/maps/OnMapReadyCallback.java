// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, replaced by this stand-in).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
