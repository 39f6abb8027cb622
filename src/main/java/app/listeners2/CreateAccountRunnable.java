/*
 * Runs one of two steps of account creation, chosen by caseIndex. Case 0 logs in with the email
 * and password typed into the activity and branches on the result. A successful login with a known
 * user id moves to the welcome-back screen. A successful login without one completes the email
 * login and starts syncing. A failure either reports the email as already registered or opens a
 * new profile. Any other index shows the already-registered message and hides the progress view.
 * Case 0 reaches that step by posting a new instance with index 1 to the UI thread.
 */
package app.listeners2;

import android.content.Intent;

import app.campaign.ActivityStateRegistry;
import app.campaign.MarketSettingsManager;
import errors.ErrorParser;
import sync.UserAdventureSyncJob;
import app.login.LoginHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.jsonModels.ErrorResponse;
import retrofit2.Response;

public final class CreateAccountRunnable implements Runnable {
    public final int caseIndex;
    public final CreateNewAccountActivity activity;

    public CreateAccountRunnable(CreateNewAccountActivity createNewAccountActivity, int i) {
        this.caseIndex = i;
        this.activity = createNewAccountActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                CreateNewAccountActivity createNewAccountActivity = this.activity;
                // Only the email is trimmed; the password is used exactly as typed.
                String userId = createNewAccountActivity.emailInput.getText().trim();
                String userPassword = createNewAccountActivity.passwordInput.getText();
                Response loginResult = LoginHelper.loginWithEmailPassword(userId, userPassword);
                // A user id above zero plus a successful response sends the user to
                // WelcomebackActivity with both credentials as extras.
                if (CoreApplication.getUserId() > 0 && loginResult != null && loginResult.isSuccessful()) {
                    Intent intent = new Intent(createNewAccountActivity, (Class<?>) WelcomebackActivity.class);
                    intent.putExtra("email", userId);
                    intent.putExtra("password", userPassword);
                    // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the switch has no transition.
                    // finish() then removes the create-account screen from the back stack.
                    intent.addFlags(65536);
                    createNewAccountActivity.startActivity(intent);
                    createNewAccountActivity.finish();
                } else if (loginResult != null && loginResult.isSuccessful()) {
                    LoginHelper.loginWithEmail(userId, userPassword, false, createNewAccountActivity.eventTracker);
                    MarketSettingsManager.refreshMarketSettings();
                    if (CoreApplication.getUserId() > 0) {
                        createNewAccountActivity.jobManager.addJob(new UserAdventureSyncJob());
                        ActivityStateRegistry.getInstance().refresh();
                    }
                } else {
                    // On a failed or null response, only an error body whose code is
                    // "invalid_credentials" leads to the already-registered step, and it returns
                    // early. Every other failure, including a null response, opens a new profile
                    // with the typed credentials on the UI thread.
                    if (loginResult != null && loginResult.errorBody() != null) {
                        ErrorResponse errorResponseL0 = ErrorParser.parseErrorResponse(loginResult);
                        if (errorResponseL0 != null && errorResponseL0.getError() != null && "invalid_credentials".equals(errorResponseL0.getError().getCode())) {
                            createNewAccountActivity.runOnUiThread(new CreateAccountRunnable(createNewAccountActivity, 1));
                            return;
                        }
                    }
                    createNewAccountActivity.runOnUiThread(() -> createNewAccountActivity.openNewProfile(userId, userPassword));
                }
                break;
            // Every index other than 0 lands here. 8 is View.GONE, so the progress indicator is
            // hidden after the message is shown.
            default:
                CreateNewAccountActivity createNewAccountActivity2 = this.activity;
                int i2 = CreateNewAccountActivity.DEFAULT_VALUE;
                createNewAccountActivity2.showEmailAlreadyRegistered();
                createNewAccountActivity2.progressView.setVisibility(8);
                break;
        }
    }
}
