/*
 * Common base for the sign-in fragments. It supplies the activity-scoped view model, the injected
 * preferences and event tracker, and a DelayedHandler, and it fixes the order in which subclasses
 * wire up their views.
 */
package com.soltator.fragments.sisu

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.soltator.viewModels.SiSuViewModel
import dagger.hilt.android.AndroidEntryPoint
import handlers.DelayedHandler
import javax.inject.Inject
import app.analytics.EventTracker

@AndroidEntryPoint
abstract class SisuBaseFragment : Hilt_SisuBaseFragment() {

    // Shared with the hosting activity so all sign-in screens use one view model
    private val viewModelDelegate: Lazy<SiSuViewModel> = activityViewModels<SiSuViewModel>()

    open fun observeViewModel() {

    }

    abstract fun setUpListeners()

    /**
     * Resolved lazily on first read, so it must not be read before the fragment is attached to its
     * activity.
     */
    val viewModel: SiSuViewModel by viewModelDelegate

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var tracker: EventTracker

    lateinit var helper: DelayedHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = DelayedHandler()
    }

    /**
     * Runs observeViewModel before setUpListeners. Subclasses call this only after assigning their
     * binding, because both hooks read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeViewModel()
        setUpListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
