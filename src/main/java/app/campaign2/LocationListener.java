/*
 * Declares callbacks for a Location update, a raw latitude and longitude pair, refresh and search
 * requests, and lifecycle stages from start to destroy.
 */
package app.campaign2;

import android.location.Location;

public interface LocationListener {
    
    public void onLocationUpdate(Location location);

	public void onStart();
    public void onStop();
    public void onResume();
    public void onPause();
    public void onDestroy();
    public void onRefresh();
    public void onSearch();
    public void onCoordinates(double latitude2, double longitude2);
}
