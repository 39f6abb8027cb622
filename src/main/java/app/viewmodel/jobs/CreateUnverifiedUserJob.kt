/*
 * Creates an unregistered account through the API, logs into it and sets its visibility setting to
 * "none". Each step runs only if the previous response succeeded. On the full path it stores the
 * returned profile and a set of first-run preference flags, then posts true to userCreatedResult.
 * An unsuccessful response at any step, or an IOException, posts false instead. The Retrofit calls
 * use execute(), so each one blocks the coroutine's thread until it returns.
 */
package app.viewmodel.jobs

import app.analytics.AnalyticsAction
import app.campaign2.DateFormatHelper
import app.campaign2.OnboardingStep
import app.net.interceptors.SessionManager
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.UserVisibility
import com.soltator.startup.AnalysisInitializer
import com.soltator.viewModels.SiSuViewModel
import java.io.IOException

class CreateUnverifiedUserJob(private val viewModel: SiSuViewModel) {
    suspend fun execute() {
        try {
            // The request body is an empty map, so no profile fields are sent when the account is
            // created.
            val resp = viewModel.api.createUnregisteredUser(HashMap<String, Any>()).execute()
            if (resp.isSuccessful) {
                val user = resp.body()!!
                // Logs in with the email returned for the newly created account.
                val loginResult = SessionManager.loginWithPassword(user.email, "")
                if (loginResult.isSuccessful) {
                    val jo = JsonObject()
                    jo.addProperty("visibility", "none")

                    val updateResult =
                        viewModel.api.updateUserSettings(user.id, jo).execute()

                    if (updateResult.isSuccessful) {
                        val registeredUser = updateResult.body()!!
                        // Runs only after the settings update returns a user. That user is then
                        // passed to DateFormatHelper, saved as the session profile, and followed
                        // by a role refresh.
                        AnalysisInitializer().sendAnalysisData(CoreApplication.instance)
                        DateFormatHelper.updateUser(registeredUser)
                        SessionManager.saveUserProfile(registeredUser)
                        viewModel.refreshUserRoles()
                        val userId = registeredUser.id
                        registeredUser.visibility = UserVisibility.none
                        // The same id is also built into the per-user key below; for example, id
                        // 42 writes "new_user_my_wines42".
                        viewModel.prefs.edit().putLong("userId", userId).apply()
                        viewModel.prefs.edit().putBoolean("profile_modified", false)
                            .apply()

                        viewModel.prefs.edit().putBoolean("new_user_my_wines$userId", true)
                            .apply()
                        viewModel.prefs.edit()
                            .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).apply()
                        // signOut runs after the profile and flags are saved. The registration
                        // event is then tracked, onboarding is enabled and true is posted.
                        viewModel.signOut()
                        CoreApplication.instance.trackEvent(AnalyticsAction.REGISTRATION)
                        OnboardingStep.enabled = true
                        viewModel.prefs.edit()
                            .putBoolean("GUEST_USER_SISU_REMINDER_PER_SESSION_SHOWN", true).apply()
                        viewModel.userCreatedResult.postValue(true)
                    } else {
                        viewModel.userCreatedResult.postValue(false)
                    }

                } else {
                    viewModel.userCreatedResult.postValue(false)
                }
            } else {
                viewModel.userCreatedResult.postValue(false)
            }
        } catch (e: IOException) {
            viewModel.userCreatedResult.postValue(false)
        }
    }
}
