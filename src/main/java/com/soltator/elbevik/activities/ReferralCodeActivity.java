/*
 * Shows a referral link for an email and switches between showing that link and an email-entry
 * mode. The link is requested through SessionManager's REST service, with a ReferralCallback given
 * this activity and the email that was used. The fields editingEmail and referral together decide
 * in refreshViews which views are visible. refreshCode leaves editing mode and shows the progress
 * view; refreshViews hides it again. Button taps are routed through listener objects that are
 * given this activity and an integer case code.
 */
package com.soltator.elbevik.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.Referral;
import com.soltator.views.TextInputLayoutWithEditText;

import app.analytics.EventTracker;
import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import app.checkout3.DispatchingClickListener;
import app.market.ReferralCallback;
import app.net.interceptors.SessionManager;
import app.solbenor.ActionClickListener;

/**
 * Refer a friend: the user's referral link (asked of the server for the user's email, or an
 * email the user enters), which the main button shares; the email can be changed.
 */
public class ReferralCodeActivity extends BaseActivity {

    public static final int REQUEST_CODE = 4301;

    /**
     * Null until assigned; while null, refreshViews hides the link and its email text even outside
     * editing mode.
     */
    public Referral referral;
    /**
     * True while the user is entering another email. It also flips the main button's label from
     * share to submit.
     */
    public boolean editingEmail;
    public TextInputLayoutWithEditText claimLinkInput;
    public TextInputLayoutWithEditText emailInput;
    public TextView couponEmailText;
    public TextView actionButton;
    public View differentEmailButton;
    public View closeButton;
    public View retryButton;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        claimLinkInput = findViewById(R.id.claim_link_input);
        emailInput = findViewById(R.id.email_input);
        couponEmailText = findViewById(R.id.coupon_email_text);
        actionButton = findViewById(R.id.action_button);
        differentEmailButton = findViewById(R.id.different_email_button);
        closeButton = findViewById(R.id.close_button);
        retryButton = findViewById(R.id.retry_button);
        progressView = findViewById(R.id.progress_view);
        if (claimLinkInput.getEditText() != null) {
            // Clearing the key listener stops typing from changing the shown link.
            claimLinkInput.getEditText().setKeyListener(null);
        }
        actionButton.setOnClickListener(new ActionClickListener(this, 26));
        differentEmailButton.setOnClickListener(new MultiClickListener(this, 23));
        // Close and retry both pass case code 22, each through a different listener class.
        closeButton.setOnClickListener(new DispatchingClickListener(this, 22));
        retryButton.setOnClickListener(new ClickDispatcher(this, 22));
        EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, "Band type", "Referral program");
        refreshCode();
    }

    /** Asks the server for the referral link of the email entered before, or the user's. */
    public final void refreshCode() {
        // A previously entered email stored under "referral entered email" wins over the session
        // email. If the stored value is empty, the session email is used instead.
        String email = preferences != null ? preferences.getString("referral entered email", null) : null;
        if (TextUtils.isEmpty(email)) {
            email = SessionManager.getEmail();
        }
        // With no email from either source, the screen switches to email entry and sends no
        // request.
        if (TextUtils.isEmpty(email)) {
            useDifferentEmail();
            return;
        }
        // Editing mode is cleared here, but views are only redrawn by refreshViews; until then the
        // progress view is shown over them.
        editingEmail = false;
        progressView.setVisibility(View.VISIBLE);
        SessionManager.getRestService().createReferral(email).enqueue(new ReferralCallback(this, email));
    }

    /** Lets the user enter another email for the link. */
    public final void useDifferentEmail() {
        editingEmail = true;
        refreshViews();
    }

    /** Leaves the screen. */
    public final void onSubmitClick() {
        supportFinishAfterTransition();
    }

    public final void refreshViews() {
        progressView.setVisibility(View.GONE);
        emailInput.setVisibility(editingEmail ? View.VISIBLE : View.GONE);
        // Worked case: with editingEmail false and referral null, only the different-email button
        // and the share-labelled action button remain visible.
        claimLinkInput.setVisibility(!editingEmail && referral != null ? View.VISIBLE : View.GONE);
        couponEmailText.setVisibility(!editingEmail && referral != null ? View.VISIBLE : View.GONE);
        differentEmailButton.setVisibility(editingEmail ? View.GONE : View.VISIBLE);
        actionButton.setText(editingEmail ? R.string.refer_a_friend_submit_email : R.string.refer_a_friend_share);
    }
}
