package location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.jsonModels.address.AddressFormat;

/**
 * A tap on the pickup search field opens the address finder for the country's address format; the
 * picked address comes back to the picker through its activity launcher.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final LocationPickerFragment2 fragment;
    public final AddressFormat format;

    public SearchTouchListener(LocationPickerFragment2 fragment, AddressFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || this.fragment.getActivity() == null) {
            return true;
        }
        Intent intent = new Intent(this.fragment.getActivity(), AddressFinderActivity.class);
        intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", this.format != null ? this.format.autocomplete : null);
        this.fragment.activityLauncher.launch(intent);
        return true;
    }
}
