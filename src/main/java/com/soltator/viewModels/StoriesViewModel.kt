/*
 * Exposes storiesState, a LiveData of a DataState wrapping the story list, for screens to observe.
 * The no-argument constructor takes the REST interface from SessionManager's instance.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.StoryBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.net.interceptors.SessionManager
import state.DataState

class StoriesViewModel(val api: SoltatorGoRestInterface) : ViewModel() {
    val tag : String = "StoriesViewModel"

    val storiesState = MutableLiveData<DataState<List<StoryBackend>>>()

    constructor() : this(SessionManager.getInstance().goSoltatorRestInterface)

}
