/*
 * Switches the dialog to state selection when called with true. It retitles the toolbar and the
 * search hint, replaces the shared list's contents with the US states grouped by initial, and
 * refreshes the adapter. A false argument changes nothing.
 */
package app.dialogs.callbacks

import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.models.ListItem
import com.soltator.viewmodels.SelectCountryViewModel
import com.soltator.views.R

internal class StateListUpdater(val fragment: SelectCountryAndStateWithSearchDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(isSelectingState: Boolean) {
        if (isSelectingState) {
            fragment.binding.tvToolbarTitle.text = fragment.getString(R.string.choose_state)
            fragment.binding.search.queryHint = fragment.getString(R.string.search_state)
            val countryOrStateList = arrayListOf<ListItem>()
            val states = fragment.resources.getStringArray(R.array.us_states)
            // State items carry only a title, no code.
            states.map {
                countryOrStateList.add(ListItem(title = it))
            }
            // Clearing first drops the countries, so states are not mixed with them.
            fragment.countries.clear()
            fragment.countries.addAll(SelectCountryViewModel.groupByInitial(countryOrStateList))
            fragment.countryOrStateAdapter.notifyDataSetChanged()
        }
    }
}
