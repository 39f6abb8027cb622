package com.soltator.viewModels

import analytics.Tracking.Event
import app.analytics.EventTracker.SignInMethod
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callbacks.SocialConnectCallback
import com.soltator.CoreApplication
import com.soltator.jsonModels.SocialNetwork
import com.soltator.models.Country
import com.soltator.models.InputFieldErrorModel
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.startup.AnalysisInitializer
import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType
import app.campaign2.AuthFragmentType
import app.campaign2.DateFormatHelper
import app.campaign2.SingleLiveEvent
import app.campaign2.SocialLoginHelper
import app.campaign2.SocialNetworkConnector
import com.birbit.android.jobqueue.JobManager
import sync.UserAdventureSyncJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import errors.ErrorParser
import app.net.interceptors.SessionManager
import account.DeviceIdProvider
import app.campaign.ActivityStateRegistry
import app.campaign.MarketSettingsManager
import app.analytics.EventTracker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.viewmodel.jobs.CheckUserExistsSuspend
import app.viewmodel.jobs.ObservableTextViewModel
import app.viewmodel.jobs.RefreshTokenJob
import app.viewmodel.jobs.SignInOrSignUpJob
import java.io.IOException
import java.net.HttpURLConnection

class SiSuViewModel(
    private val mPrefs: SharedPreferences,
    private val tracker: EventTracker,
    private val api: SoltatorGoRestInterface,
    private val jobManager: JobManager,
    workManager: WorkManager,
) : ObservableTextViewModel() {
    // SiSu
    private lateinit var currentSiSuMethod: AuthMethod
    /**
     * Returns null until a sign-in path has set the method; signOut relies on this and then tracks
     * an email sign-up.
     */
    fun getSiSuMethod(): AuthMethod? =
        if (::currentSiSuMethod.isInitialized) currentSiSuMethod else null
    private var validatedUserEmail: String? = null
    /**
     * Empty string until an email has been recorded.
     */
    fun getValidatedUserEmail(): String = validatedUserEmail.orEmpty()
    var password: String? = null
    var photoUri: Uri? = null
    var externalUserId: String? = null
    private var accessToken: String? = null

    val signInState = MutableLiveData<AuthFragmentType>()
    val email = MutableLiveData<String>()

    val country = SingleLiveEvent<Country>()

    var hasError = false

    val emailFieldError = SingleLiveEvent<InputFieldErrorModel>()
    val passwordFieldError = SingleLiveEvent<InputFieldErrorModel>()

    val emailValid = SingleLiveEvent<Boolean>()
    val inputValid = SingleLiveEvent<Boolean>()
    val signUpFailed = SingleLiveEvent<Boolean>()
    val saveSucceeded = SingleLiveEvent<Boolean>()
    val statusMessage = SingleLiveEvent<String>()
    val signInSucceeded = SingleLiveEvent<Boolean>()
    val invalidCredentialsMessage = SingleLiveEvent<String>()
    val loginFailed = SingleLiveEvent<Boolean>()
    val validationSucceeded = SingleLiveEvent<Boolean>()
    val nonExistingUser = SingleLiveEvent<Boolean>()
    val recoveryEmailSent = SingleLiveEvent<Boolean>()
    /**
     * Starts at 0 because the increments below only run when a value is present.
     */
    val failedAttempts = SingleLiveEvent<Int>().apply { value = 0 }

    val loading = MutableLiveData<Boolean>()

    var isGuest = false

    // Merge
    var guestUserToken: String? = null
    val mergeFailed = SingleLiveEvent<Boolean>()
    val mergeSucceeded = SingleLiveEvent<Boolean>()
    val dataLoaded = SingleLiveEvent<Boolean>()

    val workInfo: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("CreateUserWorker")


    fun setSignInState(state: AuthFragmentType) {
        signInState.value = state
    }

    fun setLoading(load: Boolean) {
        this.loading.postValue(load)
    }

    fun signInUser(email: String, password: String) {
        validatedUserEmail = email
        this.password = password
        currentSiSuMethod = AuthMethod.EMAIL
        viewModelScope.launch(Dispatchers.IO) {
            // A guest first awaits SignInOrSignUpJob, so that job finishes before the credential
            // sign-in starts.
            if (isGuest) {
                viewModelScope.async(
                    Dispatchers.IO,
                    block = SignInOrSignUpJob(this@SiSuViewModel)
                ).await()
            }
            try {
                val response = SessionManager.signIn(email, password)
                if (response.isSuccessful) {
                    // Runs only after the session sign-in succeeded; fetches the signed-in user.
                    val userResponse = api.getUser(null).execute()
                    if (userResponse.isSuccessful) {
                        // A null body skips onSignInSuccess, but success is still reported below.
                        userResponse.body()?.let { user ->
                            onSignInSuccess(user)
                        }
                        refreshUserRoles()
                        signInSucceeded.postValue(true)
                    } else {
                        signInSucceeded.postValue(false)
                        failedAttempts.value?.let { failedAttempts.postValue(it + 1) }
                    }
                } else {
                    // Loading is cleared here only on a rejected sign-in; other paths leave it to
                    // observers.
                    setLoading(false)
                    failedAttempts.value?.let { failedAttempts.postValue(it + 1) }
                    // Null when the error body cannot be parsed or holds no error; otherwise one
                    // message has been posted.
                    val handled = ErrorParser.parse(response.errorBody())?.error?.let {
                        when (it.code) {
                            "invalid_credentials" -> invalidCredentialsMessage.postValue(it.message)
                            "non_existing_user" -> nonExistingUser.postValue(true)
                            else -> errorMessage.postValue(it.message)
                        }
                    }
                    if (handled == null) {
                        // A 504 is reported as no connection; every other unparsed failure gets
                        // the generic message.
                        if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                            errorMessage.postValue("NO_INTERNET")
                        } else {
                            errorMessage.postValue("SOMETHING_WENT_WRONG")
                        }
                    }
                }
            } catch (_: IOException) {
                signInSucceeded.postValue(false)
            }
        }
    }

    /**
     * Blocking call, so it must run off the main thread; on failure the stored roles stay
     * unchanged.
     */
    private fun refreshUserRoles() {
        val rolesResponse = api.getUserRoles(CoreApplication.getUserId()).execute()
        if (rolesResponse.isSuccessful) {
            DeviceIdProvider.setUserRoles(rolesResponse.body())
        }
    }

    /**
     * Email may be null and is then posted as null.
     */
    fun signInWithExternalAccount(siSuMethod: AuthMethod, externalUserId: String, accessToken: String, email: String?) {
        this.externalUserId = externalUserId
        this.accessToken = accessToken
        this.validatedUserEmail = email
        this.email.postValue(email)
        this.currentSiSuMethod = siSuMethod

        viewModelScope.launch(
            Dispatchers.IO,
            block = RefreshTokenJob(this, siSuMethod, externalUserId, accessToken)
        )
    }

    /**
     * Runs post-sign-up setup and resets the follow and invite counters. For Google or Facebook it
     * uses the external id and token stored by signInWithExternalAccount.
     */
    fun signOut() {
        tracker.registerUser(CoreApplication.getUserId())
        tracker.setUserId(CoreApplication.getUserId())
        MarketSettingsManager.load()
        jobManager.addJob(UserAdventureSyncJob())
        ActivityStateRegistry.getInstance().sync()

        mPrefs.edit()
            .putInt("total_followings", 0)
            .putInt("total_invited", 0)
            .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true)
            .apply()

        when (getSiSuMethod()) {
            AuthMethod.GP -> {
                tracker.trackSignUp(SignInMethod.GOOGLE)
                SocialLoginHelper()
                SocialLoginHelper.connect(externalUserId, accessToken, null)
            }
            AuthMethod.FB -> {
                tracker.trackSignUp(SignInMethod.FACEBOOK)
                SocialNetworkConnector()
                api.connectToSocialNetwork(
                    SocialNetwork.facebook,
                    externalUserId,
                    accessToken
                ).enqueue(SocialConnectCallback())
            }
            AuthMethod.UNREGISTERED -> tracker.trackSignUp(SignInMethod.UNREGISTERED)
            else -> tracker.trackSignUp(SignInMethod.EMAIL)
        }
    }

    /**
     * currentSiSuMethod must be set before this is called, or reading it throws.
     */
    fun onSignInSuccess(user: UserBackend) {
        AnalysisInitializer().create(CoreApplication.getContext())
        SessionManager.saveUser(user)
        DateFormatHelper.updateUser(user)

        // UNREGISTERED and any other method track no sign-in.
        when (currentSiSuMethod) {
            AuthMethod.FB -> {
                tracker.trackSignIn(SignInMethod.FACEBOOK)
                tracker.setSignInMethod(SignInMethod.FACEBOOK)
            }
            AuthMethod.GP -> {
                tracker.trackSignIn(SignInMethod.GOOGLE)
                tracker.setSignInMethod(SignInMethod.GOOGLE)
            }
            AuthMethod.EMAIL -> {
                tracker.trackSignIn(SignInMethod.EMAIL)
                tracker.setSignInMethod(SignInMethod.EMAIL)
            }
            else -> {}
        }

        tracker.setUserId(user.getId().toLong())
        mPrefs.edit().putBoolean("profile_modified", true).apply()
        mPrefs.edit().remove("account_deleted").apply()
    }

    /**
     * Without a guest token nothing is sent. The flag is sent as 1 to keep the new user, 0
     * otherwise.
     */
    fun mergeUsers(isKeepNewUser: Boolean) {
        if (guestUserToken.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.mergeUser(guestUserToken, if (isKeepNewUser) 1 else 0).execute()
                if (response.isSuccessful) {
                    // The guest token and confirmation are only persisted on success, so a failed
                    // merge can be retried.
                    mPrefs.edit().putBoolean("MERGE_POPUP_SELECTION_CONFIRMED", true).apply()
                    mPrefs.edit().remove("GUEST_USER_TOKEN").apply()
                    mergeSucceeded.postValue(true)
                } else {
                    mergeFailed.postValue(true)
                }
            } catch (exception: Exception) {
                mergeFailed.postValue(true)
            }
        }
    }

    /**
     * Checks in order: suggestion, warning, error, valid, and finally a fallback. Suggestion and
     * warning keep the user on the screen without calling the callback. An error goes to
     * launchSiSu. A valid result calls the callback and is tracked. The fallback calls the
     * callback but tracks nothing.
     */
    fun handleEmailValidity(
        emailValidityCheckModel: EmailValidityCheckModel,
        email: String,
        nextScreen: String?,
        invokeCallback: () -> Unit
    ) {
        val suggestion = emailValidityCheckModel.suggestionModel
        val warning = emailValidityCheckModel.warning
        val error = emailValidityCheckModel.error
        if (suggestion != null) {
            setLoading(false)
            validatedUserEmail = email
            hasError = false
            emailFieldError.postValue(
                InputFieldErrorModel(
                    ErrorMessageType.WARNING,
                    suggestion.message,
                    true,
                    ClickablePatternType.EMAIL
                )
            )
            tracker.trackEvent(
                if (isGuest) Event.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else Event.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                "status", "suggestion"
            )
        } else if (warning != null) {
            setLoading(false)
            validatedUserEmail = email
            hasError = false
            emailFieldError.postValue(
                InputFieldErrorModel(ErrorMessageType.WARNING, warning)
            )
            tracker.trackEvent(
                if (isGuest) Event.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else Event.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                "status", "warning"
            )

        } else if (error != null) {
            setLoading(false)
            hasError = true
            launchSiSu(email, AuthMethod.EMAIL, error, nextScreen)
        } else if (emailValidityCheckModel.valid) {
            // Loading is not cleared on this path.
            validatedUserEmail = email
            hasError = false
            invokeCallback()
            tracker.trackEvent(
                if (isGuest) Event.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else Event.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                "status", "valid"
            )

        } else {
            validatedUserEmail = email
            hasError = false
            invokeCallback()
        }
    }

    /**
     * Method and email are stored before the check starts, so the job sees them already set.
     */
    fun launchSiSu(
        validatedUserEmail: String,
        siSuMethod: AuthMethod = AuthMethod.EMAIL,
        error: String? = null,
        nextScreen: String? = null
    ) {
        this.currentSiSuMethod = siSuMethod
        this.validatedUserEmail = validatedUserEmail
        viewModelScope.launch(
            Dispatchers.IO,
            block = CheckUserExistsSuspend(this, validatedUserEmail, siSuMethod, nextScreen, error)
        )
    }
}
