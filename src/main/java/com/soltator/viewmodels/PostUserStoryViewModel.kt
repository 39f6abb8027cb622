/*
 * Holds LiveData for the story-posting screen: limits, save and upload flags, progress, image
 * request, remaining-character text and blur-view events.
 */
package com.soltator.viewmodels


import com.squareup.picasso.RequestCreator
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
class PostUserStoryViewModel : ViewModel() {

    val characterLimit = MutableLiveData<Int>()
    val saveEnabled = MutableLiveData<Boolean>()
    val ratio = MutableLiveData<Float>()
    val imageState = MutableLiveData<RequestCreator>()
    val isUploading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val charCountText = MutableLiveData<String>()
    val events = MutableLiveData<PostUserStoryEvent>()

    enum class PostUserStoryEvent {
        BlurryViewAnimate,
        BlurryViewDelete
    }

    /**
     * postValue lets this run off the main thread; with a limit of 140 and 150 typed characters
     * the text becomes "-10", since nothing clamps it.
     */
    fun updateCharacterCount(maxCharacterLimit: Int, description: EditText) {
        charCountText.postValue((maxCharacterLimit - description.text.length).toString())
    }

}
