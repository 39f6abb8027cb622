/*
 * Exposes wine search results as LiveData of Result<ExploreResult>; the REST interface is private
 * to this class.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import com.soltator.restmanager.vivinomodels.ExploreResult
import com.soltator.retrofit.SoltatorGoRestInterface

class SearchWineViewModel(private val api: SoltatorGoRestInterface) : ViewModel() {
    val tag: String = "SearchWineViewModel"

    val results : MutableLiveData<Result<ExploreResult>> = MutableLiveData()

}
