/*
 * Shows a full-screen searchable list for picking a country and, after choosing the "us" entry, a
 * state, and reports the pick to the host through CountryAndStateSelectListener. The shared
 * SelectCountryViewModel holds the country list and a Boolean loading flag. onCreate seeds that
 * flag from the SELECTION_TYPE_KEY argument, onCreateView observes both LiveData values and starts
 * the country load, and onSelected reads the flag to decide what a tap means. The host must
 * implement the listener, because the lateinit field is set only in onAttach.
 */
package com.soltator.dialogfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.callbacks.CountryFilterListener
import app.dialogs.callbacks.CountryListUpdater
import app.dialogs.callbacks.StateListUpdater
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.models.ListItem
import com.soltator.viewmodels.SelectCountryViewModel
import com.soltator.views.R
import com.soltator.views.databinding.SelectCountryStateWithSearchDialogFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.campaign2.CountryNames
import app.campaign2.ViewModelHelper
import app.ui.CountryListAdapter
import app.ui.CountryListAdapter.ItemClickListener

class SelectCountryAndStateWithSearchDialogFragment : DialogFragment(), ItemClickListener {
    lateinit var binding: SelectCountryStateWithSearchDialogFragmentBinding

    lateinit var viewModel: SelectCountryViewModel
    lateinit var countryOrStateAdapter: CountryListAdapter
    lateinit var countryAndStateSelectListener: CountryAndStateSelectListener
    /**
     * Backing list handed to the adapter in onCreateView; it starts empty and the adapter keeps
     * this same instance.
     */
    var countries = arrayListOf<ListItem>()

    override fun onSelected(title: String, code: String?) {
        // The search query is cleared on every tap, before the selection is handled.
        binding.search.setQuery("", false)
        // While loading is true, every tap is reported as a state of "us", with the tapped title
        // as the state name.
        if (viewModel.loading.value == true) {
            countryAndStateSelectListener.onCountryOrStateSelected(CountryNames.getCountryName("us"), "us", title)
            dismiss()
        } else {
            // Picking "us" in country mode only switches loading to true, so the observer
            // registered in onCreateView sees the change and the dialog stays open for the state
            // choice.
            if (!code.isNullOrBlank() && code == "us") {
                viewModel.loading.value = true
            } else {
                // Matches by exact display name; if nothing matches, no callback is made but the
                // dialog still closes.
                val country = viewModel.countries.value?.find { country -> country.name == title }
                country?.let {
                    countryAndStateSelectListener.onCountryOrStateSelected(country.name, country.code, "")
                }
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked; if it does not implement the listener, attaching fails
        // at once with ClassCastException, so onSelected can rely on the lateinit field.
        if (context is CountryAndStateSelectListener) {
            countryAndStateSelectListener = context
        } else {
            throw ClassCastException("activity/fragment must implement callbacks")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelHelper.getViewModel(requireActivity(), SelectCountryViewModel::class.java) as SelectCountryViewModel

        // Missing arguments or COUNTRY give false, so only STATE opens straight in state mode; for
        // example, newInstance(null, STATE) makes loading true.
        viewModel.loading.value = arguments?.getSerializable("SELECTION_TYPE_KEY") == SelectionType.STATE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = SelectCountryStateWithSearchDialogFragmentBinding.inflate(layoutInflater)

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even though the activity-scoped view model lives on.
        viewModel.countries.observe(viewLifecycleOwner, CountryListUpdater(this))

        viewModel.loading.observe(viewLifecycleOwner, StateListUpdater(this))

        countryOrStateAdapter = CountryListAdapter(countries)
        countryOrStateAdapter.listener = this

        with(binding.rvCountriesOrStates) {
            layoutManager = LinearLayoutManager(activity)
            adapter = countryOrStateAdapter
        }

        binding.search.setOnQueryTextListener(CountryFilterListener(this))
        binding.search.isEnabled = false
        // Hides the soft keyboard whenever the search field loses focus.
        binding.search.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        binding.ivToolbarButton.setOnClickListener { dismiss() }

        // Load data if needed
        val cachedCountries = viewModel.loadCountries()
        // A non-empty cached list is set at once on the main thread; otherwise
        // loadCountriesOfScope runs on the IO dispatcher in the view model's scope, so closing the
        // dialog does not cancel it.
        if (cachedCountries.isNotEmpty()) {
            (viewModel.countries as MutableLiveData<List<Country>>).value = cachedCountries
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadCountriesOfScope() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.glass_bright)
    }

    enum class SelectionType {
        COUNTRY, STATE
    }

    object Factory {
        /**
         * Puts the arguments in a Bundle so they survive fragment recreation; onCreate reads
         * SELECTION_TYPE_KEY from it.
         */
        fun newInstance(countryId: String?, selectionType: SelectionType): SelectCountryAndStateWithSearchDialogFragment {
            val fragment = SelectCountryAndStateWithSearchDialogFragment()
            val bundle = Bundle().apply {
                putString("COUNTRY_KEY", countryId)
                putSerializable("SELECTION_TYPE_KEY", selectionType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    interface CountryAndStateSelectListener {
        fun onCountryOrStateSelected(countryName: String, countryCode: String, stateName: String)
    }
}
