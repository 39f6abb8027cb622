/*
 * Sends a sign-in link to the email the user enters. A PasswordTextWatcher bound to this activity
 * reacts to edits of the field, which starts prefilled from the "email" extra. Sending disables
 * the button and queues a NewPasswordWorker through ConnectedWorker. The answer comes back as a
 * MessageEvent on the main thread while the screen is started: its message is shown, and the
 * screen closes when the event carries an email or otherwise re-enables the button if the address
 * is still valid.
 */
package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.NewPasswordWorker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listeners2.PasswordTextWatcher;
import events.MessageEvent;
import soltator.web.app.R;

/**
 * Forgotten password: the user's email (prefilled from the "email" extra) gets a sign-in link.
 * Send is enabled only for a well-formed address; the server's answer is shown, and a sent link
 * closes the screen.
 */
public class NewPasswordActivity extends BaseActivity {
    public EditText passwordInput;
    public TextView passwordHint;
    public Button submitButton;

    /** Whether the text is an address a link can be sent to. */
    public static boolean isPasswordValid(Context context, String email) {
        // Null or empty text is rejected before the platform email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        passwordInput = new EditText(this);
        passwordInput.setHint(R.string.new_password_email);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordHint = new TextView(this);
        passwordHint.setText(R.string.new_password_hint);
        passwordHint.setVisibility(View.INVISIBLE);
        submitButton = new Button(this);
        submitButton.setText(R.string.send);
        // Starts disabled; it is enabled elsewhere once the text is judged valid.
        submitButton.setEnabled(false);
        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(passwordInput, wide);
        root.addView(passwordHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Attached before the extra is set, so a prefilled email already goes through the watcher.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            passwordInput.setText(email);
        }
        submitButton.setOnClickListener(view -> {
            // The button stays disabled until an answer event arrives, which stops repeated sends.
            submitButton.setEnabled(false);
            Data data = new Data.Builder().putString("email", passwordInput.getText().toString().trim()).build();
            // REPLACE means a send still queued under the same name is replaced by this one.
            ConnectedWorker.enqueueWork("NewPasswordWorker", data, NewPasswordWorker.class, ExistingWorkPolicy.REPLACE);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which the event bus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering in onStop means answers arriving while the screen is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
        // An event carrying an email means the link went out, so the screen closes; any other
        // answer re-enables Send only if the current text is still a valid address.
        if (event.email != null) {
            finish();
        } else {
            submitButton.setEnabled(isPasswordValid(this, passwordInput.getText().toString().trim()));
        }
    }
}
