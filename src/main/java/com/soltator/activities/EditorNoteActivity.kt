/*
 * Shows an offer's editor note on a bottom sheet and loads country data through a view model.
 * onCreate inflates the layout, builds the binding by hand, fills text from intent extras, and
 * attaches a sheet callback. It then starts a request whose results reach the countries observer.
 * The sheet callback and hideToolbar/showToolbar share lastSheetState and binding, so binding must
 * be set before any of them runs. Hiding the sheet or pressing home finishes the activity.
 */
package com.soltator.activities

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.viewmodel.jobs.EditorNoteCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.databasemanager.othermodels.Address
import com.soltator.viewModels.EditorNoteViewModel
import com.soltator.views.ViewUtils
import app.views.binding.ButtonBarBinding
import handlers.DelayedHandler
import campaign.ViewTextHelper
import app.campaign2.ViewModelHelper
import app.listeners2.EditorNoteCuratorBinder
import soltator.web.app.R
import androidx.viewbinding.ViewBindings
import com.soltator.elbevik.R as MarketR

class EditorNoteActivity : BaseActivity() {

    companion object {
        /**
         * Starting value for lastSheetState, so the first collapsed or expanded event always
         * counts as a change.
         */
        private const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ButtonBarBinding

    private val mainHandler = DelayedHandler(Looper.getMainLooper())
    /**
     * Last collapsed or expanded state seen, so the actionButton fades only when the state changes
     * and not on repeated events.
     */
    private var lastSheetState: Int = DEFAULT_VALUE
    /**
     * Created on first access through ViewModelHelper and cast to EditorNoteViewModel.
     */
    private val editorNoteViewModel: EditorNoteViewModel by lazy {
        ViewModelHelper.getViewModel(this, EditorNoteViewModel::class.java) as EditorNoteViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root carries no parent layout params until
        // setContentView attaches it.
        val view = layoutInflater.inflate(MarketR.layout.editor_note_activity, null, false)
        // Each required child is looked up by id; if one is missing, this throws a
        // NullPointerException naming the resource, so the layout fails at once.
        val buttonBar = ViewBindings.findChildViewById<View>(view, MarketR.id.bottom_sheet) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(MarketR.id.bottom_sheet)
            )
        val editorNote = ViewBindings.findChildViewById<View>(view, MarketR.id.editor_note) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(MarketR.id.editor_note)
            )
        val expertImage = ViewBindings.findChildViewById<View>(view, MarketR.id.expert_image) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(MarketR.id.expert_image)
            )
        val expertNameAndDesignation = ViewBindings.findChildViewById<View>(view, MarketR.id.expert_name_and_designation) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(MarketR.id.expert_name_and_designation)
            )
        val offerTitle = ViewBindings.findChildViewById<View>(view, MarketR.id.offer_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(MarketR.id.offer_title)
            )
        val toolbar = ViewBindings.findChildViewById<View>(view, MarketR.id.toolbar) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(MarketR.id.toolbar)
            )
        // The layout root is assumed to be a RelativeLayout, and the cast throws otherwise.
        val root = view as RelativeLayout
        binding = ButtonBarBinding(
            root,
            buttonBar,
            editorNote,
            expertImage,
            expertNameAndDesignation,
            offerTitle,
            toolbar
        )
        setContentView(root)
        // The title color and typeface are set after setSupportActionBar so the toolbar is already
        // the action bar.
        toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        ViewUtils.setActionBarTypeface(this, toolbar)

        // If the extra is missing, null is passed to setText.
        offerTitle.setText(intent.getStringExtra("arg_offer_title"))
        val note = intent.getStringExtra("arg_note")
        // The note is applied through ViewTextHelper only when the extra is present; otherwise the
        // layout's own text stays.
        note?.let {
            ViewTextHelper.setText(editorNote, note)
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        // This is looked up after setContentView, because findViewById searches only the attached
        // content.
        val bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.bottom_sheet))
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        supportFinishAfterTransition()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (lastSheetState != newState) {
                            hideToolbar()
                        }
                        lastSheetState = newState
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (lastSheetState != newState) {
                            showToolbar()
                        }
                        lastSheetState = newState
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }

        })
        // The sheet starts with actionButton hidden; showToolbar runs only once the sheet reaches
        // expanded.
        hideToolbar()

        // The country preference is passed as both of the first two arguments; the state code
        // comes from the stored state preference, which may be null.
        val countryCodeForAvatar = preferences.getString("pref_key_country", "")
        val stateCode = Address.getStateCode(preferences.getString("pref_key_state", null), resources)

        val curatorBinder = EditorNoteCuratorBinder(this)
        // Each countries value is passed to curatorBinder while the activity is at least started.
        editorNoteViewModel.countries.observe(this) { curatorBinder(it) }
        val viewModel = editorNoteViewModel
        // The callback holds the view model, so the response is handled outside the activity.
        viewModel.api.getCountryManager(countryCodeForAvatar, countryCodeForAvatar, stateCode)
            .enqueue(EditorNoteCallback(viewModel))

    }

    private fun hideToolbar() {
        // The fade starts at once, and the visibility change is queued through mainHandler to run
        // in a later main-thread message.
        binding.actionButton.animate().alpha(0f).start()
        mainHandler.post {
            binding.actionButton.visibility = View.GONE
        }
    }

    /**
     * Mirrors hideToolbar: it fades actionButton in and queues the change to VISIBLE.
     */
    private fun showToolbar() {
        binding.actionButton.animate().alpha(1f).start()
        mainHandler.post {
            binding.actionButton.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item, shown as a close icon, ends the screen the same way a hidden sheet
        // does.
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
