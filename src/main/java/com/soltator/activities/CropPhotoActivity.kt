/*
 * Crops an image passed in by the launching intent inside a UCropFragment, then either returns the
 * cropped Uri to the caller or goes on to PostUserStoryActivity. onCreate builds the binding,
 * registers the view model observers, turns given_image_path and gallery_image into a UCropRequest
 * and posts it. The croppedImage observer replaces the displayed fragment with one built from that
 * request. The fragment reports back through onCropFinish, which passes the result to
 * handleCropResult or handleCropError, and through loadingProgress, which toggles the overlay. If
 * no usable path arrives, the activity finishes at once with RESULT_CANCELED.
 */
package com.soltator.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.soltator.CoreApplication
import com.soltator.activityfeed.R
import com.soltator.viewmodels.CropPhotoViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.databinding.ProgressBarFullscreenBinding
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.listeners2.CropPhotoStateObserver
import androidx.lifecycle.Observer
import app.campaign2.BandSource
import app.campaign2.ViewModelHelper
import nr.UCropRequest
import com.soltator.views.databinding.CropPhotoBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import java.io.File

/**
 * Allows user to crop images from storage and camera
 */
class CropPhotoActivity constructor() : BaseActivity(), UCropFragmentCallback {

    lateinit var cropPhotoViewModel: CropPhotoViewModel
    lateinit var binderView: CropPhotoBinding
    /**
     * Holds the fragment currently shown so that the next croppedImage value can remove it before
     * adding its replacement.
     */
    var cropFragment: UCropFragment? = null
    var isGalleryImage: Boolean = false

    /**
     * Result codes other than RESULT_OK and the error code are ignored.
     */
    override fun onCropFinish(cropResult: UCropFragment.UCropResult) {
        when (cropResult.mResultCode) {
            RESULT_OK -> handleCropResult(cropResult)
            // uCrop error result code
            96 -> handleCropError(cropResult)
        }
    }

    /**
     * Success forwards the posting screen's data and closes this screen; any other result calls
     * recreate(), which runs onCreate again and rebuilds the crop from the same intent.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartForResultContract()){ res ->
        if (res.resultCode == RESULT_OK) {
            setResult(RESULT_OK, res.data)
            supportFinishAfterTransition()
        } else {
            recreate()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set before the content view so the crop layout can extend under the system bars.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val view = layoutInflater.inflate(R.layout.activity_crop_photo, null, false)
        val cancel = ViewBindings.findChildViewById<View>(view, R.id.cancel) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancel))
        val fragmentContainer = ViewBindings.findChildViewById<View>(view, R.id.fragment_container) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container))
        val progressBarLayout = ViewBindings.findChildViewById<View>(view, R.id.progressBarLayout) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarLayout))
        val progress = ProgressBarFullscreenBinding.bind(progressBarLayout)
        val retake = ViewBindings.findChildViewById<View>(view, R.id.retake) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.retake))
        val use = ViewBindings.findChildViewById<View>(view, R.id.use) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.use))
        val root = view as ConstraintLayout
        this.binderView = CropPhotoBinding(root, cancel, fragmentContainer, progress, retake, use)
        setContentView(root)
        ViewModelHelper.getInstance()
        this.cropPhotoViewModel = ViewModelProvider(this).get(CropPhotoViewModel::class.java)

        this.cropPhotoViewModel.events.observe(this, Observer(CropPhotoStateObserver(this)))

        // The old fragment is removed in its own transaction, then the new one is put in
        // fragment_container under UCropFragment.TAG.
        this.cropPhotoViewModel.croppedImage.observe(this){ request ->
            val cropFragment = UCropFragment.newInstance(request.options)
            this@CropPhotoActivity.cropFragment?.apply {
                supportFragmentManager.beginTransaction().remove(this).commit()
            }
            this@CropPhotoActivity.cropFragment = cropFragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, cropFragment, UCropFragment.TAG)
                .commit()
        }


        // With no extras, imagePath is null and isGalleryImage is false.
        val imagePath = intent?.extras?.getString("given_image_path")
        this.isGalleryImage = intent?.extras?.getBoolean("gallery_image") ?: false
        // A File is made only for a non-empty camera path; gallery values stay strings and are
        // parsed as a Uri below.
        val file = if(isGalleryImage || imagePath.isNullOrEmpty()) null else File(imagePath)

        // Worked cases: a camera path with gallery_image false gives a File and passes; a gallery
        // string passes through the flag; an empty string, or a null path without the flag, takes
        // the cancel branch.
        if(imagePath?.isEmpty() != true && (isGalleryImage || file != null)){
            with(binderView) {
                this.use.setOnClickListener { cropPhotoViewModel.events.postValue(CropPhotoViewModel.CropPhotoEvent.CropAndSaveImage) }
                this.retake.setOnClickListener { supportFinishAfterTransition() }
                // INVISIBLE keeps the layout space. Retake finishes without setting a result, so
                // the capture screen's launcher sees no RESULT_OK and leaves its pager open.
                this.retake.visibility = if (isGalleryImage) View.INVISIBLE else View.VISIBLE
                this.cancel.setOnClickListener { supportFinishAfterTransition() }
            }
            val viewModel = this.cropPhotoViewModel
            val request = if (file != null) {
                // Both kinds of source write to the same cache file, so every crop overwrites the
                // previous output.
                UCropRequest(Uri.fromFile(file), Uri.fromFile(File(cacheDir, "feed_cropped_image.jpg")))
            } else if (!imagePath.isNullOrEmpty()) {
                UCropRequest(Uri.parse(imagePath), Uri.fromFile(File(cacheDir, "feed_cropped_image.jpg")))
            } else {
                null
            }
            if (request != null) {
                val aspectRatioX = intent.getFloatExtra("CROP_ASPECT_RATIO_X", 1.0f)
                val aspectRatioY = intent.getFloatExtra("CROP_ASPECT_RATIO_Y", 1.0f)
                request.options.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
                request.options.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
            }
            // These keys do not overlap the aspect ratio keys, so putAll below keeps the ratio
            // values set above.
            val options = Bundle()
            options.putInt("com.yalantis.ucrop.MaxBitmapSize", 1000)
            options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name)
            options.putInt("com.yalantis.ucrop.CompressionQuality", 100)
            options.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.ruby))
            if (request != null) {
                request.options.putAll(options)
            }
            if (request != null) {
                // The observer builds the fragment from this request once the activity is started.
                viewModel.croppedImage.postValue(request)
            }
        }else{
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    /**
     * Handles the received result.
     *
     * @param cropResult result.
     */
    private fun handleCropResult(cropResult: UCropFragment.UCropResult) {
        // A missing output Uri leaves the screen unchanged.
        val outputUri = cropResult.mResultData.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        if (outputUri != null) {
            // When opened from BandSource.SETTINGS, the cropped Uri goes straight back as result
            // data; every other source continues to PostUserStoryActivity, whose result
            // resultLauncher handles.
            if (BandSource.SETTINGS == intent.getSerializableExtra("FROM_SCREEN")) {
                val intent: Intent = Intent()
                intent.data = outputUri
                setResult(RESULT_OK, intent)
                supportFinishAfterTransition()
                return
            }
            val intent = Intent(this, PostUserStoryActivity::class.java)
            intent.data = outputUri
            resultLauncher.launch(intent)
            applyForwardTransition()
        }
    }

    /**
     * Handles the received error.
     *
     * @param cropResult result.
     */
    private fun handleCropError(cropResult: UCropFragment.UCropResult) {
        // Logs the uCrop error and shows its message; if no Throwable was attached, a generic
        // error string is shown instead.
        val throwable = cropResult.mResultData.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
        if (throwable != null) {
            Log.e("CropPhotoActivity", "handleCropError: ", throwable)
            CoreApplication.showToastMessage(throwable.message)
        } else {
            CoreApplication.showToast(R.string.error)
        }
    }

    /**
     * Called by the crop fragment through UCropFragmentCallback to show or hide the full-screen
     * progress overlay.
     */
    override fun loadingProgress(showLoader: Boolean) {
        if (showLoader) {
            AnimationUtils.showView(binderView.progress.progressBarContainer)
        } else {
            AnimationUtils.hideView(binderView.progress.progressBarContainer)
        }
    }

}
