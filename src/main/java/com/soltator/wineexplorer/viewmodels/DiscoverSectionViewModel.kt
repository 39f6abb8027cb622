/*
 * Supplies discover sections. compute runs a FetchSectionsBlock on the IO dispatcher with this
 * view model and the given input. pickSectionForCountry chooses which section list applies to the
 * session's country.
 */
package com.soltator.wineexplorer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import app.ui.MultiTypeAdapter
import com.soltator.jsonModels.Section
import app.cards.ResultCallback
import app.net.interceptors.SessionManager
import app.sections.FetchSectionsBlock
import com.soltator.jsonModels.DiscoverSection
import com.soltator.retrofit.SoltatorGoRestInterface
import discover.DiscoverCardViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverSectionViewModel(api: SoltatorGoRestInterface) : ViewModel(), ResultCallback {
    val goRestInterface: SoltatorGoRestInterface = api
    /**
     * Holds the result of loading sections as position-item pairs for a MultiTypeAdapter; nothing
     * in this class posts to it.
     */
    val sectionsLiveData: MutableLiveData<Result<MutableList<Pair<Int, MultiTypeAdapter.TypedItem>>>> = MutableLiveData<Result<MutableList<Pair<Int, MultiTypeAdapter.TypedItem>>>>()


    override suspend fun compute(input: ArrayList<*>) = withContext(Dispatchers.IO, FetchSectionsBlock(this, input))


    companion object {
        fun pickSectionForCountry(model: DiscoverSectionViewModel, sections: MutableMap<String, DiscoverSection?>): MutableList<Section> {
            val countryCode = SessionManager.getCountry()
            var sectionsElement: DiscoverSection? = null

            // The country's own entry wins, and "default" is used only when the country key is
            // absent. A country key mapped to null therefore yields an empty list, not the
            // default. For country "FR" with only "default" present, the default sections are
            // returned.
            if (sections.containsKey(countryCode)) {
                sectionsElement = sections.getOrDefault(countryCode, null)
            } else if (sections.containsKey("default")) {
                sectionsElement = sections.getOrDefault("default", null)
            }

            if (sectionsElement == null || sectionsElement.sections.isEmpty()) {
                return ArrayList()
            }

            return sectionsElement.sections
        }
    }
}
