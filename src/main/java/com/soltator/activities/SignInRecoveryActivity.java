/*
 * Signs in a user whose session could not be recovered, starting from the e-mail passed as
 * "recovered_email". The sign-in menu item hands the typed e-mail and password to
 * OAuthRecoveryRunnable on a new thread. The dialog built in onCreate hands the accessToken field
 * to MergeUserRunnable on another thread when its positive button is tapped. Both runnables
 * receive this activity itself.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.views.TextInputLayoutWithEditText;


import soltator.web.app.R;

/**
 * Sign-in for a user whose session could not be recovered; the login fix hands it the email
 * ("recovered_email") of the lost account. Signing in (OAuthRecoveryRunnable) keeps the lost
 * account's tokens and asks, in confirmDialog, which account to go on with: the stored account
 * (positive button) takes the lost one over through MergeUserRunnable.
 */
public class SignInRecoveryActivity extends BaseFragmentActivity {
    public static int counter;

    public TextInputLayoutWithEditText emailInput;
    public TextInputLayoutWithEditText passwordInput;
    public TextView errorText;
    public View errorContainer;
    public View progressView;
    public MenuItem submitMenuItem;
    public AlertDialog confirmDialog;
    public String recoveryEmail;
    public String accessToken;
    public String refreshToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        setSupportActionBar(findViewById(R.id.toolbar));
        recoveryEmail = getIntent().getStringExtra("recovered_email");
        errorText = findViewById(R.id.txtEmailOrPasswordWasIncorrect);
        errorContainer = errorText;
        emailInput = findViewById(R.id.til_email);
        passwordInput = findViewById(R.id.til_password);
        progressView = findViewById(R.id.signin_progress);
        // Prefills the e-mail field with the lost account's address; the user can still edit it
        // before signing in.
        emailInput.setText(recoveryEmail);
        // The dialog is built once here and not shown by onCreate. Its positive button shows the
        // progress view and merges with whatever accessToken holds at the moment of the tap; the
        // negative button only closes it.
        confirmDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.app_name)
                .setPositiveButton(" ", (dialog, which) -> {
                    progressView.setVisibility(View.VISIBLE);
                    new Thread(new MergeUserRunnable(this, accessToken)).start();
                })
                .setNegativeButton(" ", null)
                .create();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.signin, menu);
        submitMenuItem = menu.findItem(R.id.action_signin);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_signin) {
            // Only the e-mail is trimmed. With either field empty the tap is consumed and nothing
            // else happens: the item stays enabled and no error text shows.
            String email = emailInput.getText().trim();
            String password = passwordInput.getText();
            if (email.isEmpty() || password.isEmpty()) {
                return true;
            }
            // The item is disabled and the progress view shown before the thread starts, so a
            // second tap on this item cannot start another sign-in.
            item.setEnabled(false);
            errorText.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            new Thread(new OAuthRecoveryRunnable(this, email, password)).start();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
