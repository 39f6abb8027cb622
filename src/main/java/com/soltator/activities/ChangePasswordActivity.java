/*
 * Lets the user set a new password that is typed twice. The done menu item calls
 * submitNewPassword, which compares both fields, queues ChangePasswordWorker through
 * ConnectedWorker and flips to the waiting view. The outcome arrives as a sticky
 * PasswordResultEvent on the main thread. With a token, the credential goes to SmartLockManager,
 * whose callbacks (onSuccess, onDismissed) close the screen; without one, the form comes back with
 * an error text. The back, up and done actions each send an analytics event.
 */
package com.soltator.activities;

import network.NetworkUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.listeners2.ChangePasswordTextWatcher;
import app.listeners2.EditorActionListener;
import app.listeners2.EditorActionListener2;
import listeners.PasswordTextWatcher;
import interfaces.ResultCallbacks;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.AnimationUtils;
import com.soltator.workers.ChangePasswordWorker;
import com.soltator.workers.ConnectedWorker;

import java.util.HashMap;

import account.DeviceIdProvider;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.PasswordResultEvent;

import soltator.web.app.R;

public class ChangePasswordActivity extends BaseFragmentActivity implements ResultCallbacks {
    public static final int NO_FLAGS = 0;
    public View passwordClearButton;
    public EditText passwordEdit;
    public View passwordLayout;
    public TextView failureText;
    public ViewFlipper flipper;
    /**
     * Starts disabled in onCreateOptionsMenu and is enabled again after a failed result.
     */
    public MenuItem doneMenuItem;
    public View repeatClearButton;
    public EditText repeatPasswordEdit;
    public String userEmail;
    public boolean pendingSubmit;
    public boolean submitted;

    public final void submitNewPassword() {
        // The two fields are compared untrimmed, but the trimmed value is sent. For example, "abc
        // " in both fields matches and sends "abc", while "abc " and "abc" do not match.
        if (!this.passwordEdit.getText().toString().equals(this.repeatPasswordEdit.getText().toString())) {
            AnimationUtils.changeText(this.failureText, R.string.change_password_not_matching);
            return;
        }
        AnimationUtils.hideView(this.failureText);
        String trim = this.passwordEdit.getText().toString().trim();
        HashMap hashMap = new HashMap();
        hashMap.put("password", trim);
        // The work input holds the new password under the "password" key. It is enqueued under the
        // name "ChangePasswordWorker" with ExistingWorkPolicy.REPLACE.
        androidx.work.Data workData = new androidx.work.Data(hashMap);
        androidx.work.Data.toByteArrayInternalV1(workData);
        ConnectedWorker.enqueueWork("ChangePasswordWorker", workData, ChangePasswordWorker.class, ExistingWorkPolicy.REPLACE);
        // Child 1 of the flipper is the waiting view. The failure path switches back to child 0.
        this.flipper.setDisplayedChild(1);
    }

    @Override
    public final void finish() {
        super.finish();
        // Every path that closes this screen goes through here, so all of them use the left-in,
        // right-out transition.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public final void onBackPressed() {
        this.eventTracker.trackEvent(EventTracker.EventName.SET_PASSWORD_BUTTON_CANCEL);
        super.onBackPressed();
        DateFormatHelper.hideKeyboard(this);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.eventTracker.trackEvent(EventTracker.EventName.SET_PASSWORD_SCREEN_SHOW);
        setContentView(R.layout.activity_change_password);
        // Both containers include the same field layout, so the clear buttons and edit fields
        // share ids and are looked up inside each container to tell them apart.
        View findViewById = findViewById(R.id.password_container);
        View findViewById2 = findViewById(R.id.repeat_password_container);
        ((TextView) findViewById2.findViewById(R.id.change_password_description)).setText(R.string.repeat_password);
        this.passwordClearButton = findViewById.findViewById(R.id.btnClearPassword);
        this.repeatClearButton = findViewById2.findViewById(R.id.btnClearPassword);
        this.passwordLayout = findViewById(R.id.constraintLayoutForPassword);
        this.passwordEdit = findViewById.findViewById(R.id.edtPassword);
        this.repeatPasswordEdit = findViewById2.findViewById(R.id.edtPassword);
        this.flipper = (ViewFlipper) findViewById(R.id.vf);
        this.failureText = (TextView) findViewById(R.id.txtPasswordFailure);
        this.passwordClearButton.setOnClickListener(new com.facebook.d_2(this, 8));
        this.repeatClearButton.setOnClickListener(new com.google.android.material.textfield.c_2(this, 8));
        this.passwordLayout.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 8));
        this.passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        this.passwordEdit.setOnEditorActionListener(new EditorActionListener(this, 0));
        this.repeatPasswordEdit.addTextChangedListener(new ChangePasswordTextWatcher(this));
        this.repeatPasswordEdit.setOnEditorActionListener(new EditorActionListener2(this, 0));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        // May be null, in which case a later token result closes the screen without saving
        // credentials.
        this.userEmail = getIntent().getStringExtra("user email");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        this.doneMenuItem = menu.findItem(R.id.action_done);
        this.doneMenuItem.setEnabled(false);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PasswordResultEvent passwordResultEvent) {
        // Removing the sticky event keeps it from being delivered again when the activity
        // subscribes anew.
        EventBus.getDefault().removeStickyEvent(passwordResultEvent);
        String str = passwordResultEvent.token;
        if (str != null) {
            showErrorMessage(passwordResultEvent.message);
            String str2 = passwordResultEvent.token;
            User currentUser = DeviceIdProvider.getCurrentUser();
            String str3 = this.userEmail;
            // When the email, the token or the current user is missing, the screen closes without
            // the credential step.
            if (str3 == null || str3.isEmpty() || str2 == null || str2.isEmpty() || currentUser == null) {
                DateFormatHelper.hideKeyboard(this);
                finish();
                return;
            }
            // The avatar URI is passed only when both the image and its small square variation
            // exist, and null otherwise.
            Uri variation_small_square = (currentUser.getWineImage() == null || currentUser.getWineImage().getVariation_small_square() == null) ? null : currentUser.getWineImage().getVariation_small_square();
            SmartLockManager.getInstance();
            String alias = currentUser.getAlias();
            String str4 = this.userEmail;
            // This activity is passed as the callback, so the screen closes in onSuccess or
            // onDismissed after the credential step, not here.
            SmartLockManager.saveEmailCredential(this, alias, str4, str2, variation_small_square, this);
            return;
        }
        // The failure path re-enables the done item, shows the form again and colors the password
        // text ruby_bold.
        this.doneMenuItem.setEnabled(true);
        this.flipper.setDisplayedChild(0);
        this.passwordEdit.setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
        // The server message is shown only when NetworkUtils.isOnline() holds and the message is not empty.
        // Otherwise the offline hint is shown.
        if (!NetworkUtils.isOnline() || TextUtils.isEmpty(passwordResultEvent.message)) {
            AnimationUtils.changeText(this.failureText, R.string.try_again_when_you_are_online);
        } else {
            AnimationUtils.changeText(this.failureText, passwordResultEvent.message);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            this.eventTracker.trackEvent(EventTracker.EventName.SET_PASSWORD_BUTTON_CANCEL);
            DateFormatHelper.hideKeyboard(this);
            finish();
            return true;
        } else if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            this.eventTracker.trackEvent(EventTracker.EventName.SET_PASSWORD_BUTTON_DONE);
            submitNewPassword();
            return true;
        }
    }

    @Override
    public final void onResult(JSONObject jSONObject, boolean z) {
    }

    @Override
    public final void onDismissed() {
        DateFormatHelper.hideKeyboard(this);
        finish();
    }

    @Override
    public final void onSuccess() {
        DateFormatHelper.hideKeyboard(this);
        finish();
    }
}
