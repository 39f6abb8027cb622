/*
 * Holds state for the friends screen: separate LiveData for the friend count, friends, suggestions
 * and requests, plus two plain flags.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import app.viewmodel.jobs.ObservableTextViewModel
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface

class FriendsViewModel (val api : SoltatorGoRestInterface) : ObservableTextViewModel() {
    val friendCount = MutableLiveData<Int>()

    val friends = MutableLiveData<List<UserBackend>>()

    val suggestions = MutableLiveData<List<UserBackend>>()

    val requests = MutableLiveData<List<UserBackend>>()

    /**
     * Plain fields rather than LiveData, so setting them notifies no observers; isFirstLoad starts
     * true.
     */
    var isLoading: Boolean = false

    var isFirstLoad : Boolean = true
}
