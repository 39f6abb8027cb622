package app.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.activities.BaseActivity;

import location.LocationPickerFragment2;

/**
 * The pickup location picker screen (LocationPickerActivity): it hosts LocationPickerFragment2,
 * which reads the screen's extras (location, merchant_id, carrier_service_system_id) and sets
 * its result.
 */
public abstract class LocationPickerActivityBase extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new com.soltator.checkout.fragments.LocationPickerFragment(), "location_picker")
                    .commit();
        }
    }
}
