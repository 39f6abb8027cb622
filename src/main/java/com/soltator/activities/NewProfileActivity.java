/*
 * Runs the profile step of sign-up, where the user enters first and last name, country (with a
 * state only for the US), language, an optional email and a photo, and agrees to the terms and to
 * offers. onCreate prefills the form from intent extras and then from saved instance state. It
 * then applies stored social sign-in preferences, which fill the name fields only while they are
 * empty. The Done item validates the form, then either sends a settings update for an existing
 * user id or enqueues CreateUserWorker to create a new account. Outcomes come back through the
 * EventBus handlers and the Smart Lock listener callbacks, which save credentials and then open
 * the next screen with goToNextScreen or restart the app through restartAfterUpdate.
 */
package com.soltator.activities;

import android.location.Location;
import analytics.Analytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import account.DeviceIdProvider;

import app.analytics.EventTracker;
import app.analytics.EventTracker.EventName;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.ContinueListener;
import app.campaign2.LocationListener;
import callbacks.ModifyProfileStyle;

import app.campaign.ActivityStateRegistry;
import app.campaign.MarketSettingsManager;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.LanguageUtils;
import com.soltator.camera.ImportProfilePictureActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.dialogfragments.SelectLanguageDialogFragment;
import com.soltator.dialogfragments.SelectStateDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.MessageOk;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CreateUserWorker;

import androidx.core.content.ContextCompat;

import chat.dialog.DialogClickHandler;

import errors.ErrorParser;

import org.greenrobot.eventbus.Subscribe;

import events.CreateUserFailedEvent;
import events.EmailNotVerifiedEvent;
import events.FacebookLoginEvent;
import events.ProfileCompleteEvent;
import events.ProfileSavedEvent;
import events.RequestFinishedEvent;
import events.UserCreatedEvent;

import app.campaign2.CountryNames;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.DateFormatHelper;
import network.NetworkUtils;
import app.campaign2.PrefsHelper;
import helpers.ReviewLaunchState;
import app.campaign2.SmartLockManager;
import app.vintage.model.SaveCredentialListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import sync.UserAdventureSyncJob;

import app.listeners2.CheckedChangeListener2;
import app.listeners2.DialogClickListener;
import listeners.EmailOffersCallback;
import listeners.LastNameWatcher;
import app.listeners2.LocaleChangeListener;
import app.listeners2.LoginDialogClickListener;
import app.listeners2.PasswordTouchListener;
import app.listeners2.ProfileImageUploadThread;
import app.listeners2.ProfileNameWatcher;
import app.listeners2.ProfileSaveCallback;
import app.listeners2.SpannableClickListener;
import app.listeners2.TermsClickListener;

import locale.LocaleProvider;

import app.login.SocialLoginHelper;


import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.net.interceptors.SessionManager;

import app.util.AppHelpers;

import soltator.web.app.R;

public class NewProfileActivity extends BaseFragmentActivity implements View.OnClickListener, ModifyProfileStyle, NotificationDialogFragment.Listener, LocationListener, ContinueListener, SaveCredentialListener, app.vintage.model.SignInListener {
    /**
     * The four facebook* fields are read from preferences in onCreate when an access token exists,
     * and fillFacebookProfile reads them again.
     */
    public String facebookFirstName;
    public String facebookLastName;
    public String facebookUserId;
    /**
     * Set in onCreate from the current access token, or null if there is none. A non-empty value
     * triggers the social prefill, and it also makes onEventMainThread(UserCreatedEvent) report
     * the sign-up method as FACEBOOK.
     */
    public String facebookToken;
    public TextView countryText;
    /**
     * Lowercase two-letter code of the chosen country. Locale.US gives "US", so it starts as "us",
     * and the state row is therefore visible at start. The code is saved in instance state, stored
     * as pref_key_country and passed to CreateUserWorker, while countryText shows only the display
     * name.
     */
    public String countryCode = Locale.US.getCountry().toLowerCase(Locale.getDefault());
    public TextView stateLabel;
    public TextView stateText;
    public View stateDivider;
    public ImageView profileImageView;
    public TextView addPhotoText;
    public View emailDivider;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public TextView emailLabel;
    public EditText emailEdit;
    /**
     * Done stops and shows the terms dialog until this switch is checked. Its state survives
     * recreation through the "terms_agreed" key.
     */
    public SwitchCompat termsAgreeSwitch;
    /**
     * Its checked state is read once, when Done creates an account, and is passed to
     * CreateUserWorker as agreeOffers.
     */
    public SwitchCompat offersSwitch;
    /**
     * Holds the terms sentence. Its two span listeners are attached in onCreate, and openUrl is
     * the helper that opens a link in a custom tab.
     */
    public SpannableTextView termsText;
    /**
     * The pending email
     */
    public String pendingEmail;
    /**
     * The pending password
     */
    public String pendingPassword;
    public LinearLayout emailOffersLayout;
    /**
     * fillFacebookProfile overwrites whatever onCreate read from preferences with a picture URL
     * built from facebookUserId.
     */
    public String facebookPictureUrl;
    /**
     * The user Id
     */
    public long userId;
    /**
     * The given name passed in the extras
     */
    public String givenName;
    /**
     * The family name passed in the extras
     */
    public String familyName;
    /**
     * The profile image uri
     */
    public Uri profileImageUri;
    /**
     * Whether a profile image has been set
     */
    public boolean facebookPhotoLoaded = false;
    // Cancelled in onPause
    public AsyncTask<Void, Void, Boolean> loadTask;
    /**
     * The country picker dialog
     */
    public SelectCountryDialogFragment countryDialog;
    /**
     * The state picker dialog
     */
    public SelectStateDialogFragment stateDialog;
    /**
     * The language picker dialog
     */
    public SelectLanguageDialogFragment languageDialog;
    /**
     * The language text holder
     */
    public TextView languageText;
    /**
     * The preferred language code
     */
    public String currentUserKey;
    /**
     * The register progress dialog
     */
    public ProgressDialog registerProgressDialog;
    /**
     * The login email, param
     */
    public String loginEmail;
    /**
     * The login password, param
     */
    public String loginPassword;
    /**
     * Whether the email field is shown from the start
     */
    public boolean reorderMyAccount = false;
    /**
     * Done item
     */
    public MenuItem doneMenuItem;
    /**
     * Previous screen
     */
    public String sourceActivity;
    /**
     * If activity is visible
     */
    public boolean isResumed = false;
    /**
     * Progress dialog
     */
    public ProgressDialog progressDialog;
    /**
     * First Name clear button
     */
    public ImageButton clearFirstNameButton;
    /**
     * Last Name clear button
     */
    public ImageButton clearLastNameButton;
    ///
    /// Listener for when preferences change
    ///
    public final LocaleChangeListener preferenceListener = new LocaleChangeListener(this);
    /**
     * Restart the app once the credential request finishes
     */
    public boolean pendingProfileSave = false;
    /**
     * Settings email
     */
    public String settingsEmail = null;
    /**
     * User settings sent with the profile update
     */
    public JsonObject userSettings = null;
    /**
     * Finishes the screen on a "finish" broadcast
     */
    public FinishReceiver finishReceiver = new FinishReceiver();

    /**
     * Everything here runs once per creation, in this order: layout, init() for the extras, view
     * lookup, prefill from the extras, listeners, restoring saved state, and then the social
     * prefills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setTitle(R.string.my_account_txt);
        ViewUtils.setActionBarTypeface(this);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.new_profile_activity);
        sourceActivity = getIntent().getStringExtra("from");
        // init() has to run before the views are filled, because it sets reorderMyAccount,
        // givenName, familyName and profileImageUri, which the following lines apply.
        init();
        profileImageView = (ImageView) findViewById(R.id.imgViewUserImage);
        profileImageView.setImageResource(R.drawable.ic_circle_24);
        addPhotoText = (TextView) findViewById(R.id.txt_addPhoto);
        addPhotoText.setVisibility(View.VISIBLE);
        clearFirstNameButton = (ImageButton) findViewById(R.id.btnClearFname);
        clearLastNameButton = (ImageButton) findViewById(R.id.btnClearLastname);
        firstNameEdit = (EditText) findViewById(R.id.edtUserName);
        lastNameEdit = (EditText) findViewById(R.id.edtUserSurname);
        countryText = (TextView) findViewById(R.id.txtCountryValue);
        stateText = (TextView) findViewById(R.id.txtStateValue);
        stateLabel = (TextView) findViewById(R.id.txtState);
        languageText = (TextView) findViewById(R.id.txtChangeLanguageValue);
        // Putting focus on the first name field at once lets the soft keyboard chosen below open
        // on it.
        firstNameEdit.requestFocusFromTouch();
        firstNameEdit.requestFocus();
        firstNameEdit.performClick();
        termsText = (SpannableTextView) findViewById(R.id.txtIAgreeToTermsConditions);
        // Listeners are cleared first so that the two added here are the only ones on the terms
        // text.
        termsText.resetMultiOnTextClickedListener();
        termsText.addMultiOnTextClickedListener(new TermsClickListener(this));
        termsText.addMultiOnTextClickedListener(new SpannableClickListener(this, 0));
        termsText.setText(getString(R.string.new_profile_terms_agreement));
        stateDivider = findViewById(R.id.divider3);
        emailLabel = (TextView) findViewById(R.id.txtEmail);
        emailEdit = (EditText) findViewById(R.id.edtEmailValue);
        // Email starts out read-only. fillFacebookProfile enables it only when no Facebook email
        // is stored.
        emailEdit.setEnabled(false);
        emailDivider = findViewById(R.id.divider8);
        offersSwitch = (SwitchCompat) findViewById(R.id.newProfileAgreeOffers);
        termsAgreeSwitch = (SwitchCompat) findViewById(R.id.new_profile_agree_terms);
        emailOffersLayout = (LinearLayout) findViewById(R.id.emailOffersLayout);
        // The reorder_myaccount_screen extra decides whether the email row is visible from the
        // start. The Google and Facebook prefills below can change this again.
        if (reorderMyAccount) {
            emailLabel.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.VISIBLE);
            emailDivider.setVisibility(View.VISIBLE);
        } else {
            emailLabel.setVisibility(View.GONE);
            emailEdit.setVisibility(View.GONE);
            emailDivider.setVisibility(View.GONE);
        }
        // Shows the display name of the preferred locale's language, not the raw code held in
        // currentUserKey.
        languageText.setText(LanguageUtils.getLanguageName(getBaseContext(), LocaleProvider.get().getPreferredLocale().toString()));
        countryText.setText(CountryNames.getName(countryCode));
        // With the default "us" this shows the state row. Any other code hides it and clears the
        // state text.
        updateStateVisibility(countryCode);
        // The name extras may be absent. setText(null) then leaves the field empty, and the empty
        // check below opens the keyboard.
        firstNameEdit.setText(givenName);
        lastNameEdit.setText(familyName);
        if (profileImageUri != null) {
            loadProfileImage(profileImageUri);
        }
        // The keyboard is forced open only when there is no first name to edit yet. Otherwise it
        // stays hidden so the prefilled form can be read.
        if (firstNameEdit != null && TextUtils.isEmpty(firstNameEdit.getText().toString())) {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        termsText.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        countryText.setOnClickListener(new CountryClickListener(this));
        stateText.setOnClickListener(this);
        clearLastNameButton.setOnClickListener(this);
        clearFirstNameButton.setOnClickListener(this);
        languageText.setOnClickListener(this);
        firstNameEdit.setOnTouchListener(new com.stripe.android.stripecardscan.cardscan.a_2(this, 1));
        lastNameEdit.setOnTouchListener(new PasswordTouchListener(this));
        lastNameEdit.addTextChangedListener(new LastNameWatcher(this));
        firstNameEdit.addTextChangedListener(new ProfileNameWatcher(this));
        offersSwitch.setOnCheckedChangeListener(new CheckedChangeListener2(this, 0));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Registered here and unregistered in onDestroy with the same final instance. Using a
        // different object would leave the listener registered after the activity is gone.
        CoreApplication.instance.getWineListPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
        // The dialogs are created once and reused. onClick checks isAdded so the same instance is
        // never shown twice.
        countryDialog = SelectCountryDialogFragment.newInstance(null, false);
        stateDialog = new SelectStateDialogFragment();
        languageDialog = new SelectLanguageDialogFragment();
        // Load state
        if (savedInstanceState != null) {
            // Restored values overwrite the prefill from the extras just above, because they are
            // applied later. Keys are present only for the non-empty values that
            // onSaveInstanceState wrote.
            if (savedInstanceState.containsKey("first_name"))
                firstNameEdit.setText(savedInstanceState.getString("first_name"));
            if (savedInstanceState.containsKey("last_name"))
                lastNameEdit.setText(savedInstanceState.getString("last_name"));
            if (savedInstanceState.containsKey("user_image")) {
                // A restored photo is shown straight from its URI with setImageURI and skips the
                // Picasso path, so no background copy is made again.
                profileImageUri = Uri.parse(savedInstanceState.getString("user_image"));
                profileImageView.setImageURI(profileImageUri);
                addPhotoText.setVisibility(View.GONE);
            }
            if (savedInstanceState.containsKey("state"))
                stateText.setText(savedInstanceState.getString("state"));
            // The country is saved as a code, so its display name and the state row visibility are
            // rebuilt from it here. The state text restored above is cleared again if the code is
            // not "us".
            if (savedInstanceState.containsKey("country")) {
                countryCode = savedInstanceState.getString("country");
                countryText.setText(CountryNames.getName(countryCode));
                updateStateVisibility(countryCode);
            }
            if (savedInstanceState.containsKey("terms_agreed"))
                termsAgreeSwitch.setChecked(savedInstanceState.getBoolean("terms_agreed"));
        }

        // Asks the server about email subscription for the current country, and
        // EmailOffersCallback handles the reply. onCountrySelected repeats the request whenever
        // the country changes.
        android.support.v4.media.c_2.e().getEmailSubscriptionForCountry(countryCode).enqueue(new EmailOffersCallback(this));
        facebookToken = (AccessToken.getCurrentAccessToken() != null) ? AccessToken.getCurrentAccessToken().getToken() : null;
        // The Facebook prefill runs only while a token is active. It uses the stored profile
        // preferences, not a new request.
        if (!TextUtils.isEmpty(facebookToken)) {
            facebookFirstName = prefs.getString("facebook_user_name", "");
            facebookLastName = prefs.getString("facebook_user_lastname", "");
            facebookUserId = prefs.getString("facebook_user_id", "");
            facebookPictureUrl = prefs.getString("facebook_user_picture", "");
            fillFacebookProfile();
        }
        Intent gIntent = getIntent();
        // A missing intent or missing extra falls back to "", and the Google prefill block is then
        // skipped.
        String googlePlusAccount = gIntent != null && gIntent.hasExtra("GoogleplusAccount") ? gIntent.getStringExtra("GoogleplusAccount") : "";
        if (!TextUtils.isEmpty(googlePlusAccount)) {

            SharedPreferences prefs = this.prefs;
            String userImageUrl = prefs.getString("googleplus_user_picture", "");
            String userName = prefs.getString("googleplus_user_username", "");
            String email_user_name = prefs.getString("user_name", "");
            // An empty stored picture URL skips the Picasso load inside loadProfileImage, but the
            // add-photo hint is still hidden.
            loadProfileImage(Uri.parse(userImageUrl));
            // The display name is split at its first space, and only when the name is not the same
            // as the stored login name. For example "Ann Lee Ray" has its first space at index 3,
            // so the first name is "Ann" and the last name is " Lee Ray".trim(), that is "Lee
            // Ray". A name with no space goes wholly into the first name field.
            if (TextUtils.isEmpty(firstNameEdit.getText().toString()) && !email_user_name.equals(userName)) {
                int indexSplit = userName.indexOf(" ");
                if (indexSplit != -1) {
                    try {
                        firstNameEdit.setText(userName.substring(0, indexSplit));
                    } catch (StringIndexOutOfBoundsException ex) {
                        Log.e("NewProfileActivity", "Exception: ", ex);
                    }
                    try {
                        lastNameEdit.setText(userName.substring(indexSplit).trim());
                    } catch (StringIndexOutOfBoundsException ex) {
                        Log.e("NewProfileActivity", "Exception: ", ex);
                    }
                } else {
                    firstNameEdit.setText(userName);
                }
            }
            // The email row is shown, and filled with the stored user_name, only when that
            // preference holds a value. Otherwise it is hidden, so Done does not validate an
            // email.
            if (TextUtils.isEmpty(email_user_name) && email_user_name.trim().length() <= 0) {
                emailLabel.setVisibility(View.GONE);
                emailEdit.setVisibility(View.GONE);
                emailDivider.setVisibility(View.GONE);
            } else {
                emailLabel.setVisibility(View.VISIBLE);
                emailEdit.setVisibility(View.VISIBLE);
                emailDivider.setVisibility(View.VISIBLE);
            }
            if (emailEdit.getVisibility() == View.VISIBLE) {
                emailEdit.setText(prefs.getString("user_name", ""));
            }
        }
        // The stored twitter_user_name is used only when a network is available. It fills the
        // names only while the first name field is empty.
        String twitterName = prefs.getString("twitter_user_name", "");
        if (!TextUtils.isEmpty(twitterName) && NetworkUtils.isAvailable()) {
            if (TextUtils.isEmpty(firstNameEdit.getText().toString())) {
                try {
                    // Splitting on runs of whitespace turns "Ann  Lee Ray" into ["Ann", "Lee",
                    // "Ray"], so the first name is "Ann" and the last name is "Lee Ray ". Each
                    // later part is followed by one space, which leaves a trailing space. If
                    // anything throws, the whole name goes into the first name field.
                    String[] names = twitterName.split("\\s+");
                    firstNameEdit.setText(names[0]);
                    StringBuilder lastName = new StringBuilder();
                    for (int i = 1; i < names.length; i++) {
                        lastName.append(names[i]).append(" ");
                    }
                    lastNameEdit.setText(lastName);
                } catch (Exception ex) {
                    firstNameEdit.setText(twitterName);
                }
            }
            (new ProfileImageUploadThread(this)).start();
        }
    }

    /**
     * Builds the action bar menu and keeps the Done item so that request handlers can disable it
     * and enable it again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_profile, menu);
        // doneMenuItem is null until the menu has been created. onActivityResult checks for null
        // before using it, but the Done branch relies on the menu already existing.
        doneMenuItem = menu.findItem(R.id.action_done);
        if (!TextUtils.isEmpty(sourceActivity)
                && (sourceActivity.equalsIgnoreCase("RegisterActivity")
                || sourceActivity.equalsIgnoreCase("FacebookNewAccountActivity")
                || sourceActivity.equalsIgnoreCase("WelcomebackActivity"))) {
            // When the user arrives from one of the listed sign-up screens, the item is titled
            // "Next", since the flow continues past this screen.
            doneMenuItem.setTitle(R.string.next);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because finishReceiver is set to null below, so a second
        // onDestroy call would otherwise pass null to unregisterReceiver.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        CoreApplication.instance.getWineListPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        finishReceiver = null;
    }

    /**
     * Reads the launch extras into fields and prepares the registering dialog. onCreate calls it
     * before any view is filled from those fields.
     */
    public void init() {
        // Records that sign-up has reached step 2. goToNextScreen advances it to 4.
        prefs.edit().putInt("registration_step", 2).apply();
        userId = CoreApplication.getUserId();
        // A local "finish" broadcast closes this screen with RESULT_OK through FinishReceiver.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finish"));
        // The login email and password arrive only through the extras. When both are present, Done
        // takes the create-account-with-password branch, or puts the email into the settings of an
        // existing user.
        Bundle args = getExtrasBundle();
        loginEmail = args.getString("email");
        loginPassword = args.getString("password");
        registerProgressDialog = new ProgressDialog(this);
        registerProgressDialog.setTitle(getResources().getString(R.string.myaccount_registering));
        registerProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        registerProgressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled by the user, so it stays up until dismissDialog runs from
        // an event handler.
        registerProgressDialog.setCancelable(false);
        reorderMyAccount = args.getBoolean("reorder_myaccount_screen", false);
        givenName = args.getString("given_name");
        familyName = args.getString("family_name");
        // The picture URI from the extras is displayed in onCreate through loadProfileImage, which
        // also writes a local copy.
        profileImageUri = args.getParcelable("profile_picture");
        // The language code, despite the field's name. It is sent to CreateUserWorker as the
        // account language.
        currentUserKey = LocaleProvider.get().getLanguageCode();
        Analytics.trackEvent(EventName.NEW_PROFILE_SCREEN_SHOW, "Prefill", reorderMyAccount);
    }

    /**
     * Routes the results of the activities started from here: code 2 is the photo picker from
     * onClick, and code 7 is VerifyAccountActivity from openVerifyAccount. Code 3 restarts the app
     * whatever its result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The credential manager sees every result first, because it may have started its own
        // resolution activity through this screen.
        SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        // Returning from verification re-enables Done, whatever the outcome.
        if (requestCode == 7 && doneMenuItem != null) {
            doneMenuItem.setEnabled(true);
        }
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            // Marks a user-chosen photo so that fillFacebookProfile does not replace it with the
            // Facebook picture.
            facebookPhotoLoaded = true;
            // The URI is swapped under the activity lock that the loadProfileImage thread also
            // takes. That thread then sees the change and drops its older bitmap instead of
            // writing over the newly chosen file.
            synchronized (this) {
                profileImageUri = Uri.parse(data.getStringExtra("RESULT_IMAGE"));
            }
            profileImageView.setImageURI(profileImageUri);
            addPhotoText.setVisibility(View.GONE);
        }
        if (requestCode == 3) {
            restartAfterUpdate(1);
        }
    }

    /**
     * Unless this screen was opened from the purchase flow, going back sends "goto_home_screen"
     * and finishes through exitScreen. super still runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            Intent intent = new Intent("goto_home_screen");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            exitScreen();
        }
        Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_BACK);
        super.onBackPressed();
    }

    /**
     * Handles the views registered with this in onCreate. The country text has its own
     * CountryClickListener, so it does not come here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgViewUserImage) {
            Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_ADD_PHOTO);
            Intent pictureIntent = new Intent(this, ImportProfilePictureActivity.class);
            // Request code 2 is the code onActivityResult matches to apply the chosen picture.
            startActivityForResult(pictureIntent, 2);
        } else if (v.getId() == R.id.txtStateValue) {
            Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_STATE);
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Any earlier dialog with the same tag is removed in the same transaction before the
            // dialog is shown, so only one copy is attached.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("selectStateDialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // show() on a fragment that is already added would throw, so a second tap while the
            // dialog is open does nothing.
            if (!stateDialog.isAdded())
                stateDialog.show(ft, "selectStateDialog");
        } else if (v.getId() == R.id.txtChangeLanguageValue) {
            Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_LANGUAGE);
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("selectLanguageDialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            if (!languageDialog.isAdded())
                languageDialog.show(ft, "selectLanguageDialog");
        } else if (v.getId() == R.id.btnClearFname) {
            // Clearing the field also hides its clear button, since there is nothing left to
            // clear.
            firstNameEdit.setText("");
            clearFirstNameButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btnClearLastname) {
            lastNameEdit.setText("");
            clearLastNameButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image at once through Picasso, then downloads it again on a background thread and
     * writes the bitmap into the file behind profileImageUri. That local file is what
     * CreateUserWorker later receives as the image.
     */
    public void loadProfileImage(final Uri tmp) {
        // An empty URI string skips both the display and the copy. The add-photo hint is still
        // hidden after this check.
        if (!TextUtils.isEmpty(tmp.toString())) {
            RequestCreator request = Picasso.get().load(tmp);
            request.noFade();
            androidx.appcompat.app.o_2.k(request);
            Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(profileImageTransformation);
            request.into(profileImageView, null);
        }
        addPhotoText.setVisibility(View.GONE);
        // Snapshot of the URI at call time. The thread compares against it to detect that another
        // photo was chosen in the meantime.
        final Uri startUri = profileImageUri;
        (new Thread() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(tmp.toString())) {
                        // Picasso's synchronous get() must not run on the main thread, so the
                        // download happens inside this thread.
                        Bitmap bitmap = Picasso.get().load(tmp).get();
                        synchronized (NewProfileActivity.this) {
                            // If onActivityResult replaced profileImageUri while the download ran,
                            // this bitmap is stale and is dropped, so the user's newer photo is
                            // not overwritten.
                            if (!Objects.equals(startUri, profileImageUri)) {
                                return;
                            }
                            // With no URI yet, a temp file URI is created so the downloaded bitmap
                            // has somewhere to go, and later uploads read that file.
                            if (profileImageUri == null) {
                                profileImageUri = Uri.parse(ReviewLaunchState.createTempUri().toString());
                            }
                            ReviewLaunchState.saveBitmap(bitmap, new File(profileImageUri.getPath()));
                        }
                    }
                } catch (IOException e) {
                    Log.e("NewProfileActivity", "error loading image");
                }
            }
        }).start();
    }

    /**
     * Called by the country dialog. It updates the code, the visible name, the email-offer default
     * and the state row together, so they stay consistent.
     */
    @Override
    public void  onCountrySelected(Country country) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        // updateStateVisibility and the saved prefs expect the lowercase form.
        countryCode = country.getCode().toLowerCase(Locale.ROOT);
        Locale locale = new Locale(LocaleProvider.get().getLanguageCode(), country.getCode());
        // The country name is shown in the preferred language. onOptionsItemSelected compares this
        // exact text with the US name to decide whether a state is required.
        countryText.setText(locale.getDisplayCountry());
        SessionManager.getRestInterface().getEmailSubscriptionForCountry(countryCode).enqueue(new EmailOffersCallback(this));
        updateStateVisibility(country.getCode());
    }

    @Override
    public void onStateSelected(String state) {
        stateText.setText(state);
    }

    /**
     * Only the result 0 acts, turning every field's hint red to draw attention to what is still
     * empty. Any other value leaves the hints unchanged.
     */
    @Override
    public void applyHintColor(int result) {
        if (result == 0) {
            firstNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            lastNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            countryText.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            stateText.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            emailEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
        }
    }

    /**
     * Done runs checks in this order: terms, then missing fields and the email format, then
     * connectivity, and only then one of three submit paths. Home leaves the screen through
     * exitScreen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_done) {
            // The keyboard is hidden first so the dialogs and the progress dialog that follow are
            // not covered.
            DateFormatHelper.hideKeyboard(getApplicationContext(), firstNameEdit);

            // Without agreement the form is not checked at all. The terms dialog returns early,
            // and its positive button is handled by DialogClickHandler.
            if (!termsAgreeSwitch.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.new_profle_terms_of_use_title);
                builder.setMessage(R.string.new_profle_terms_of_use_message);
                builder.setPositiveButton(R.string.new_profle_terms_of_use_positive, new DialogClickHandler(this, 2));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return true;
            }
            // Missing fields are collected in the fixed order first name, last name, email, state,
            // and that order decides how they appear in the message.
            ArrayList<String> errors = new ArrayList<>();

            String firstName = firstNameEdit.getText().toString();
            String lastName = lastNameEdit.getText().toString();
            String accountEmail = emailEdit.getText().toString();

            // Whitespace-only names count as missing, the same as empty ones.
            if (TextUtils.isEmpty(firstName) || firstName.trim().length() == 0) {
                errors.add(getString(R.string.first_name));
            }

            if (TextUtils.isEmpty(lastName) || lastName.trim().length() == 0) {
                errors.add(getString(R.string.last_name));
            }

            // Email is validated only when its row is visible. A hidden row means this path
            // carries no email.
            if (emailEdit.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(accountEmail) || accountEmail.trim().length() == 0)) {
                errors.add(getString(R.string.email));
            } else if (emailEdit.getVisibility() == View.VISIBLE && !Patterns.EMAIL_ADDRESS.matcher(accountEmail).matches()) {
                String alertTitle = getString(R.string.app_name);
                String alertMessage = getString(R.string.please_enter_valid_email_id);
                AlertDialog.Builder alertDialogBox = new AlertDialog.Builder(this);
                alertDialogBox.setTitle(alertTitle);
                alertDialogBox.setMessage(alertMessage);
                alertDialogBox.setPositiveButton(getString(android.R.string.ok), new DialogClickListener(1));
                alertDialogBox.create().show();
                return true;
            }

            // The state requirement comes from the displayed name, not from countryCode. With
            // language "en", the US name is "United States", and a state is required only when
            // countryText shows exactly that, ignoring case.
            String tmpCountryCode = countryText.getText().toString();
            String usCountryName = new Locale(LocaleProvider.get().getLanguageCode(), "us").getDisplayCountry();

            if (usCountryName.equalsIgnoreCase(tmpCountryCode)) {
                String state = stateText.getText().toString();
                // Either an empty state or the "select state" placeholder text counts as missing.
                if (TextUtils.isEmpty(state) || getString(R.string.select_state).equalsIgnoreCase(state)) {
                    errors.add(getString(R.string.state));
                }
            }

            if (!errors.isEmpty()) {
                String message;
                // One or two missing fields fill the matching format string directly.
                if (errors.size() == 1) {
                    message = String.format(getString(R.string.remember_to_fill_in_your_with_one_param), errors.get(0));
                } else if (errors.size() == 2) {
                    message = String.format(getString(R.string.remember_to_fill_in_your_with_two_param), errors.get(0), errors.get(1));
                } else {
                    // Three or more are joined so that everything but the last goes into the first
                    // slot. For [first name, last name, email, state], ss becomes "first name,
                    // last name, email" and last is "state", and both go into the two-parameter
                    // string.
                    StringBuffer ss = new StringBuffer();
                    String last = "";
                    for (int i1 = 0; i1 < errors.size(); i1++) {
                        if (i1 == 0) {
                            ss.append(errors.get(i1));
                        } else if (i1 == errors.size() - 1) {
                            last = errors.get(i1);
                        } else {
                            ss.append(", ").append(errors.get(i1));
                        }
                    }
                    message = String.format(getString(R.string.remember_to_fill_in_your_with_two_param), ss.toString(), last);
                }
                // The message is shown in a NotificationDialogFragment under a fixed tag. An
                // earlier one with that tag is removed first.
                androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                NotificationDialogFragment newFragment = NotificationDialogFragment.newInstance(0, getString(R.string.oops_txt), message);
                newFragment.show(ft, "notificationDialog");
                return true;
            }
            if (NetworkUtils.isOnline()) {
                Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_DONE);
                // A positive user id means the account already exists, so only its settings are
                // updated. Otherwise a new account is created, with a password when the login
                // extras supplied one and with an empty password when they did not.
                if (userId > 0L) {
                    // Done stays disabled until a result handler, or onActivityResult for request
                    // 7, enables it again.
                    doneMenuItem.setEnabled(false);
                    // The dialog is shown only while the activity is in the foreground, since
                    // isResumed is false between onPause and onResume.
                    if (isResumed && registerProgressDialog != null) {
                        registerProgressDialog.show();
                    }

                    String firstNameString = firstNameEdit.getText().toString();
                    String lastNameString = lastNameEdit.getText().toString();
                    String state = stateText.getText().toString();

                    // The login email is used as a fallback. A visible email field overrides it on
                    // the next lines.
                    if (!TextUtils.isEmpty(loginEmail) && !TextUtils.isEmpty(loginPassword)) {
                        settingsEmail = loginEmail;
                    }
                    if (emailEdit.getVisibility() == View.VISIBLE) {
                        settingsEmail = emailEdit.getText().toString();
                        Analytics.setProperty(settingsEmail, "$email");
                    }
                    Analytics.setProperty(countryText.getText().toString(), "Country app");
                    Analytics.setProperty(state, "State app");
                    Analytics.setProperty(firstNameString, "$first_name");
                    Analytics.setProperty(lastNameString, "$last_name");
                    Analytics.setProperty(languageText.getText().toString(), "Language");
                    Analytics.setProperty(!(addPhotoText.getVisibility() == View.VISIBLE), "Has photo");

                    /*
                     * Update local profile settings
                     */
                    SharedPreferences.Editor editor = prefs.edit();
                    // The local profile prefs are written before the request is sent, so they
                    // already hold the new values if the request fails.
                    editor.putString("prefs_email", settingsEmail);
                    editor.putString("pref_key_first_name", firstNameString);
                    editor.putString("pref_key_last_name", lastNameString);
                    editor.putString("pref_key_state", state);
                    editor.putString("pref_key_country", countryCode);
                    editor.remove("pref_key_alias");
                    // New profiles start with activity visibility set to UserVisibility.all.
                    editor.putInt("pref_key_activity_visibility", UserVisibility.all.ordinal());
                    editor.apply();

                    // Settings are built from the stored profile. If that yields null, an empty
                    // object is used, so the email and password below can still be sent.
                    userSettings = AppHelpers.buildProfileJson(this, userId);
                    if (userSettings == null) {
                        Log.w("NewProfileActivity", "Unable to load user settings");
                        userSettings = new JsonObject();
                    }
                    if (!TextUtils.isEmpty(settingsEmail)) {
                        userSettings.addProperty("email", settingsEmail);
                    }
                    if (!TextUtils.isEmpty(loginPassword)) {
                        userSettings.addProperty("password", loginPassword);
                    }

                    // ProfileSaveCallback, built with this activity, handles the response of the
                    // settings update.
                    restInterface.updateUserSettings(userId, userSettings).enqueue(new ProfileSaveCallback(this));
                } else if (!TextUtils.isEmpty(loginEmail) && !TextUtils.isEmpty(loginPassword)) {
                    doneMenuItem.setEnabled(false);
                    if (isResumed && registerProgressDialog != null) {
                        registerProgressDialog.show();
                    }

                    String firstNameString = firstNameEdit.getText().toString();
                    String lastNameString = lastNameEdit.getText().toString();
                    // These locals shadow the fields, so the values sent are the ones read at this
                    // moment.
                    String countryCode = this.countryCode;
                    String state = stateText.getText().toString();
                    Analytics.setProperty(countryText.getText().toString(), "Country app");
                    Analytics.setProperty(state, "State app");
                    Analytics.setProperty(firstNameString, "$first_name");
                    Analytics.setProperty(lastNameString, "$last_name");
                    Analytics.setProperty(languageText.getText().toString(), "Language");
                    Analytics.setProperty(!(addPhotoText.getVisibility() == View.VISIBLE), "Has photo");

                    // Kept so that submitProfile can later save these credentials through
                    // SmartLockManager once the account exists.
                    pendingEmail = loginEmail;
                    pendingPassword = loginPassword;
                    Uri imageUri = profileImageUri;
                    String language = currentUserKey;
                    boolean agreeOffers = offersSwitch.isChecked();
                    android.support.v4.media.b_2.n(CoreApplication.instance, "downloading_user_wine_data", false);
                    // Account creation runs in a background worker. This screen reacts only
                    // through the event methods below.
                    CreateUserWorker.enqueue(pendingEmail, pendingPassword, firstNameString, lastNameString, imageUri, state, countryCode, language, agreeOffers);
                } else {
                    // New account without a password, as after social sign-in. No progress dialog
                    // is shown on this path.
                    doneMenuItem.setEnabled(false);

                    // Null when the email row is hidden, so the worker gets no email instead of an
                    // empty string.
                    String email = emailEdit.getVisibility() == View.VISIBLE ? emailEdit.getText().toString() : null;
                    String firstNameString = firstNameEdit.getText().toString();
                    String lastNameString = lastNameEdit.getText().toString();
                    String countryCode = this.countryCode;
                    String state = stateText.getText().toString();
                    Analytics.setProperty(countryText.getText().toString(), "Country app");
                    Analytics.setProperty(state, "State app");
                    Analytics.setProperty(firstNameString, "$first_name");
                    Analytics.setProperty(lastNameString, "$last_name");
                    Analytics.setProperty(languageText.getText().toString(), "Language");
                    Analytics.setProperty(!(addPhotoText.getVisibility() == View.VISIBLE), "Has photo");

                    pendingEmail = email;
                    // An empty pending password makes submitProfile skip the credential save for
                    // this account.
                    pendingPassword = "";
                    Uri imageUri = profileImageUri;
                    String language = currentUserKey;
                    boolean agreeOffers = offersSwitch.isChecked();
                    android.support.v4.media.b_2.n(CoreApplication.instance, "downloading_user_wine_data", false);
                    CreateUserWorker.enqueue(email, "", firstNameString, lastNameString, imageUri, state, countryCode, language, agreeOffers);
                }
            } else {
                // Offline, nothing is sent and Done stays enabled.
                showErrorMessage(getString(R.string.no_internet_connection));
            }
            return true;
        } else if (i == android.R.id.home) {
            // The action bar Up button leaves like back does, but it does not send the
            // "goto_home_screen" broadcast.
            Analytics.trackEvent(EventName.NEW_PROFILE_BUTTON_BACK);
            exitScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes with a slide-back animation. The preference call runs only when the user came from
     * RegisterActivity.
     */
    public void exitScreen() {
        if (!TextUtils.isEmpty(sourceActivity) && "RegisterActivity".equalsIgnoreCase(sourceActivity)) {
            android.support.v4.media.b_2.n(CoreApplication.instance, "back_stack", true);
        }
        finish();
        // Must follow finish() for the custom transition to take effect.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    /**
     * A stored Google user id marks a Google sign-up. This decides the sign-up method and the
     * credential path in the UserCreatedEvent handler.
     */
    public boolean isGooglePlusUser() {
        return !TextUtils.isEmpty(prefs.getString("googleplus_user_id", ""));
    }

    /**
     * Clears isResumed so the Done branches no longer show the progress dialog while the activity
     * is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (loadTask != null) {
            // Cancels and drops the load task so a later pause does not cancel it twice.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Only non-empty values are written. On restore, missing keys leave the prefill from the
     * extras in place. Terms agreement is always written.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String firstNameString = firstNameEdit.getText().toString();
        String lastNameString = lastNameEdit.getText().toString();
        // The country is saved as its code, not the shown name, and onCreate rebuilds the name
        // from it.
        String countryCode = this.countryCode;
        String state = stateText.getText().toString();
        boolean agreedTerms = termsAgreeSwitch.isChecked();

        if (!TextUtils.isEmpty(firstNameString))
            outState.putString("first_name", firstNameString);
        if (!TextUtils.isEmpty(lastNameString))
            outState.putString("last_name", lastNameString);
        if (profileImageUri != null) {
            outState.putString("user_image", profileImageUri.toString());
        }
        if (!TextUtils.isEmpty(state))
            outState.putString("state", state);
        if (!TextUtils.isEmpty(countryCode))
            outState.putString("country", countryCode);
        outState.putBoolean("terms_agreed", agreedTerms);
    }

    /**
     * Marks the screen visible again so the Done branches may show the progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // If the profile was already modified for a logged-in user with an external email, the app
        // restarts at once, so this form is not shown again.
        if (CoreApplication.getUserId() > 0L && CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false) && SessionManager.hasExternalEmail()) {
            restartAfterUpdate(1);
        }
    }

    /**
     * Any exception from the dismiss is only logged, so a dialog whose window is already gone
     * cannot crash the result handlers that call this.
     */
    public void dismissDialog() {
        try {
            if (registerProgressDialog != null && registerProgressDialog.isShowing()) {
                registerProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.e("NewProfileActivity", "Exception: ", ex);
        }
    }

    /** The Smart Lock sign-in after saving the profile ended: the flow goes on either way. */
    @Override
    public void onGoogleCredentials(String token, String email) {
        goToNextScreen();
    }

    @Override
    public void onSignInFailed() {
        goToNextScreen();
    }

    //region Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileCompleteEvent event) {
        // Both the completion and the save events open the next screen in the same way.
        goToNextScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileSavedEvent event) {
        goToNextScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestFinishedEvent event) {
        // Ends a pending request: the dialog goes away and the user may press Done again.
        progressDialog.dismiss();
        doneMenuItem.setEnabled(true);
    }

    /**
     * Runs on the main thread after a Facebook login. A sign-up from the Facebook screen saves a
     * credential or restarts, and any other source submits the profile with a restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginEvent event) {
        progressDialog.dismiss();
        if (sourceActivity.equalsIgnoreCase("FacebookNewAccountActivity")) {
            User user = DeviceIdProvider.getCurrentUser();
            String facebookEmail = prefs.getString("facebook_email", "");
            // The credential save needs both a stored Facebook email and a non-empty alias on the
            // current user. Without them the app simply restarts.
            if (!facebookEmail.isEmpty() && user != null && !user.getAlias().isEmpty()) {
                // Set before the save so that onSuccess or onUploadDone knows to restart once it
                // completes.
                pendingProfileSave = true;
                SmartLockManager.getInstance().saveFacebookCredential(this, user.getAlias(), facebookEmail, this);
            } else {
                restartAfterUpdate(1);
            }
        } else {
            submitProfile(true);
        }
    }

    /**
     * Runs after the worker has created the account. It dismisses the dialog, offers the
     * credentials, records analytics and moves on. Only the Google path with a user id waits for
     * its credential callback instead of calling goToNextScreen here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCreatedEvent event) {
        dismissDialog();
        // false means the credential save, when it runs, does not end in a restart. Without a
        // pending email and password, submitProfile returns at once.
        submitProfile(false);
        // A non-Google user with an id goes straight on. A Google user with an id continues from
        // the credential callbacks started at the end of this method.
        if (CoreApplication.getUserId() > 0L && !isGooglePlusUser()) {
            goToNextScreen();
        }
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.getCurrentAccessToken().getToken();
        }
        prefs.getString("facebook_user_id", "");
        // Analytics is linked to the new user id only when one exists.
        if (CoreApplication.getUserId() > 0L) {
            Analytics.identify(CoreApplication.getUserId());
            Analytics.aliasUser(CoreApplication.getUserId());
        }
        // Sign-up method precedence: Facebook token first, then a stored Google id, otherwise
        // email.
        if (!TextUtils.isEmpty(facebookToken)) {
            Analytics.setSignUpMethod(EventTracker.SignInMethod.FACEBOOK);
        } else if (isGooglePlusUser()) {
            Analytics.setSignUpMethod(EventTracker.SignInMethod.GOOGLE);
        } else {
            Analytics.setSignUpMethod(EventTracker.SignInMethod.EMAIL);
        }
        // The Twitter credentials are always null here, so this request is never sent
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
            restInterface.connectToSocialNetwork(SocialNetwork.twitter, null, "null|null").enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("NewProfileActivity", "connectToSocialNetwork failure");
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!response.isSuccessful()) {
                        Log.w("NewProfileActivity", "message: " + response.raw().message());
                        ErrorResponse errorResponse = ErrorParser.parse(response);
                        NewProfileActivity.this.showErrorMessage(errorResponse != null && errorResponse.getError() != null
                                ? errorResponse.getError().getMessage()
                                : NewProfileActivity.this.getString(R.string.oops_error));
                    }
                }
            });
        }
        // With no user id, the flow still moves to the next screen, so a missing id does not leave
        // the user stuck here.
        if (isGooglePlusUser() && CoreApplication.getUserId() > 0L) {
            SmartLockManager.saveGoogleCredential(this, this);
        } else if (CoreApplication.getUserId() <= 0L) {
            goToNextScreen();
        }
    }

    /** Location updates are not used by this screen. */
    @Override
    public void onLocationUpdate(Location location) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSearch() {
    }

    @Override
    public void onCoordinates(double latitude, double longitude) {
    }

    /**
     * A restart happens only when pendingProfileSave was set by the Facebook event or by
     * submitProfile(true). Otherwise the callback does nothing.
     */
    @Override
    public void onSuccess() {
        if (pendingProfileSave) {
            restartAfterUpdate(1);
        }
    }

    @Override
    public void onUploadDone() {
        if (pendingProfileSave) {
            restartAfterUpdate(1);
        }
    }

    /**
     * Continuing from the listener opens the next screen, the same as a finished save.
     */
    @Override
    public void onContinue() {
        goToNextScreen();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void reportEvent(String action, String type) {
        // Hands the action and type on to SocialLoginHelper, which does the login in the
        // background.
        SocialLoginHelper.loginInBackground(type, action);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailNotVerifiedEvent event) {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("ARG_EMAIL", event.email);
        intent.putExtra("ARG_HANDLE_FLOW_FOR_ACCOUNT_ALREADY_EXISTS", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateUserFailedEvent event) {
        dismissDialog();
        // With no response attached, the handler returns right after dismissing the dialog, before
        // the Done item is re-enabled.
        if (event.response == null) {
            return;
        }
        int statusCode = event.response.raw().code();
        // 409 means the email already has an account, so the user is offered a login with the same
        // email and password.
        if (statusCode == 409) {
            showEmailExistsDialog(event.email, event.password);
        } else {
            if (statusCode == 400) {
                try {
                    ErrorResponse messageOk = new Gson().fromJson(event.response.errorBody().string(), ErrorResponse.class);
                    // A 400 whose message contains "User with current email already registered"
                    // closes this screen after a toast. Any other 400, or a body that cannot be
                    // parsed, only shows a generic toast.
                    if (messageOk.getError() != null && messageOk.getError().getMessage() != null && messageOk.getError().getMessage().contains("User with current email already registered")) {
                        CoreApplication.showToastMessage(getString(R.string.user_with_current_email_already_registered));
                        finish();
                    } else {
                        CoreApplication.showToastMessage("error");
                    }
                } catch (Exception ex) {
                    CoreApplication.showToastMessage("error");
                }
            }
        }
        doneMenuItem.setEnabled(true);
    }

    //endregion
    public void openUrl(String url, String type) {
        // Records the link type, then opens the URL in a custom tab.
        Analytics.trackLink(type);
        CustomTabsLauncher tabsLauncher = getTabsLauncher();
        tabsLauncher.setUrl(url);
        // Without an app for custom tabs, the launch throws ActivityNotFoundException, and a plain
        // ACTION_VIEW intent opens the URL instead.
        try {
            tabsLauncher.launch();
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Offers to log in as the existing account. The email fills the %s in the message, and both
     * email and password go to LoginDialogClickListener.
     */
    public void showEmailExistsDialog(final String email, final String password) {
        Analytics.trackEvent(EventTracker.EventName.NEW_PROFILE_ERROR_EMAIL_EXISTS);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.you_already_have_an_account));
        builder.setMessage(String.format(getString(R.string.would_you_like_to_log_in_as), email));
        builder.setPositiveButton(getString(R.string.log_in), new LoginDialogClickListener(this, email, password));
        builder.setNegativeButton(getString(R.string.cancel), new com.stripe.android.stripecardscan.scanui.b_2(this, 3));
        builder.show();
    }

    /**
     * Only "us", in any case, shows the state label, field and divider. Any other code hides them
     * and clears the state, so a stale US state is not saved for another country.
     */
    public void updateStateVisibility(final String countryCode) {
        if ("us".equalsIgnoreCase(countryCode)) {
            stateLabel.setVisibility(View.VISIBLE);
            stateDivider.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
            stateLabel.setVisibility(View.GONE);
            stateDivider.setVisibility(View.GONE);
            stateText.setText("");
        }
    }

    /**
     * Fills the form from stored Facebook data: it starts the profile picture load once, fills
     * only the empty name fields, and shows the email row unless login extras supplied an email.
     * onCreate and handleJsonResponse both call it.
     */
    public void fillFacebookProfile() {
        facebookFirstName = prefs.getString("facebook_user_name", "");
        facebookLastName = prefs.getString("facebook_user_lastname", "");
        facebookUserId = prefs.getString("facebook_user_id", "");
        Log.e("c0", "facebook image is https://graph.facebook.com/" + facebookUserId + "/picture?type=large");
        facebookPictureUrl = "https://graph.facebook.com/" + facebookUserId + "/picture?type=large";
        // facebookPhotoLoaded is set before loading, so the picture loads at most once per
        // activity. A photo chosen in onActivityResult also sets the flag and blocks it, and an
        // empty user id skips it.
        if (!facebookPhotoLoaded && !"".equalsIgnoreCase(facebookUserId)) {
            facebookPhotoLoaded = true;
            if (!TextUtils.isEmpty(facebookPictureUrl)) {
                RequestCreator request = Picasso.get().load(facebookPictureUrl);
                request.noFade();
                androidx.appcompat.app.o_2.k(request);
                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                request.transform(profileImageTransformation);
                request.into(profileImageView, null);
                addPhotoText.setVisibility(View.GONE);
            }
            (new Thread() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(facebookPictureUrl)) {
                        try {
                            // Without an existing URI, a temp file is created for the downloaded
                            // picture. This thread sets profileImageUri without taking the
                            // activity lock that loadProfileImage and onActivityResult use.
                            if (profileImageUri == null) {
                                profileImageUri = Uri.parse(ReviewLaunchState.createTempUri().toString());
                            }
                            RequestCreator request = Picasso.get().load(facebookPictureUrl);
                            // The copy written to the file is cropped to 300 by 300, while the
                            // on-screen image uses the profile transformation.
                            request.resize(300, 300);
                            request.centerCrop();
                            ReviewLaunchState.saveBitmap(request.get(), new File(profileImageUri.getPath()));
                            facebookPhotoLoaded = true;
                        } catch (IOException e) {
                            Log.e("NewProfileActivity", "error loading image");
                        }
                    }
                }
            }).start();
        }
        // Stored names fill the fields only while they are still empty, so text the user typed or
        // restored is kept.
        if (TextUtils.isEmpty(firstNameEdit.getText())) {
            firstNameEdit.setText(facebookFirstName);
        }
        if (TextUtils.isEmpty(lastNameEdit.getText())) {
            String lastName = facebookLastName.trim();
            lastNameEdit.setText(lastName);
        }
        // The email row is shown only when no login email came with the extras. A stored Facebook
        // email is then shown read-only, and otherwise the field is editable.
        if (TextUtils.isEmpty(loginEmail)) {
            emailLabel.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.VISIBLE);
            emailDivider.setVisibility(View.VISIBLE);
            String userEmail = prefs.getString("facebook_email", "");
            if (TextUtils.isEmpty(userEmail)) {
                emailEdit.setEnabled(true);
            } else {
                emailEdit.setEnabled(false);
                emailEdit.setText(userEmail);
            }
        }
    }

    /**
     * With status true, takes the location name from the JSON, stores its second comma-separated
     * part as facebook_state and then refills the form. For "Springfield, Illinois", parts[1] is "
     * Illinois", leading space included. With status false, nothing happens.
     */
    @Override
    public final void handleJsonResponse(JSONObject jsonObject, boolean status) {
        if (status) {
            if (jsonObject != null) {
                JSONObject locationObj = jsonObject.optJSONObject("location");
                if (locationObj != null) {
                    Log.e("NewProfileActivity", "user state" + locationObj.optString("name"));
                    String facebookCityAndState = locationObj.optString("name");
                    try {
                        if (!TextUtils.isEmpty(facebookCityAndState)) {
                            String[] parts = facebookCityAndState.split(",");
                            if (parts.length > 1 && parts[1] != null) {
                                Log.e("NewProfileActivity", "the state is" + parts[1]);
                                prefs.edit().putString("facebook_state", parts[1]).apply();
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("NewProfileActivity", "Exception: ", ex);
                    }
                }
            }
            fillFacebookProfile();
        }
    }

    /**
     * Offers the pending email and password to SmartLockManager for saving. With restart true, the
     * save's completion callbacks restart the app.
     */
    public void submitProfile(boolean restart) {
        User user = DeviceIdProvider.getCurrentUser();
        // Any missing piece skips the save. It still restarts when asked to, so the flow does not
        // stall.
        if (pendingEmail == null || pendingEmail.isEmpty() || pendingPassword == null || pendingPassword.isEmpty() || user == null) {
            if (restart) {
                restartAfterUpdate(1);
            }
            return;
        }
        // The small square variation of the user's image is used as the credential avatar when it
        // exists, otherwise null.
        Uri avatarUrl = user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null ? user.getWineImage().getVariation_small_square() : null;
        // Stored before the save call, because its callbacks read it to decide whether to restart.
        pendingProfileSave = restart;
        SmartLockManager.getInstance().saveEmailCredential(this, user.getAlias(), pendingEmail, pendingPassword, avatarUrl, this);
    }

    /**
     * Marks the profile as modified, clears the fresh-installation flag and restarts through
     * SplashActivity with SPLASH_UPGRADING in a cleared task. The state argument is not read.
     */
    public void restartAfterUpdate(final int state) {
        android.support.v4.media.b_2.n(CoreApplication.instance, "profile_modified", true);
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("fresh_intallation", false).apply();
        DateFormatHelper.hideKeyboard(getApplicationContext(), firstNameEdit);
        Intent intent;
        intent = new Intent(this, SplashActivity.class);
        intent.putExtra("SPLASH_UPGRADING", true);
        // Clearing the task removes every activity of the sign-up flow, so back cannot return to
        // this form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Refreshes market settings, queues a sync job and commits activity state. It then marks
     * sign-up step 4 and opens MainActivity, or a purchase-flow screen when the screen was opened
     * from the purchase flow.
     */
    public void goToNextScreen() {
        MarketSettingsManager.refreshMarketSettings();
        jobManager.addJobInBackground(new UserAdventureSyncJob());
        ActivityStateRegistry.getInstance().commit();
        Intent intent;

        // These flags set the state of a new user: step 4, reordered find-friends screen, zero
        // followings and invites, and the news badge.
        prefs.edit().putInt("registration_step", 4).putBoolean("reorder_findfriends_screen", true).putInt("total_followings", 0).putInt("total_invited", 0).putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).apply();

        DateFormatHelper.hideKeyboard(getApplicationContext(), firstNameEdit);
        // Outside the purchase flow, MainActivity starts in a cleared task and receives this
        // intent's data URI.
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("from", "NewProfileActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(getIntent().getData());
        } else {
            PrefsHelper settings = prefsHelper;
            // In the purchase flow, the remote "unverified_users_alert" setting chooses the
            // screen. "on" opens the anonymous-user sign-in screen, and any other value opens
            // RegisterActivity.
            if ("on".equals(settings.getString("unverified_users_alert"))) {
                intent = new Intent(this, GuestUserSiSuActivity.class);
                intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
            } else {
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
                intent.putExtra("arg_close", true);
            }
        }
        // This method does not call finish(). Only the MainActivity intent removes this screen,
        // through its clear-task flags.
        startActivity(intent);
    }

    public void openVerifyAccount() {
        // Starts verification with the typed email and, if present, the Googleplustoken extra
        // passed on unchanged.
        Intent intent = new Intent(this, VerifyAccountActivity.class);
        if (getIntent().hasExtra("Googleplustoken")) {
            intent.putExtra("Googleplustoken", getIntent().getStringExtra("Googleplustoken"));
        }
        intent.putExtra("email", emailEdit.getText().toString());
        // Request code 7 makes onActivityResult enable Done again when verification returns.
        startActivityForResult(intent, 7);
    }

    /**
     * Inner receiver, so it can set this activity's result. It is registered in init for the local
     * "finish" action.
     */
    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result is set before finish() so that the calling activity receives RESULT_OK.
            NewProfileActivity.this.setResult(RESULT_OK);
            finish();
        }
    }
}
