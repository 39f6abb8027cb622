/*
 * Shows a list of tweak keys whose overrides can be edited or, when launched with a URI, writes
 * that URI's query parameters into the override store and restarts the app from the splash screen.
 * In list mode the tabs choose between two key sets: the tier-1 feature flag names and the keys in
 * config's list. Each tab switch builds a fresh TweakOverridesAdapter over the shared
 * TweaksOverrideStore. The search field stores its text in filterQuery and filters the current
 * adapter through applyFilter, and tab switches apply that stored text again.
 */
package com.soltator.activities

import android.view.View
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.FeatureFlag
import app.campaign2.TweaksOverrideStore
import app.listeners2.MenuItemActionListener
import app.ui.TweakOverridesAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.ConstraintListBinding
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import soltator.web.app.R

@AndroidEntryPoint
class OverrideTweaksActivity : Hilt_OverrideTweaksActivity() {

    @Inject
    lateinit var tweaksUseCase: TweaksOverrideStore
    /**
     * Last text typed in the search field, kept so that an adapter built after a tab switch gets
     * the same filter; null until the user types.
     */
    var filterQuery: String? = null

    lateinit var binding: ConstraintListBinding
    lateinit var overrideTweaksAdapter: TweakOverridesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A URI in the launch intent selects the import path instead of showing the list.
        val data = intent.data
        if (data != null) {
            for (key in data.queryParameterNames) {
                val value = data.getQueryParameter(key)
                // The whole override map is read, changed and saved once per parameter. For
                // example, ?a=1&b=2 gives two saves, and the second holds both a and b. A key that
                // is already present is replaced.
                with(tweaksUseCase) {
                    val currentOverrides = getOverrides()
                    currentOverrides[key] = value
                    saveOverrides(currentOverrides)
                }
            }
            // NEW_TASK together with CLEAR_TASK discards the current task, so the app starts again
            // from the splash screen with nothing left on the back stack.
            val splashIntent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(splashIntent)
            supportFinishAfterTransition()
        } else {
            // The views are bound by hand, so a missing recycler_view or tab_layout id throws here
            // instead of failing later.
            val view = layoutInflater.inflate(R.layout.activity_override_tweaks, null, false)
            val listView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
            binding = ConstraintListBinding(view as ConstraintLayout, listView, tabLayout, 1)
            setContentView(binding.root)

            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            // Keys for the first tab: the names of FeatureFlag entries whose tier is 1, in enum
            // order.
            val values = ArrayList<String>().apply {
                for (flagValue in FeatureFlag.values()) {
                    if (1 == flagValue.tier) {
                        add(flagValue.name)
                    }
                }
            }

            // Keys for the second tab, copied from config's list; the list stays empty when
            // config's list is null.
            val prefsValues = ArrayList<String>().apply {
                if (config.getList() != null) {
                    addAll(config.getList()!! as ArrayList<String>)
                }
            }


            (binding.footerView as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 shows the feature flag names with mLocalized set; every other
                    // position shows the config keys without it.
                    overrideTweaksAdapter = if (tab.getPosition() == 0) {
                        TweakOverridesAdapter(values, tweaksUseCase, config, mLocalized = true)
                    } else {
                        TweakOverridesAdapter(prefsValues, tweaksUseCase, config, false)
                    }
                    binding.listView.adapter = overrideTweaksAdapter

                    // The new adapter starts unfiltered, so the stored query is applied again.
                    filterQuery?.let {
                        applyFilter(this@OverrideTweaksActivity, it)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            // The starting adapter matches tab 0, because adding the listener fires no selection
            // event for the tab that is already selected.
            overrideTweaksAdapter = TweakOverridesAdapter(
                values, tweaksUseCase, config,
                mLocalized = true
            )

            binding.listView.adapter = overrideTweaksAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.override_tweaks_menu, menu)
        menu.findItem(R.id.action_reset_all)
            .setOnMenuItemClickListener(MenuItemActionListener(this, 0))
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView

        searchView.run {
            queryHint = "Filter key"
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every change, including clearing the field, is stored and applied. Returning
                // false leaves the SearchView's default handling in place.
                override fun onQueryTextChange(newText: String?): Boolean {
                    filterQuery = newText
                    applyFilter(this@OverrideTweaksActivity, newText)
                    return false
                }
            })
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun applyFilter(activity: OverrideTweaksActivity, newText: String?) {
            activity.run {
                // Null and empty text both filter with an empty string. A new TweakOverridesFilter
                // is created on every call.
                if (!TextUtils.isEmpty(newText))
                    overrideTweaksAdapter.TweakOverridesFilter().filter(newText!!)
                else
                    overrideTweaksAdapter.TweakOverridesFilter().filter("")
            }
        }
    }
}
