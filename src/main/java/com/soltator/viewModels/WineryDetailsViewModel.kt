/*
 * Holds a winery screen's saved state and API interface and exposes two LiveData holders; no
 * method here fills them.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import app.campaign2.Result

class WineryDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val api: SoltatorGoRestInterface
) : ViewModel() {

    val wineryDataResult = MutableLiveData<Result<WineryData>>()
    val wineryLive = MutableLiveData<Winery>()

    /**
     * Groups a winery with its id and SEO name.
     */
    data class WineryData(val wineryId: Long, val winerySeo: String, val winery: Winery)
}
