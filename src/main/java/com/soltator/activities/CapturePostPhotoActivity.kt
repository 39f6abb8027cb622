/*
 * Lets the user either take a photo or pick one from the gallery on a tabbed pager, then sends the
 * chosen image to CropPhotoActivity and passes a successful crop result back to its own caller.
 * onCreate registers the view model observers first, then builds the binding by hand and posts the
 * list of missing permissions, which the imagePaths observer turns into one request with code 1.
 * onRequestPermissionsResult turns each granted permission into a view model event, and the events
 * observer moves the pager to page 0 or page 1. The capturedFile observer, onPhotoCaptured and
 * onGalleryImageSelected all build the same crop intent, copying FROM_SCREEN and the aspect ratio
 * from this activity's own intent.
 */
package com.soltator.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.soltator.activityfeed.R
import com.soltator.camera.CameraPreviewFragment
import com.soltator.fragments.MediaStoreFragment
import com.soltator.viewmodels.CapturePostPhotoViewModel
import com.soltator.views.ViewUtils
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.campaign2.ViewModelHelper
import app.listeners2.CapturePhotoTabListener
import bindings.CapturePostPhotoBinding
import app.ui.MediaPagerAdapter
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import java.io.File

/**
 * Responsible for allowing the user to take photos.
 */
class CapturePostPhotoActivity constructor() : BaseActivity(), CameraPreviewFragment.CameraPhotoListener, MediaStoreFragment.GalleryListener {
    /**
     * Set only in onCreate, so setUiVisible and the events observer must not run before onCreate
     * has built it.
     */
    lateinit var binderView: CapturePostPhotoBinding
    lateinit var capturePostPhotoViewModel: CapturePostPhotoViewModel
    lateinit var pagerAdapter: MediaPagerAdapter

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; only RESULT_OK forwards the crop data and closes this screen, and
     * any other result leaves the pager open.
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartForResultContract()) { r ->
        if (r.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, r.data)
            supportFinishAfterTransition()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ViewModelHelper.getInstance()
        this.capturePostPhotoViewModel = ViewModelProvider(this).get(CapturePostPhotoViewModel::class.java)
        this.capturePostPhotoViewModel.capturedFile.observe(this){ capturedFile ->
            val intent = Intent(this, CropPhotoActivity::class.java)
            putAspectRatioExtras(intent)
            intent.putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
            intent.putExtra("given_image_path", capturedFile.path)
            cropLauncher.launch(intent)
        }

        // Each posted list holds permission strings; they are all requested in one dialog under
        // request code 1, the code onRequestPermissionsResult checks.
        this.capturePostPhotoViewModel.imagePaths.observe(this){ paths ->
            ActivityCompat.requestPermissions(this, paths.toTypedArray(), 1)
        }

        // LiveData delivers only once the activity is STARTED, after onCreate has returned, so
        // binderView is ready by the time this block switches pages.
        this.capturePostPhotoViewModel.events.observe(this){ event ->
            when(event){
                CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionSuccess -> {
                    (binderView.pager as ViewPager).currentItem = 1
                }
                CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionSuccess -> {
                    (binderView.pager as ViewPager).currentItem = 0
                }
                else -> {}
            }
        }
        // Runs before the layout exists; this is allowed because any value it produces reaches the
        // observers above only after onCreate.
        this.capturePostPhotoViewModel.handleIntent(intent)

        // Inflated with no parent and checked view by view; a missing child id fails fast with an
        // exception naming that resource.
        val view = layoutInflater.inflate(R.layout.activity_capture_post_photo, null, false)
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBar))
        val pager = ViewBindings.findChildViewById<View>(view, R.id.pager) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pager))
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.tabanim_toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabanim_toolbar))
        val tabs = ViewBindings.findChildViewById<View>(view, R.id.tabs) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabs))
        val root = view as ConstraintLayout
        this.binderView = CapturePostPhotoBinding(root, appBar, pager, toolbar, tabs, 0)
        setContentView(root)
        setSupportActionBar(binderView.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        ViewUtils.setActionBarTypeface(this, binderView.toolbar as Toolbar)
        this.pagerAdapter = MediaPagerAdapter(resources, supportFragmentManager)
        (this.binderView.pager as ViewPager).adapter = pagerAdapter
        (this.binderView.tabs as TabLayout).setupWithViewPager(binderView.pager as ViewPager)
        (this.binderView.tabs as TabLayout).addOnTabSelectedListener(CapturePhotoTabListener(this))

        // Ask for the permissions that have not been granted yet
        val viewModel = this.capturePostPhotoViewModel
        val permissions = ArrayList<String>()
        // This adds only permissions not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        // If both permissions are already granted nothing is posted, so no dialog appears and the
        // pager stays on the adapter's first page.
        if (permissions.isNotEmpty()) {
            viewModel.imagePaths.postValue(permissions)
        }
    }

    /**
     * getIntent() is not replaced here, so later crop intents still copy FROM_SCREEN and the
     * aspect ratio from the intent that first started this activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.capturePostPhotoViewModel.handleIntent(intent)
    }

    /**
     * Home closes the screen with its transition, yet the superclass result is still returned for
     * every item, home included.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * A value of 0 in grantResults is PERMISSION_GRANTED. For example, permissions
     * [READ_EXTERNAL_STORAGE, CAMERA] with grants [0, -1] post only StoragePermissionSuccess, so
     * the pager moves to page 0. The camera branch also rechecks the permission with
     * checkSelfPermission before posting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val viewModel = this.capturePostPhotoViewModel
        if (requestCode == 1) {
            for (index in grantResults.indices) {
                if (grantResults[index] == 0) {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[index]) {
                        viewModel.events.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.StoragePermissionSuccess)
                    } else if (Manifest.permission.CAMERA == permissions[index] && ContextCompat.checkSelfPermission(this, permissions[index]) == 0) {
                        viewModel.events.postValue(CapturePostPhotoViewModel.CapturePermissionEvent.CameraPermissionSuccess)
                    }
                }
            }
        }
    }

    override fun onPhotoCaptured(file: File) {
        val intent = Intent(this, CropPhotoActivity::class.java)
        putAspectRatioExtras(intent)
        intent.putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
        intent.putExtra("given_image_path", file.path)
        cropLauncher.launch(intent)
    }

    /**
     * The gallery value is a content string, not a file path; the gallery_image flag tells
     * CropPhotoActivity to parse it as a Uri and to hide its retake button.
     */
    override fun onGalleryImageSelected(contentUrl: String) {
        val intent = Intent(this, CropPhotoActivity::class.java)
        putAspectRatioExtras(intent)
        intent.putExtra("FROM_SCREEN", getIntent().getSerializableExtra("FROM_SCREEN"))
        intent.putExtra("given_image_path", contentUrl)
        intent.putExtra("gallery_image", true)
        cropLauncher.launch(intent)
    }


    /**
     * Both ratio parts default to 1.0f, so a caller that sets neither extra gets a square 1:1
     * crop.
     */
    fun putAspectRatioExtras(intent: Intent) {
        intent.putExtra("CROP_ASPECT_RATIO_X", getIntent().getFloatExtra("CROP_ASPECT_RATIO_X", 1.0f))
        intent.putExtra("CROP_ASPECT_RATIO_Y", getIntent().getFloatExtra("CROP_ASPECT_RATIO_Y", 1.0f))
    }


    companion object {
        /**
         * Interact with the ui
         *
         * @param uiVisible show the ui?
         */
        @JvmStatic
        fun setUiVisible(capturePostPhotoActivity: CapturePostPhotoActivity, uiVisible: Boolean) {
            // Hides or shows the action bar and tabs together. The status bar is shown in both
            // cases; only hiding sets FLAG_LAYOUT_NO_LIMITS again after it is cleared. For
            // example, uiVisible = false hides the bar, sets the tabs to GONE and lets the window
            // lay out past the screen edges.
            val supportActionBar = capturePostPhotoActivity.supportActionBar
            supportActionBar?.apply {
                if (uiVisible) show() else hide()
            }
            (capturePostPhotoActivity.binderView.tabs as TabLayout).visibility = if (uiVisible) View.VISIBLE else View.GONE
            val window = capturePostPhotoActivity.window
            if (window != null) {
                // API 30 and above show the status bar through the insets controller; older
                // versions clear FLAG_FULLSCREEN instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    window.insetsController?.show(WindowInsets.Type.statusBars())
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                if (!uiVisible) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
            }
        }
    }
}
