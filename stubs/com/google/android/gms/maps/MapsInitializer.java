// Stand-in for Google Maps' MapsInitializer (play-services-maps, replaced by this stand-in): the
// stand-in's map draws on the view's own canvas, so there is no renderer to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
