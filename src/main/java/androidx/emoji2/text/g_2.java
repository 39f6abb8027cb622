package androidx.emoji2.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.elbevik.activities.ManagementActivityCallback;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import app.campaign2.SmartLockManager;
import app.dispatch5.TaggedRunnable;

/**
 * Runs one of the app's small tasks, selected by kind. target, arg and extra are cast to the types
 * the kind expects.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public g_2(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The club and the user's subscription were found: the management screen shows
                // them.
                IxdaTixSubscriptionManagementActivity2 activity = ((ManagementActivityCallback) this.target).activity;
                activity.ixdaTix = (IxdaTix) this.arg;
                activity.progressBar.hide();
                if (activity.adapter == null && this.extra != null) {
                    // First load: the list is built once the address format is in.
                    activity.subscriptionInfo = (IxdaTixSubscriptionInfo) this.extra;
                    activity.api.getAddressFormat(app.net.interceptors.SessionManager.getCountryCode()).enqueue(new com.soltator.elbevik.activities.AddressFormatCallback((ManagementActivityCallback) this.target, activity.ixdaTix, activity.subscriptionInfo));
                    return;
                }
                new TaggedRunnable(26, activity, (IxdaTixSubscriptionInfo) this.extra).run();
                return;
            }
            case 4: {
                // The merchants with these ids are read for the view model, off the main thread;
                // callback may be null.
                MerchantViewModel viewModel = (MerchantViewModel) this.target;
                viewModel.loadMerchants((List<Long>) this.arg, (MerchantViewModel.Listener) this.extra);
                return;
            }
            case 5: {
                // The first helpful review shows under the promoted wine: its note as
                // plain text.
                WinePromoFragment fragment = (WinePromoFragment) this.target;
                LinearLayout container = (LinearLayout) this.arg;
                ReviewBackend review = (ReviewBackend) this.extra;
                if (fragment.getContext() == null) {
                    return;
                }
                TextView noteView = new TextView(fragment.getContext());
                noteView.setText(review.getNote());
                container.addView(noteView);
                container.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                // A Google token was obtained: the listener signs in with it and the account's
                // email.
                SmartLockManager manager = (SmartLockManager) this.target;
                String token = (String) this.arg;
                GoogleSignInAccount account = (GoogleSignInAccount) this.extra;
                manager.signInListener.onGoogleCredentials(token, account.getEmail());
                return;
            }
            default:
                return;
        }
    }
}
