// Stand-in for Google Maps' UiSettings (play-services-maps, replaced by this stand-in): whether
// the map toolbar is offered for a tapped marker.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean mapToolbarEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
