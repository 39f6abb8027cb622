/*
 * Lets the user write text for a story built around the image passed as the intent's data URI. The
 * story is either new or an existing one being edited, identified by the story_id extra. onCreate
 * binds the layout, connects the PostUserStoryViewModel's LiveData to handler objects, passes the
 * Picasso request for the image through the view model, and sets up the mention and text-watcher
 * helpers on the note field. Publishing queues either an edit worker or an upload worker with a
 * local placeholder feed item, then finishes with RESULT_OK.
 */
package com.soltator.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.o_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c1_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import com.facebook.internal.j_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stripe.android.paymentsheet.i_2
import com.stripe.android.paymentsheet.ui.d_2
import com.soltator.CoreApplication
import com.soltator.activityfeed.R
import com.soltator.databasemanager.othermodels.ActivityObjectType
import com.soltator.databasemanager.vivinomodels.ViewToActivity
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.StoryBackend
import com.soltator.restmanager.vivinomodels.ImageVariations
import com.soltator.restmanager.vivinomodels.WineImageBackend
import com.soltator.viewmodels.PostUserStoryViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.PicassoHelper
import com.soltator.views.ViewUtils
import com.soltator.workers.AddUserStoryWorker
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.EditUserStoryWorker
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.util.Date
import app.campaign2.ActivityFeedHelper
import app.campaign2.FileUtils
import app.campaign2.MentionAutocomplete
import app.campaign2.MentionHelper
import app.listeners2.FunctionObserver
import app.listeners2.LiveDataCallbackAdapter
import app.listeners2.PostStoryActionBarToggle
import app.listeners2.PostStoryAlphaObserver
import app.listeners2.PostStoryBlurHandler
import app.listeners2.PostStoryBottomSheetCallback
import app.listeners2.PostStoryImageLoader
import app.listeners2.PostStoryStateObserver
import app.listeners2.PostStoryTextBinder
import app.listeners2.PostStoryVisibilityObserver
import app.listeners2.PostStoryVisibilityUpdater
import app.listeners2.ReviewNoteTextWatcher
import tasks.ViewTask
import app.work.WorkRequestBuilder
import events.ActivityEvent
import events.StoryEvent
import account.DeviceIdProvider
import feedbinding.PostUserStoryBinding
import org.greenrobot.eventbus.EventBus
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.database.DatabaseHelper
import androidx.viewbinding.ViewBindings

class PostUserStoryActivity : BaseActivity(), MentionHelper.OnMentionListener {
    /**
     * Created in onCreate over the profile image and the note field.
     */
    var mentionAutocomplete: MentionAutocomplete? = null

    /**
     * Created in onCreate with the bottom sheet behavior. setTextWatcherEnabled attaches it to the
     * note field and detaches it again.
     */
    var textWatcher: ReviewNoteTextWatcher? = null
    var reviewScrollState = 0
    /**
     * Used both as the note field's LengthFilter and as the limit passed to updateCharacterCount.
     */
    val maxReviewLength = 512
    /**
     * Set only after a publish has queued its work, so further taps on publish before the activity
     * closes are ignored. If nothing was queued, it stays false and the user can try again.
     */
    var isPublishing = false

    lateinit var binderView: PostUserStoryBinding

    lateinit var postUserStoryViewModel: PostUserStoryViewModel

    var imageUri: Uri? = null

    // Long.MIN_VALUE means no existing story is being edited
    var storyId = Long.MIN_VALUE
    /**
     * Read from the intent only when storyId holds a real id; it prefills the note field.
     */
    var storyText: String? = null
    var blurryView: ViewGroup? = null

    /**
     * Recomputes the character count against maxReviewLength whenever the mention text changes.
     */
    override fun onMentionTextUpdated() {
        postUserStoryViewModel.updateCharacterCount(maxReviewLength, binderView.reviewNote)
    }

    override fun setTextWatcherEnabled(isBound: Boolean) {
        val reviewNote = binderView.reviewNote
        if (isBound) {
            reviewNote.addTextChangedListener(textWatcher)
        } else {
            reviewNote.removeTextChangedListener(textWatcher)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Counterpart to onResume, which posts true to the same LiveData.
        postUserStoryViewModel.isUploading.postValue(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_post_user_story, null, false)

        // Looks up a child view of the inflated root and throws with the resource name when the id
        // is missing.
        fun bindView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The results of this call and the similar ones below are discarded. They only check that
        // each view exists and has the expected type.
        bindView(R.id.badge) as ImageView
        val bottomSheet = bindView(R.id.bottom_sheet) as NestedScrollView
        val charactersLeft = bindView(R.id.characters_left) as TextView
        bindView(R.id.coordinator) as CoordinatorLayout
        val profileImage = bindView(R.id.profile_image) as ImageView
        bindView(R.id.rating_rl) as RelativeLayout
        bindView(R.id.rating_text) as TextView
        val reviewContainer = bindView(R.id.review_container) as RelativeLayout
        val reviewNote = bindView(R.id.review_note) as EditText
        val storyImage = bindView(R.id.story_image) as ImageView
        val storyImageContainer = bindView(R.id.story_image_container) as CardView
        val toolbar = bindView(R.id.toolbar) as Toolbar
        val toolbarBackground = bindView(R.id.toolbar_background)
        val userMention = bindView(R.id.user_mention) as ImageView
        val overlay = bindView(R.id.overlay)
        val progress = bindView(R.id.progress) as ProgressBar
        binderView = PostUserStoryBinding(
            view as ConstraintLayout, bottomSheet, charactersLeft, profileImage, reviewNote,
            storyImage, storyImageContainer, toolbar, toolbarBackground, userMention, reviewContainer, overlay, progress
        )
        setContentView(binderView.root)

        postUserStoryViewModel = ViewModelProvider(this).get(PostUserStoryViewModel::class.java)

        // The image URI is required; without it the activity ends below with RESULT_CANCELED
        // before any observer is registered.
        imageUri = intent?.data

        intent?.run {
            storyId = getLongExtra("story_id", Long.MIN_VALUE)
            if (storyId != Long.MIN_VALUE) {
                storyText = getStringExtra("story_text")
            }
        }
        if (imageUri == null) {
            setResult(DEFAULT_RESULT_CODE)
            supportFinishAfterTransition()
            return
        }

        postUserStoryViewModel.run {
            // Each view model LiveData drives one handler object that receives this activity. All
            // of them are tied to this activity's lifecycle.
            characterLimit.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryStateObserver(this@PostUserStoryActivity), 1))
            saveEnabled.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryVisibilityObserver(this@PostUserStoryActivity), 0))
            ratio.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryAlphaObserver(this@PostUserStoryActivity), 1))
            imageState.observe(this@PostUserStoryActivity, i_2(PostStoryImageLoader(this@PostUserStoryActivity), 5))
            isUploading.observe(this@PostUserStoryActivity, LiveDataCallbackAdapter(PostStoryActionBarToggle(this@PostUserStoryActivity), 2))
            this.progress.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryVisibilityUpdater(this@PostUserStoryActivity), 2))
            charCountText.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryTextBinder(this@PostUserStoryActivity), 1))
            events.observe(this@PostUserStoryActivity, FunctionObserver(PostStoryBlurHandler(this@PostUserStoryActivity), 2))
        }

        binderView.toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(binderView.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.icon_back_white_android_24pt)
            it.setHomeButtonEnabled(true)
        }

        ViewUtils.setActionBarTypeface(this, binderView.toolbar)

        binderView.storyImageContainer.setOnClickListener(d_2(this, 15))

        // Local copies of the mutable properties, so the null check and the id test act on fixed
        // values.
        val uri = imageUri
        val id = storyId
        if (uri != null) {
            val request = Picasso.get().load(uri)
            request.noFade()
            request.fit()
            request.centerCrop()
            // NO_STORE applies only to new stories: a freshly picked image is not kept in
            // Picasso's memory cache, while the image of a story being edited may be.
            if (id == Long.MIN_VALUE) {
                request.memoryPolicy(MemoryPolicy.NO_STORE)
            }
            // The request is not loaded here. It is posted to imageState, and the observer
            // registered above receives it.
            postUserStoryViewModel.imageState.postValue(request)
        }
        storyText?.run {
            if (isNotEmpty()) {
                binderView.reviewNote.setText(storyText)
                try {
                    // Moves the cursor to the end of the prefilled text. Any exception from
                    // setSelection is ignored.
                    binderView.reviewNote.setSelection(binderView.reviewNote.text.length)
                } catch (ignored: Exception) {
                }
                MentionHelper.getInstance().formatMentions(binderView.reviewNote)
            }
        }
        // Caps the note at maxReviewLength characters of input.
        binderView.reviewNote.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxReviewLength))
        binderView.userMention.setOnClickListener(j_2(this, 12))
        val bottomSheetBehavior = BottomSheetBehavior.from(binderView.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(PostStoryBottomSheetCallback(this))
        mentionAutocomplete = MentionAutocomplete(this, binderView.profileImage, binderView.reviewNote, this, null, null)
        textWatcher = ReviewNoteTextWatcher(this, this, bottomSheetBehavior)
        binderView.reviewNote.addTextChangedListener(textWatcher)

        // Loads the profile picture only when a pref_key_logo URL is stored, using the shared
        // profile image transformation.
        this.preferences?.run {
            val s = getString("pref_key_logo", null)
            if (s != null) {
                with(Picasso.get().load(s)) {
                    noFade()
                    o_2.k(this)
                    val profileImageTransformation: Transformation = PicassoHelper.profileImageTransformation
                    transform(profileImageTransformation)
                    into(binderView.profileImage, null)
                }
            }
        }
        resetOverlay()
        val bottomSheetView: View = binderView.bottomSheet
        // After a one-second delay, a ViewTask runs with the bottom sheet and the view model.
        bottomSheetView.postDelayed(ViewTask(1, bottomSheetView, postUserStoryViewModel), 1000L)

        // Sets the initial character count, which covers any prefilled story text.
        postUserStoryViewModel.updateCharacterCount(maxReviewLength, binderView.reviewNote)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post_user_story, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            // Leaving through the up button reports RESULT_CANCELED, the same result as a missing
            // image.
            setResult(DEFAULT_RESULT_CODE)
            supportFinishAfterTransition()
        } else if (item.itemId == R.id.action_publish && !isPublishing) {
            val context: Context = applicationContext
            val uri = imageUri
            val text = binderView.reviewNote.text.toString()
            var shouldSupportFinish = false
            // Edit path: a real storyId means only the text changes. The raw note is sent to
            // EditUserStoryWorker on the "queue_user_story" queue, and the local row is updated at
            // once.
            if (storyId != Long.MIN_VALUE) {
                val parsedDescription = MentionHelper.getInstance().getRawReviewNote(text)
                val inputValues = HashMap<String, Any?>()
                inputValues["story_id"] = storyId
                inputValues["text"] = parsedDescription
                val inputData = Data.Builder().putAll(inputValues).build()
                Data.toByteArrayInternalV1(inputData)
                ConnectedWorker.enqueueAppend(inputData, EditUserStoryWorker::class.java, "queue_user_story")

                DatabaseHelper.getStoryDao2().load(storyId).run {
                    setText(parsedDescription)
                    update()
                }
                // Reuses the sticky StoryEvent when one exists. The id is then added to that
                // retained instance's list before the event is posted.
                var event = EventBus.getDefault().getStickyEvent(StoryEvent::class.java)
                if (event == null) {
                    event = StoryEvent(ArrayList())
                }
                event.ids.add(storyId)
                EventBus.getDefault().post(event)
                shouldSupportFinish = true
            } else if (uri != null) {
                val path = uri.path
                if (path != null) {
                    val compressedImage = FileUtils.compressImage(path)
                    val rawText = MentionHelper.getInstance().getRawReviewNote(text)
                    // Throws if no current user is available. Otherwise the user's story count
                    // goes up by one and is saved before the upload is queued.
                    val user = DeviceIdProvider.getCurrentUser()!!
                    val userStatistics = user.userStatistics
                    userStatistics.activity_stories_count = userStatistics.activity_stories_count + 1
                    user.userStatistics.update()
                    // Local placeholder id until the backend assigns one
                    val activityId = (Math.abs(AddUserStoryWorker.random.nextInt()) * -1).toLong()
                    // The same id serves as both the activity id and the object id. The story
                    // points at the compressed local file, so the feed item can show the image
                    // before any upload.
                    val activityItem = ActivityItem()
                    activityItem.id = activityId
                    activityItem.object_id = activityId
                    activityItem.object_type = ActivityObjectType.story
                    activityItem.subject_id = CoreApplication.getUserId()
                    activityItem.occurred_at = Date()
                    val storyBackend = StoryBackend()
                    storyBackend.id = activityId
                    storyBackend.userId = CoreApplication.getUserId()
                    val createdAt = Date()
                    storyBackend.createdAt = createdAt
                    storyBackend.updatedAt = createdAt
                    storyBackend.image = WineImageBackend()
                    storyBackend.image.setLocation("file://" + compressedImage)
                    storyBackend.image.variations = ImageVariations()
                    storyBackend.image.variations.placeholder = Uri.fromFile(compressedImage)
                    storyBackend.text = rawText
                    activityItem.setObject(storyBackend)
                    // Saved into the FEED view, so the placeholder item appears locally before the
                    // worker runs.
                    ActivityFeedHelper.saveActivityItem(activityItem, ViewToActivity.ViewType.FEED)
                    val requestBuilder = WorkRequestBuilder(AddUserStoryWorker::class.java)
                    requestBuilder.workName = "queue_user_story"
                    requestBuilder.addInput(activityItem)
                    System.currentTimeMillis()
                    val workRequest = requestBuilder.build()
                    val policy = ExistingWorkPolicy.APPEND
                    val workQueue = WorkManager.getInstance(context)
                    val tags = workRequest.tags
                    // The unique-work name is the request's first tag, so the request needs at
                    // least one tag. APPEND makes this upload wait behind earlier work under the
                    // same name.
                    workQueue.beginUniqueWork(tags.elementAt(0), policy, workRequest).enqueue()
                    EventBus.getDefault().post(ActivityEvent(activityItem))
                    shouldSupportFinish = true
                }
            }
            // Reached only when one of the paths above queued work. isPublishing is set before
            // finishing, so a second tap does nothing.
            if (shouldSupportFinish) {
                isPublishing = true
                setResult(Activity.RESULT_OK, Intent())
                supportFinishAfterTransition()
            }
        }
        // Also reached after a home or publish action has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        postUserStoryViewModel.run {
            // A blurryView that is still set is removed through a BlurryViewDelete event, which
            // the events observer handles.
            if (blurryView != null) {
                events.postValue(PostUserStoryViewModel.PostUserStoryEvent.BlurryViewDelete)
            }
            progress.postValue(0)
            isUploading.postValue(true)
        }

    }

    /**
     * Fades the toolbar background to transparent, posts a toolbar task that runs once the toolbar
     * can process it, and shows the image card.
     */
    fun resetOverlay() {
        binderView.toolbarBackground.animate().alpha(0f).start()
        binderView.toolbar.post(c1_2(this, 19))
        AnimationUtils.showView(binderView.storyImageContainer)
    }

    companion object {
        /**
         * RESULT_CANCELED, used both when no image URI is given and when the user leaves through
         * the up button.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }
}
