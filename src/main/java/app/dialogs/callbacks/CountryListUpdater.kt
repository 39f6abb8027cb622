/*
 * Receives the loaded countries, appends them grouped by initial to the fragment's shared
 * countries list and refreshes the adapter. When the arguments hold a non-empty COUNTRY_KEY, a
 * current-location header and the matching country are put at the top.
 */
package app.dialogs.callbacks

import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.models.ListItem
import com.soltator.viewmodels.SelectCountryViewModel
import com.soltator.views.R

internal class CountryListUpdater(val fragment: SelectCountryAndStateWithSearchDialogFragment) : Function1<List<Country>, Unit> {
    override fun invoke(countriesList: List<Country>) {
        val countryOrStateList: MutableList<ListItem> = fragment.countries
        countryOrStateList.addAll(SelectCountryViewModel.groupByInitial(countriesList.map {
            ListItem(title = it.name, code = it.code)
        }))
        val showCurrentLocation = fragment.arguments?.getString("COUNTRY_KEY")
        if (!showCurrentLocation.isNullOrEmpty()) {
            countryOrStateList.add(0, ListItem(isHeader = true, title = fragment.getString(R.string.current_location)))
            val countryCode = fragment.arguments?.getString("COUNTRY_KEY")!!
            // The lookup uses the view model's current value, not countriesList; if no country has
            // that code, the !! below throws.
            val currentCountry = fragment.viewModel.countries.value?.firstOrNull { it.code == countryCode }

            // Index 1 places the country right below the header inserted at index 0.
            countryOrStateList.add(1,
                    ListItem(
                            title = currentCountry?.name!!,
                            code = currentCountry?.code!!
                    )
            )
        }
        fragment.countryOrStateAdapter.notifyDataSetChanged()
    }
}
