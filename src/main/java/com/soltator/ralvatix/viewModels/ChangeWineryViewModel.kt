package com.soltator.ralvatix.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import javax.inject.Inject

class ChangeWineryViewModel @Inject constructor(private val api: SoltatorGoRestInterface) : ViewModel() {
    /**
     * ChangeWineryActivityImpl observes this and hands each posted list to SearchResultsHandler.
     */
    val wineries = MutableLiveData<List<Winery>>()
}
