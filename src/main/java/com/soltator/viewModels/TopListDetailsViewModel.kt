/*
 * Exposes topListState, a LiveData holding a Result-wrapped top list, alongside the REST interface
 * passed in; tag holds the class name as text.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.restmanager.vivinomodels.TopListBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import app.campaign2.Result

class TopListDetailsViewModel(val api: SoltatorGoRestInterface) : ViewModel() {
    val tag: String = "TopListDetailsViewModel"
    val topListState = MutableLiveData<Result<TopListBackend>>()
}
