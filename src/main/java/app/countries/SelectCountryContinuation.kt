/*
 * Fetches the country list from the API. On a successful response it saves each entry inside one
 * database transaction, then posts the reloaded list to the view model's countries.
 */
package app.countries

import com.soltator.restmanager.vivinomodels.CountryBackend
import com.soltator.viewmodels.SelectCountryViewModel
import app.database.DatabaseHelper
import app.campaign2.CountryNames

class SelectCountryContinuation(val viewModel: SelectCountryViewModel) {

    suspend operator fun invoke() {
        val model = viewModel
        val response = model.api.getCountries(
            false,
            false
        )
            .execute()
        // A failed response leaves both the stored countries and the posted value untouched.
        if (response.isSuccessful) {
            val backends = response.body() as Array<CountryBackend>
            // Store all countries in a single transaction
            DatabaseHelper.beginNonExclusiveTransaction()
            try {
                for (element in backends) {
                    CountryNames.save(element)
                }
                // Reached only if every save returned normally; endTransaction in the finally
                // block runs whether or not a save threw.
                DatabaseHelper.setTransactionSuccessful()
            } finally {
                DatabaseHelper.endTransaction()
            }
            // postValue lets the update be published from a thread other than the main one.
            model.countries.postValue(model.loadCountries())
        }
        return
    }
}
