package com.soltator.ralvatix.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.retrofit.SoltatorGoRestInterface
import java.io.IOException
import javax.inject.Inject

class ChangeWineryViewModel @Inject constructor(private val api: SoltatorGoRestInterface) : ViewModel() {
    /**
     * ChangeWineryActivityImpl observes this and hands each posted list to SearchResultsHandler.
     */
    val wineries = MutableLiveData<List<Winery>>()

    /**
     * Looks wineries up by name (QueryTextListener calls this off the main thread) and posts
     * them; a failed request posts null.
     */
    fun search(query: String) {
        val response = try {
            api.searchWineries(query).execute()
        } catch (e: IOException) {
            null
        }
        wineries.postValue(if (response != null && response.isSuccessful) response.body() else null)
    }
}
