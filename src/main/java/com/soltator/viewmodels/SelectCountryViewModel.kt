/*
 * Supplies data for a country picker. loadCountries reads every country from the local DAO, sorted
 * by name. Scoped loading is delegated to SelectCountryContinuation, built around this view model.
 * groupByInitial inserts letter headers into a flat list. Countries, a loading flag and a stored
 * callback are kept in LiveData for observers.
 */
package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.DatabaseHelper
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.models.ListItem
import com.soltator.retrofit.SoltatorGoRestInterface

class SelectCountryViewModel(val api: SoltatorGoRestInterface) : ViewModel() {

    var countries = MutableLiveData<List<Country>>()
    var loading = MutableLiveData<Boolean>()
    var savedOnCompleteFunction = MutableLiveData<() -> Unit>()

    fun loadCountries(): List<Country> {

        val qb = DatabaseHelper.getCountryDao().queryBuilder()
        qb.orderAsc(CountryDao.Properties.Name)

        // Returns the query result directly, so the caller blocks on the database read.
        return qb.list()

    }

    /**
     * Builds the continuation with this view model, invokes it and returns its result.
     */
    suspend fun loadCountriesOfScope() = app.countries.SelectCountryContinuation(this)()

    companion object {
        // Inserts a header item before the first entry of each initial letter
        fun groupByInitial(countries: List<ListItem>): ArrayList<ListItem> {
            val retList = ArrayList<ListItem>()
            val set = HashSet<Char>()

            if (countries.isNotEmpty()) {
                for (listItem in countries) {
                    // Each title needs at least one character. Letters match case-sensitively and
                    // each gets only one header, so input should arrive sorted. Example: Chad,
                    // Chile, Cuba gives header "C" followed by the three items.
                    if (set.contains(listItem.title[0])) {
                        retList.add(ListItem(false, listItem.title, listItem.code))
                    } else {
                        set.add(listItem.title[0])
                        retList.add(ListItem(true, listItem.title[0].toString()))
                        retList.add(ListItem(false, listItem.title, listItem.code))
                    }
                }
            }

            return retList
        }
    }
}
