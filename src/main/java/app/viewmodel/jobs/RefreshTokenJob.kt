/*
 * Refreshes the OAuth session with the stored refresh token, then copies the resulting access
 * token into guestUserToken.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.SiSuViewModel
import app.net.interceptors.SessionManager

class RefreshTokenJob(private val viewModel: SiSuViewModel) {
    suspend fun execute() {
        SessionManager.refreshOAuthToken(SessionManager.oauth.getRefreshToken())
        // Read after the refresh, so the token is the refreshed one.
        viewModel.guestUserToken = SessionManager.oauth.getAccessToken()
    }
}
