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
import app.vintage.model.CredentialListener;
import app.vintage.model.SaveCredentialListener;
import app.vintage.model.SignInListener;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.auth_api.zbn;
import com.soltator.CoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Wraps Smart Lock credential saving, the account hint picker and Google sign-in. Results come
 * back through handleActivityResult, keyed by the request codes below.
 */
public final class SmartLockManager {
    /**
     * The codes must stay distinct and match the ones used when starting activities, or results
     * are routed to the wrong branch.
     */
    private static final int RC_SAVE = 779;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_HINT = 9002;

    public CredentialListener saveListener;
    public SignInListener signInListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public r7.a_2 googleSignInClient;

    public static SmartLockManager instance;

    /**
     * The hint request is limited to the single Google account type listed.
     */
    public static PendingIntent createHintPickerIntent(final Context context) {
        v7.d_2<l7.a_2.a_3> credentialsClient = new n7.c_2(context, n7.d_2.d);
        new CredentialPickerConfig(2, 1, false, true, false);
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig(2, 1, false, true, false);
        String[] accountTypes = {"https://accounts.google.com"};
        HintRequest hintRequest = new HintRequest(2, pickerConfig, true, false, accountTypes, false, null, null);
        return zbn.zba(credentialsClient.getApplicationContext(), credentialsClient.getApiOptions(), hintRequest,
                credentialsClient.getApiOptions().b);
    }

    /**
     * Created on the first call and reused afterwards; there is no locking.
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


    public static void saveCredential(final Activity activity, final Credential credential, final SaveCredentialListener saveListener) {
        final v7.d_2<l7.a_2.a_3> googleSignInClient = new n7.c_2(activity, n7.d_2.d);
        y7.j_2.a(l7.a_2.c.save(googleSignInClient.asGoogleApiClient(), credential))
                .c(new com.stripe.android.googlepaylauncher.a_2(1, saveListener, activity));
    }

    /**
     * Tags error reports with the kind of credential being saved.
     */
    public static void saveEmailCredential(final Activity activity, final String name, final String email, final String password, final Uri profilePictureUrl, final SaveCredentialListener saveListener) {
        ErrorReporter.getInstance().setCustomKey("google smart lock", "email");
        saveCredential(activity, new Credential.Builder(email)
                .setName(name)
                .setProfilePictureUri(profilePictureUrl)
                .setPassword(password)
                .build(), saveListener);
    }

    /**
     * The Facebook id serves as the credential identifier, the account type marks the provider,
     * and no password is stored.
     */
    public static void saveFacebookCredential(final Activity activity, final String name, final String facebook_id, final SaveCredentialListener saveListener) {
        ErrorReporter.getInstance().setCustomKey("google smart lock", "facebook");
        saveCredential(activity, new Credential.Builder(facebook_id)
                .setName(name)
                .setAccountType(IdentityProviders.FACEBOOK)
                .build(), saveListener);
    }

    public final void handleActivityResult(final int requestCode, final int resultCode,
                                           final Intent data) {

        switch (requestCode) {
            // A cancel is only logged, and the data is still parsed as a sign-in result.
            case RC_SAVE:
                if (resultCode != Activity.RESULT_OK) {
                    android.util.Log.e("v0", "SAVE: Canceled by user");
                }
                // fall through: the result is handled like a sign-in result

            case RC_SIGN_IN:
                final k9.d0_2 signInResult = com.google.android.gms.auth.api.signin.a_2.a(data);
                // On success, profile fields go into the wine-list preferences, and the picture is
                // stored only when present. apply() writes asynchronously.
                if (signInResult.r()) {
                    final GoogleSignInAccount signInAccount = (GoogleSignInAccount) signInResult.n();
                    if (signInAccount != null) {
                        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                        editor.putString("user_name", signInAccount.d);
                        if (signInAccount.q != null)
                            editor.putString("googleplus_user_picture", signInAccount.q.toString());
                        editor.putString("googleplus_user_id", signInAccount.b);
                        editor.putString("googleplus_user_username", signInAccount.p);
                        editor.putString("google_user_firstname", signInAccount.X);
                        editor.putString("google_user_lastname", signInAccount.Y);
                        editor.apply();

                        // Preferences are saved even without a listener. The listener is notified
                        // from a new thread, not the main thread.
                        if (signInListener != null) {
                            new Thread(new TaskDispatcher(4, this, signInResult, signInAccount)).start();
                        }
                    }
                } else {
                    if (signInListener != null) {
                        this.signInListener.onSignInFailed();
                    }
                }
                break;

            case RC_HINT:
                final k9.d0_2 hintResult = com.google.android.gms.auth.api.signin.a_2.a(data);
                // The hint result is handled on a new thread whatever the result code.
                new Thread(new MultiTaskRunnable(13, this, hintResult)).start();
                break;
        }
    }

    /**
     * Replaces any earlier sign-in listener; the outcome arrives through handleActivityResult
     * under RC_SIGN_IN.
     */
    public final void signIn(final Activity activity, final SignInListener signInListener) {
        this.signInListener = signInListener;

        final String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

        // Default sign-in options extended with extra scopes and an ID token request
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.Y;
        new HashSet<>();
        new HashMap<>();
        y7.k_2.j(defaultOptions);
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.p;
        boolean forceCodeForRefreshToken = defaultOptions.q;
        String existingServerClientId = defaultOptions.r;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.s;
        HashMap extensions = GoogleSignInOptions.W0(defaultOptions.x);
        String logSessionId = defaultOptions.y;
        scopes.add(GoogleSignInOptions.H1);
        scopes.add(GoogleSignInOptions.J1);
        y7.k_2.g(serverClientId);
        // Fails when the default options already carry a different server client id.
        y7.k_2.a("two different server client ids provided",
                existingServerClientId == null || existingServerClientId.equals(serverClientId));
        scopes.add(GoogleSignInOptions.Z);
        if (scopes.contains(GoogleSignInOptions.L1)) {
            Scope scope = GoogleSignInOptions.K1;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.J1);
        }

        // Carries over the default account, flags, hosted domain, extensions and log session id,
        // adding the extra scopes and the server client id.
        GoogleSignInOptions mGoogleSignInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        googleSignInClient = new r7.a_2(activity, mGoogleSignInOptions);

        // Signing out first keeps a previously chosen account from being reused without the user
        // picking it.
        googleSignInClient.signOut();

        Intent signInIntent = googleSignInClient.a();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }
}
