/*
 * Declares one callback that receives a LocationPickerFragment.
 */
package location;

import com.soltator.checkout.fragments.LocationPickerFragment;

public interface LocationPickerListener {

	void onPickerReady(LocationPickerFragment fragment);

}
