/*
 * Carries crop-screen state: a LiveData of CropPhotoEvent signals for finishing or cropping, and a
 * LiveData holding the cropped image's UCropRequest.
 */
package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nr.UCropRequest

class CropPhotoViewModel : ViewModel() {

    val events = MutableLiveData<CropPhotoEvent>()
    val croppedImage = MutableLiveData<UCropRequest>()

    enum class CropPhotoEvent {
        FinishTransitionWithResultOk,
        FinishTransitionWithResultCancel,
        CropAndSaveImage
    }

}
