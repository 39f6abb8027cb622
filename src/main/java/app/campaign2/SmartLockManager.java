/*
 * Wraps Google Sign-In and the Smart Lock credentials API. Static helpers save e-mail, Facebook or
 * Google credentials and build a hint-picker intent, while the shared instance drives an
 * interactive Google sign-in. signIn stores the listener, builds a client asking for e-mail, id,
 * ID token and profile, signs out any earlier session and starts the sign-in activity. The host
 * activity must forward its activity results to handleActivityResult, which stores profile fields
 * in preferences and hands further work to new threads. Listeners and the client live in mutable
 * fields of the lazily created instance, so each signIn call replaces the previous listener.
 */
package app.campaign2;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.dispatch2.MultiTaskRunnable;
import app.dispatch3.TaskDispatcher;
import reporting.ErrorReporter;
import app.vintage.model.SaveCredentialListener;
import app.vintage.model.SignInListener;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.soltator.CoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SmartLockManager {
    /**
     * Request codes that tag activity results. handleActivityResult switches on them, so they must
     * not clash with other codes the host activity uses.
     */
    private static final int RC_SAVE = 779;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_HINT = 9002;

    public SignInListener saveListener;
    public SignInListener signInListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GoogleSignInClient googleSignInClient;

    public static SmartLockManager instance;

    /**
     * Limits hints to Google accounts and allows e-mail identifiers. The caller must launch the
     * returned PendingIntent itself.
     */
    public static PendingIntent createHintPickerIntent(final Context context) {
        CredentialsClient credentialsClient = Credentials.getClient(context, CredentialsOptions.DEFAULT);
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder().build();
        String[] accountTypes = {"https://accounts.google.com"};
        HintRequest hintRequest = new HintRequest.Builder().setHintPickerConfig(pickerConfig)
                .setEmailAddressIdentifierSupported(true).setAccountTypes(accountTypes).build();
        return credentialsClient.getHintPickerIntent(hintRequest);
    }

    /**
     * Creation is not synchronized, so there is a single instance only when every caller uses the
     * same thread.
     */
    public static SmartLockManager getInstance() {
        if (instance == null) {
            instance = new SmartLockManager();
        }
        return instance;
    }

    public Credential pendingCredential;

    public SmartLockManager() {
    }


    /**
     * Creates a fresh credentials client for each save. The outcome goes to a completion listener
     * built from the save listener and the activity.
     */
    public static void saveCredential(final Activity activity, final Credential credential, final SaveCredentialListener saveListener) {
        final CredentialsClient googleSignInClient = Credentials.getClient(activity, CredentialsOptions.DEFAULT);
        googleSignInClient.save(credential)
                .addOnCompleteListener(new com.stripe.android.googlepaylauncher.a_2(1, saveListener, activity));
    }

    public static void saveEmailCredential(final Activity activity, final String name, final String email, final String password, final Uri profilePictureUrl, final SaveCredentialListener saveListener) {
        // Tags error reports with the provider used for the latest credential save.
        ErrorReporter.getInstance().setCustomKey("google smart lock", "email");
        // The e-mail serves as the credential identifier and the password is stored with it.
        saveCredential(activity, new Credential.Builder(email)
                .setName(name)
                .setProfilePictureUri(profilePictureUrl)
                .setPassword(password)
                .build(), saveListener);
    }

    public static void saveFacebookCredential(final Activity activity, final String name, final String facebook_id, final SaveCredentialListener saveListener) {
        ErrorReporter.getInstance().setCustomKey("google smart lock", "facebook");
        // The Facebook id serves as identifier, the account type marks it as a Facebook identity,
        // and no password is set.
        saveCredential(activity, new Credential.Builder(facebook_id)
                .setName(name)
                .setAccountType(IdentityProviders.FACEBOOK)
                .build(), saveListener);
    }

    /**
     * The signed-in Google account's e-mail serves as the credential identifier, the account type
     * marks the provider, and no password is stored. Without a signed-in account nothing is saved.
     */
    public static void saveGoogleCredential(final Activity activity, final SaveCredentialListener saveListener) {
        ErrorReporter.getInstance().setCustomKey("google smart lock", "google");
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null && account.getEmail() != null) {
            saveCredential(activity, new Credential.Builder(account.getEmail())
                    .setName(account.getDisplayName())
                    .setAccountType(IdentityProviders.GOOGLE)
                    .build(), saveListener);
        }
    }

    public final void handleActivityResult(final int requestCode, final int resultCode,
                                           final Intent data) {

        // Request codes other than these three are ignored.
        switch (requestCode) {
            case RC_SAVE:
                // A failed or cancelled save is only logged.
                if (resultCode != Activity.RESULT_OK) {
                    android.util.Log.e("v0", "SAVE: Canceled by user");
                }
                // fall through: the result is handled like a sign-in result

            case RC_SIGN_IN:
                // The returned Task is already complete, so isSuccessful can be checked at once.
                final Task<GoogleSignInAccount> signInResult = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (signInResult.isSuccessful()) {
                    final GoogleSignInAccount signInAccount = signInResult.getResult();
                    if (signInAccount != null) {
                        // Profile fields go into the wine-list preferences. The picture is written
                        // only when present, so otherwise an older stored value remains.
                        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                        editor.putString("user_name", signInAccount.getEmail());
                        if (signInAccount.getPhotoUrl() != null)
                            editor.putString("googleplus_user_picture", signInAccount.getPhotoUrl().toString());
                        editor.putString("googleplus_user_id", signInAccount.getId());
                        editor.putString("googleplus_user_username", signInAccount.getDisplayName());
                        editor.putString("google_user_firstname", signInAccount.getGivenName());
                        editor.putString("google_user_lastname", signInAccount.getFamilyName());
                        editor.apply();

                        if (signInListener != null) {
                            // The rest of the success handling runs on a new thread with the task
                            // and account. When no listener is set, that work is skipped, though
                            // the preferences are still written.
                            new Thread(new MultiTaskRunnable(4, this, signInResult, signInAccount)).start();
                        }
                    }
                } else {
                    if (signInListener != null) {
                        // Failure is reported on the calling thread, unlike the success path.
                        this.signInListener.onSignInFailed();
                    }
                }
                break;

            case RC_HINT:
                // Hint results are read the same way and passed to a new thread whether or not
                // they succeeded.
                final Task<GoogleSignInAccount> hintResult = GoogleSignIn.getSignedInAccountFromIntent(data);
                new Thread(new TaskDispatcher(13, this, hintResult)).start();
                break;
        }
    }

    public final void signIn(final Activity activity, final SignInListener signInListener) {
        this.signInListener = signInListener;

        final String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

        // Default sign-in options extended with extra scopes and an ID token request
        GoogleSignInOptions mGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestId().requestIdToken(serverClientId).requestProfile().build();

        googleSignInClient = GoogleSignIn.getClient(activity, mGoogleSignInOptions);

        // Signing out first clears the cached account, so the account chooser appears instead of
        // silently reusing the previous account.
        googleSignInClient.signOut();

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result comes back through the activity's onActivityResult under RC_SIGN_IN and must
        // be passed to handleActivityResult.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }
}
