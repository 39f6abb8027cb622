package com.soltator.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.campaign2.AuthFragmentType
import app.campaign2.FacebookLoginHelper
import app.listeners2.ExistingEmailPopupHandler
import app.listeners2.FallbackPopupHandler
import app.listeners2.SignupHelpPopupHandler
import app.listeners2.SiSuErrorBannerHandler
import app.listeners2.SiSuFragmentNavigator
import app.listeners2.SiSuMergeHandler
import app.listeners2.SiSuMergeSuccessHandler
import app.listeners2.SiSuNonExistentEmailHandler
import app.listeners2.SiSuResultHandler
import app.listeners2.SiSuWorkResultHandler
import app.login.LoginListener
import app.vintage.model.SaveCredentialListener
import com.facebook.AccessToken
import com.soltator.CoreApplication
import com.soltator.fragments.sisu.GuestUserSignupFragment
import com.soltator.fragments.sisu.UserLandingFragment
import com.soltator.viewModels.AuthMethod
import com.soltator.viewModels.SiSuViewModel
import com.soltator.views.designcomponents.CustomGenericBannerDialog
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.FetchUserSegmentsWorker
import soltator.web.app.R

/**
 * Body of the sign-in/sign-up screen (SiSuActivity and GuestUserSiSuActivity). The steps are
 * fragments in one container; the shared SiSuViewModel picks the step and reports the results,
 * which the app.listeners2 SiSu handlers turn into fragments, sheets and banners.
 */
abstract class SiSuActivityImpl : BaseActivity(), LoginListener, SaveCredentialListener {
    lateinit var siSuViewModel: SiSuViewModel
    var bannerDialog: CustomGenericBannerDialog? = null
    val facebookCallbackHolder = FacebookLoginHelper()
    lateinit var workManager: WorkManager

    /** Colours the status bar for the step on top; the guest screen overrides it. */
    open val statusBarUpdater: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sisu)
        workManager = WorkManager.getInstance(applicationContext)
        siSuViewModel = ViewModelProvider(this)[SiSuViewModel::class.java]
        siSuViewModel.isGuest = this is GuestUserSiSuActivity
        supportFragmentManager.addOnBackStackChangedListener { statusBarUpdater() }

        siSuViewModel.signInState.observe(this, SiSuFragmentNavigator(this))
        siSuViewModel.text.observe(this, SiSuErrorBannerHandler(this))
        siSuViewModel.workInfo.observe(this, SiSuWorkResultHandler(this))
        siSuViewModel.nonExistingUser.observe(this, SiSuNonExistentEmailHandler(this))
        siSuViewModel.loginFailed.observe(this, ExistingEmailPopupHandler(this))
        siSuViewModel.signUpFailed.observe(this, FallbackPopupHandler(this))
        siSuViewModel.mergeFailed.observe(this, SignupHelpPopupHandler(this))
        siSuViewModel.mergeSucceeded.observe(this, SiSuMergeSuccessHandler(this))

        // Facebook sign-in: the screens post facebookLoginEvent; the login result comes back to
        // onLoginSuccess / onLoginFailure.
        facebookCallbackHolder.listener = this
        facebookCallbackHolder.initialize(this)
        siSuViewModel.facebookLoginEvent.observe(this) {
            if (it == true) facebookCallbackHolder.logIn(this, false)
        }
        // Signed in (email or social): a guest goes on to the merge step, others to the main screen.
        siSuViewModel.signInSucceeded.observe(this) { onSignedIn(it == true) }
        // Guest created, or guest registered: on to the main screen.
        siSuViewModel.userCreatedResult.observe(this) { onSignInFinished(it == true) }
        siSuViewModel.saveSucceeded.observe(this) { onSignInFinished(it == true) }

        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    /** The first step: guest sign-up for guests, the landing page otherwise. */
    fun showInitialFragment() {
        val guest = siSuViewModel.isGuest
        val tag = if (guest) "GuestUserSignupFragment" else AuthFragmentType.UserLandingFragment.name
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(
                R.id.fragment_container_view,
                if (guest) GuestUserSignupFragment::class.java else UserLandingFragment::class.java,
                null,
                tag
            )
            if (guest) addToBackStack(tag)
            commit()
        }
    }

    fun onSignInFinished(succeeded: Boolean) {
        if (succeeded) {
            openMainAndQueueSegments(this)
        } else {
            siSuViewModel.setLoading(false)
            siSuViewModel.setText("SOMETHING_WENT_WRONG")
        }
    }

    /**
     * The sign-in's result goes to its handler: SiSuMergeHandler for e-mail, SiSuResultHandler for
     * Google and Facebook (a guest on to MergeAccountsFragment, others to the main screen with the
     * intent's link). A success queues the user's segments and, but for a guest, ends this screen;
     * a failure drops the loading overlay.
     */
    fun onSignedIn(succeeded: Boolean) {
        if (siSuViewModel.getSiSuMethod() == AuthMethod.EMAIL) SiSuMergeHandler(this)(succeeded)
        else SiSuResultHandler(this)(succeeded)
        if (!succeeded) {
            siSuViewModel.setLoading(false)
        } else {
            queueSegments()
            if (!siSuViewModel.isGuest) finish()
        }
    }

    override fun onLoginSuccess(accessToken: AccessToken) {
        // The profile's e-mail (kept by the profile request) goes on to the account check and its sheet.
        val email = CoreApplication.instance.wineListPreferences.getString("facebook_email", null)
        siSuViewModel.signInWithExternalAccount(AuthMethod.FB, accessToken.userId, accessToken.token, email)
    }

    override fun onLoginFailure() {
        siSuViewModel.setText("FB_SISU_FAILED")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google's sign-in result: SmartLockManager keeps the account and hands its token to the step.
        app.campaign2.SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, data)
        facebookCallbackHolder.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** Offers to keep the new email account in Smart Lock. */
        @JvmStatic
        fun submitSignupAccount(activity: SiSuActivityImpl) {
            val vm = activity.siSuViewModel
            val user = account.DeviceIdProvider.currentUser()
            app.campaign2.SmartLockManager.saveEmailCredential(
                activity, user?.alias, vm.getValidatedUserEmail(), vm.password, vm.photoUri, activity
            )
        }

        /** Offers to keep the linked Facebook account in Smart Lock. */
        @JvmStatic
        fun submitAccountLink(activity: SiSuActivityImpl) {
            val user = account.DeviceIdProvider.currentUser()
            app.campaign2.SmartLockManager.saveFacebookCredential(
                activity, user?.alias, activity.siSuViewModel.externalUserId, activity
            )
        }

        /**
         * Sign-in is done: the user's segments are fetched again (unique work "queue_user_segments",
         * as the splash does), the main screen opens on a fresh task and this one ends.
         */
        @JvmStatic
        fun openMainAndQueueSegments(activity: SiSuActivityImpl) {
            queueSegments()
            val intent = android.content.Intent(activity, MainActivity::class.java)
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        /** Fetches the signed-in user's segments again (unique work "queue_user_segments"). */
        @JvmStatic
        fun queueSegments() {
            ConnectedWorker.enqueueWork(
                "queue_user_segments",
                workDataOf("user_id" to CoreApplication.getUserId()),
                FetchUserSegmentsWorker::class.java,
                ExistingWorkPolicy.REPLACE
            )
        }
    }
}
