/*
 * Keeps the state of one sign-in or sign-up flow and publishes outcomes through LiveData and
 * one-shot events that the screens observe. The flow state is the chosen method, validated email,
 * password, external account ids and guest token. Email sign-in runs here on the IO dispatcher: an
 * optional guest token refresh, the SessionManager sign-in, a user fetch, then onSignInSuccess and
 * a roles refresh. Its failures raise the attempt count and map server error codes to messages.
 * Most other steps launch job classes that receive this view model itself. The sign-in and launch
 * entry points assign currentSiSuMethod and the email before their background work starts, because
 * onSignInSuccess reads the method directly.
 */
package com.soltator.viewModels

import app.analytics.EventTracker.EventName as Event
import app.analytics.EventTracker.SignInMethod
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import app.viewmodel.jobs.checkUserExistsSuspend
import app.viewmodel.jobs.ObservableTextViewModel
import app.viewmodel.jobs.RefreshTokenJob
import app.viewmodel.jobs.SignInOrSignUpJob
import app.viewmodel.jobs.CreateUserJob
import app.viewmodel.jobs.GetEmailSubscriptionStatusJob
import app.viewmodel.jobs.SaveProfileImageJob
import app.viewmodel.jobs.ValidateEmailAndCheckJob
import app.viewmodel.jobs.ValidateEmailJob
import com.google.gson.JsonObject
import java.io.IOException
import java.net.HttpURLConnection

/**
 * workManager is read only once, to build workInfo; the other dependencies stay as properties for
 * the methods below.
 */
class SiSuViewModel(
    val prefs: SharedPreferences,
    val tracker: EventTracker,
    val api: SoltatorGoRestInterface,
    private val jobManager: JobManager,
    workManager: WorkManager,
) : ObservableTextViewModel() {
    // SiSu
    lateinit var currentSiSuMethod: AuthMethod
    /**
     * Returns null instead of throwing UninitializedPropertyAccessException when no flow has
     * assigned the method yet; signOut relies on this.
     */
    fun getSiSuMethod(): AuthMethod? =
        if (::currentSiSuMethod.isInitialized) currentSiSuMethod else null
    private var validatedUserEmail: String? = null
    /**
     * Never null: an unset email comes back as an empty string.
     */
    fun getValidatedUserEmail(): String = validatedUserEmail.orEmpty()
    fun setValidatedUserEmail(email: String?) {
        validatedUserEmail = email
    }
    var password: String? = null
    var photoUri: Uri? = null
    var externalUserId: String? = null
    private var accessToken: String? = null

    /**
     * Assigned with setValue in setSignInState, so that method must run on the main thread.
     */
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
     * Seeded with 0 so that the increments in signInUser, which skip a null value, have a base to
     * add to.
     */
    val failedAttempts = SingleLiveEvent<Int>().apply { value = 0 }

    val loading = MutableLiveData<Boolean>()

    var isGuest = false

    // Merge
    var guestUserToken: String? = null
    val mergeFailed = SingleLiveEvent<Boolean>()
    val mergeSucceeded = SingleLiveEvent<Boolean>()
    val dataLoaded = SingleLiveEvent<Boolean>()

    /**
     * Follows every WorkManager entry tagged "CreateUserWorker"; the list may hold several runs in
     * different states.
     */
    val workInfo: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("CreateUserWorker")


    fun setSignInState(state: AuthFragmentType) {
        signInState.value = state
    }

    fun setLoading(load: Boolean) {
        // postValue lets the IO coroutines below call this; observers see the change later, on the
        // main thread.
        this.loading.postValue(load)
    }

    /**
     * The email is stored as validated and the method set to EMAIL before launching, so
     * onSignInSuccess and later screens see them even when the request fails.
     */
    fun signInUser(email: String, password: String) {
        validatedUserEmail = email
        this.password = password
        currentSiSuMethod = AuthMethod.EMAIL
        viewModelScope.launch(Dispatchers.IO) {
            // For a guest the token refresh is awaited, so it finishes before the sign-in request
            // is sent.
            if (isGuest) {
                viewModelScope.async(Dispatchers.IO) {
                    RefreshTokenJob(this@SiSuViewModel).execute()
                }.await()
            }
            try {
                val response = SessionManager.signIn(email, password)
                if (response.isSuccessful) {
                    // Reached only after a successful sign-in; getUser is called with null and
                    // executed synchronously on the IO thread.
                    val userResponse = api.getUser(null).execute()
                    if (userResponse.isSuccessful) {
                        // A successful response with an empty body skips onSignInSuccess but still
                        // refreshes roles and posts success.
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
                    setLoading(false)
                    failedAttempts.value?.let { failedAttempts.postValue(it + 1) }
                    // Every when branch yields Unit, so handled is non-null whenever the parser
                    // finds an error object, whatever its code. It is null only when nothing could
                    // be parsed. Example: a 504 with an unreadable body sets NO_INTERNET, and a
                    // 500 with an unreadable body sets SOMETHING_WENT_WRONG.
                    val handled = ErrorParser.parse(response.errorBody())?.error?.let {
                        when (it.code) {
                            "invalid_credentials" -> invalidCredentialsMessage.postValue(it.message)
                            "non_existing_user" -> nonExistingUser.postValue(true)
                            else -> setText(it.message)
                        }
                    }
                    if (handled == null) {
                        if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                            setText("NO_INTERNET")
                        } else {
                            setText("SOMETHING_WENT_WRONG")
                        }
                    }
                }
            } catch (_: IOException) {
                signInSucceeded.postValue(false)
            }
        }
    }

    /**
     * Blocking, so it must be called from a background thread. On an unsuccessful response the
     * stored roles stay as they were. Exceptions from execute reach the caller, which in
     * signInUser is inside its try.
     */
    fun refreshUserRoles() {
        val rolesResponse = api.getUserRoles(CoreApplication.getUserId()).execute()
        if (rolesResponse.isSuccessful) {
            DeviceIdProvider.setUserRoles(rolesResponse.body())
        }
    }

    /**
     * All credentials are kept in fields first; signOut later reuses externalUserId and
     * accessToken to link the account.
     */
    fun signInWithExternalAccount(siSuMethod: AuthMethod, externalUserId: String, accessToken: String, email: String?) {
        this.externalUserId = externalUserId
        this.accessToken = accessToken
        this.validatedUserEmail = email
        this.email.postValue(email)
        this.currentSiSuMethod = siSuMethod

        viewModelScope.launch(Dispatchers.IO) {
            SignInOrSignUpJob(this@SiSuViewModel, siSuMethod, externalUserId, accessToken).execute()
        }
    }

    /**
     * Re-identifies the tracker under the current user id, refreshes market settings, queues an
     * adventure sync and resets local counters. It then reports sign-up success for the current
     * method and, for Google or Facebook, links the external account with the stored id and token.
     * With no method assigned, getSiSuMethod gives null and the else branch reports EMAIL.
     */
    fun signOut() {
        tracker.createAlias(CoreApplication.getUserId())
        tracker.identify(CoreApplication.getUserId())
        MarketSettingsManager.refreshMarketSettings()
        jobManager.addJobInBackground(UserAdventureSyncJob())
        ActivityStateRegistry.getInstance().sync()

        // One editor for all three keys; apply updates them in memory at once and writes to disk
        // in the background.
        prefs.edit()
            .putInt("total_followings", 0)
            .putInt("total_invited", 0)
            .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true)
            .apply()

        when (getSiSuMethod()) {
            AuthMethod.GP -> {
                tracker.trackSignUpSuccess(SignInMethod.GOOGLE)
                SocialLoginHelper()
                SocialLoginHelper.connectGoogle(externalUserId, accessToken, null)
            }
            AuthMethod.FB -> {
                tracker.trackSignUpSuccess(SignInMethod.FACEBOOK)
                SocialNetworkConnector.connectFacebook(
                    CoreApplication.instance.resources,
                    api,
                    externalUserId,
                    accessToken
                )
            }
            AuthMethod.UNREGISTERED -> tracker.trackSignUpSuccess(SignInMethod.UNREGISTERED)
            else -> tracker.trackSignUpSuccess(SignInMethod.EMAIL)
        }
    }

    /**
     * Reads currentSiSuMethod directly, so a caller must assign it first or this throws;
     * signInUser does so before its request. Only FB, GP and EMAIL are tracked here, but every
     * method still saves the user and identifies the tracker.
     */
    fun onSignInSuccess(user: UserBackend) {
        AnalysisInitializer().create(CoreApplication.instance)
        SessionManager.saveUser(user)
        DateFormatHelper.updateUser(user)

        when (currentSiSuMethod) {
            AuthMethod.FB -> {
                tracker.trackSignInSuccess(SignInMethod.FACEBOOK)
                tracker.trackSignInMethod(SignInMethod.FACEBOOK)
            }
            AuthMethod.GP -> {
                tracker.trackSignInSuccess(SignInMethod.GOOGLE)
                tracker.trackSignInMethod(SignInMethod.GOOGLE)
            }
            AuthMethod.EMAIL -> {
                tracker.trackSignInSuccess(SignInMethod.EMAIL)
                tracker.trackSignInMethod(SignInMethod.EMAIL)
            }
            else -> {}
        }

        // Identifies the tracker by the numeric backend id.
        tracker.identify(user.getId().toLong())
        prefs.edit().putBoolean("profile_modified", true).apply()
        prefs.edit().remove("account_deleted").apply()
    }

    /**
     * Does nothing and posts no event when there is no guest token. isKeepNewUser is sent as 1 or
     * 0, and any exception, not just IOException, posts mergeFailed.
     */
    fun mergeUsers(isKeepNewUser: Boolean) {
        if (guestUserToken.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.mergeUser(guestUserToken, if (isKeepNewUser) 1 else 0).execute()
                if (response.isSuccessful) {
                    // The guest token preference is removed only on success, so after a failure it
                    // stays stored.
                    prefs.edit().putBoolean("MERGE_POPUP_SELECTION_CONFIRMED", true).apply()
                    prefs.edit().remove("GUEST_USER_TOKEN").apply()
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
     * The checks run in a fixed order: suggestion, warning, error, valid, then a fallback.
     * Example: a result with both a warning and an error shows only the warning and keeps the
     * email. Suggestion and warning stop at a field message without calling invokeCallback, and
     * error hands over to launchSiSu. Valid and the fallback accept the email and call
     * invokeCallback without touching loading.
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
            // The suggestion is shown as a warning whose text is clickable with the email pattern.
            emailFieldError.postValue(
                InputFieldErrorModel(
                    ErrorMessageType.WARNING,
                    suggestion,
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
            // The error text travels on to checkUserExistsSuspend; launchSiSu also stores the
            // email and sets the method to EMAIL.
            launchSiSu(email, AuthMethod.EMAIL, error, nextScreen)
        } else if (emailValidityCheckModel.valid) {
            validatedUserEmail = email
            hasError = false
            invokeCallback()
            tracker.trackEvent(
                if (isGuest) Event.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else Event.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                "status", "valid"
            )

        } else {
            // A result that is not valid and carries no message is accepted like a valid one, but
            // no validation event is tracked.
            validatedUserEmail = email
            hasError = false
            invokeCallback()
        }
    }

    /**
     * Sets the method and email synchronously, then runs the existence check on IO; a null
     * nextScreen is passed on as an empty string.
     */
    fun launchSiSu(
        validatedUserEmail: String,
        siSuMethod: AuthMethod = AuthMethod.EMAIL,
        error: String? = null,
        nextScreen: String? = null
    ) {
        this.currentSiSuMethod = siSuMethod
        this.validatedUserEmail = validatedUserEmail
        viewModelScope.launch(Dispatchers.IO) {
            checkUserExistsSuspend(this@SiSuViewModel, validatedUserEmail, siSuMethod, nextScreen.orEmpty(), error)
        }
    }

    // Filled by the jobs and the sign-in screens below.
    val emailSubscriptionEnabled = SingleLiveEvent<Boolean>()
    val userCreatedResult = SingleLiveEvent<Boolean>()
    val facebookLoginEvent = SingleLiveEvent<Boolean>()
    val googleAuthToken = SingleLiveEvent<String>()

    /**
     * Checks the email with the server for the given screen; a valid address posts emailValid.
     */
    fun validateEmail(email: String, nextScreen: String) {
        // Returns at once; the job runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            ValidateEmailJob(this@SiSuViewModel, email, nextScreen).execute()
        }
    }

    /** Blocking: checks the email, then opens the sign-in or sign-up step. */
    fun checkEmail(email: String) = ValidateEmailAndCheckJob(this, email).execute()

    /**
     * Runs in the caller's coroutine; no dispatcher switch happens here.
     */
    suspend fun updateEmailSubscription(countryCode: String) =
        GetEmailSubscriptionStatusJob(this, countryCode).execute()

    /** Blocking: stores the picture at the uri as the new profile photo. */
    fun saveProfileImage(uri: Uri) = SaveProfileImageJob(uri, this).execute()

    /** Registers the signed-in guest with the details the sign-up screen collected. */
    suspend fun guestSignup(user: JsonObject) = CreateUserJob(this, user).execute()

    /** The details can be sent once neither name field is blank. */
    fun onTextFocusChanged(firstNameBlank: Boolean, lastNameBlank: Boolean) {
        // Example: a filled first name with a blank last name posts false; only both filled posts
        // true.
        inputValid.postValue(!firstNameBlank && !lastNameBlank)
    }
}
