// Stands in for the uCrop fragment API that 2.2.0 lacks: what the screen hosting a UCropFragment
// hears from it.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    /** The fragment is busy (true) or done (false) cropping and saving. */
    void loadingProgress(boolean showLoader);

    /** The crop is saved (RESULT_OK, output in the data) or failed (UCrop.RESULT_ERROR). */
    void onCropFinish(UCropFragment.UCropResult result);
}
