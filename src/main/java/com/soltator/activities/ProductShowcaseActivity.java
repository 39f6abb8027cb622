/*
 * Shows a pager of product slides that ends in an account slide, and runs sign-in from it by email
 * or new-account form, Facebook, Google or guest login. Button taps arrive through the
 * ShowcaseActions callbacks handed to the adapter. Login outcomes arrive as event-bus events on
 * the main thread and are funnelled into onLoginResult by a numeric code. onCreate must run first,
 * because it builds the bindings and view model that the other methods read. The inner page
 * listener writes the pager position into the view model and shows the sign-in buttons only on the
 * last page.
 */
package com.soltator.activities;

import app.analytics.EventTracker;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;

import com.facebook.AccessToken;
import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import app.views.binding.ProductShowcaseBinding;

import app.viewmodel.jobs.ShowcaseViewModel;

import app.net.interceptors.SessionManager;
import app.campaign2.DateFormatHelper;
import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;
import app.campaign2.SmartLockManager;

import app.vintage.model.SocialLoginListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;
import ro.HideProgressEvent;
import ro.SignInCompleteEvent;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

import retrofit2.HttpException;

import org.greenrobot.eventbus.Subscribe;

import app.login.GuestLogin;
import app.login.SocialLoginHelper;

import network.NetworkUtils;
import androidx.viewbinding.ViewBindings;

/**
 * Implements both the adapter's button callbacks and the social login callbacks; this instance is
 * passed to the adapter as its ShowcaseActions.
 */
public class ProductShowcaseActivity extends BaseFragmentActivity implements ProductShowcaseAdapter.ShowcaseActions, SocialLoginListener {

    public static final int DEFAULT_PAGE = 0;

    /**
     * Set once in onCreate, and every view access goes through these fields, so they are null
     * until onCreate has finished.
     */
    public ProductShowcaseBinding bindings;
    public ShowcaseViewModel viewModel;
    /**
     * True when the launching intent carried try_us_out. It picks which account slide the adapter
     * appends, and its inverse is sent as the Social networks value when the auth options page is
     * tracked.
     */
    public boolean tryUsOut;

    /**
     * Runs two independent parts. First it tries to store a state from the profile's location,
     * whether or not success is set. Then it logs in only when success is set and both the stored
     * user id and the current access token are non-empty.
     */
    @Override
    public final void onFacebookProfile(JSONObject userInfo, boolean success) {
        if (userInfo != null) {
            userInfo.toString();
            JSONObject location = userInfo.optJSONObject("location");
            if (location != null) {
                location.optString("name");
                String locationName = location.optString("name");
                try {
                    if (!TextUtils.isEmpty(locationName)) {
                        // The location name is "city, state"
                        String[] parts = locationName.split(",");
                        // Only the text after the first comma is stored, leading space included;
                        // for example "Springfield, Illinois" stores " Illinois". A name with no
                        // comma stores nothing.
                        if (parts.length > 1 && parts[1] != null) {
                            Log.e("ProductShowcaseActivity", "the state is" + parts[1]);
                            CoreApplication.instance.getWineListPreferences().edit().putString("facebook_state", parts[1]).apply();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or saving is logged and swallowed, so the login
                    // step below still runs.
                    Log.e("ProductShowcaseActivity", "Exception: ", e);
                }
            }
        } else {
            Log.w("ProductShowcaseActivity", "JSONObject is null");
        }
        if (success) {
            // The user id defaults to an empty string, which counts as missing in the check below.
            String userId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");
            String token;
            // A null access token leaves token null, which fails the emptiness check just like an
            // empty token.
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            } else {
                token = null;
            }
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                SocialLoginHelper.loginWithFacebook(userId, token);
            } else {
                // Failure is tracked only on this missing-id-or-token branch; the branch where
                // success is false shows the same message without tracking it.
                analytics.trackEvent(EventTracker.EventName.SHOWCASE_SOCIAL_FAILED);
                showErrorMessage(getString(R.string.facebook_login_failed));
            }
        } else {
            showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    /**
     * Opens the account form with social options hidden. Request code 11 lets onActivityResult
     * close this screen when the form returns RESULT_OK.
     */
    @Override
    public final void onEmailClick() {
        if (NetworkUtils.isConnected()) {
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_EMAIL);
            Intent intent = new Intent(this, CreateNewAccountActivity.class);
            intent.putExtra("with_animation", true);
            intent.putExtra("from", "ProductShowcaseActivity");
            intent.putExtra("hide_social", true);
            startActivityForResult(intent, 11);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Code 2 comes from Facebook success and resets the view model's login type to 0. Code 3 comes
     * from Google success, and code 7 from sign-in completion, which opens the main screen. Every
     * code is tracked first, and any other value does nothing more.
     */
    public final void onLoginResult(int result) {
        analytics.trackSignInMethodId(result);
        if (result == 2) {
            ShowcaseViewModel.setLoginType(0);
            DateFormatHelper.onLoggedIn(this);
        } else if (result == 3) {
            DateFormatHelper.onLoggedIn(this);
        } else if (result == 7) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and removes the
            // activities above it instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // RESULT_OK is set before finishing, so an activity that started this one for result
            // sees success.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * An empty or null id token shows the Google error and runs the same finishing step as a
     * completed attempt. Otherwise the token and account name go to the Google login helper.
     */
    @Override
    public final void onGoogleSignInResult(String accountName, String idToken) {
        if (!TextUtils.isEmpty(idToken)) {
            SocialLoginHelper.loginWithGoogle(idToken, accountName, null);
        } else {
            showErrorMessage(getResources().getString(R.string.google_error_msg));
            onLoginAttemptFinished();
        }
    }

    /**
     * Stores both refresh timestamps as 300000 ms (five minutes) in the past. For example, a clock
     * reading of 1,000,000 ms stores 700,000.
     */
    @Override
    public final void onLoginAttemptFinished() {
        // The offline toast is only a notice; the timestamps below are written either way.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        CoreApplication.instance.getWineListPreferences().edit().putLong("badgesUpdatedTime", System.currentTimeMillis() - 300000L).apply();
        CoreApplication.instance.getWineListPreferences().edit().putLong("rankUpdatedTime", System.currentTimeMillis() - 300000L).apply();
        android.support.v4.media.b_2.n(CoreApplication.instance, "new_installation", true);
    }

    /**
     * Advances one page with smooth scrolling. On the last page ViewPager clamps the index, so the
     * pager does not move.
     */
    @Override
    public final void next() {
        ViewGroup pager = bindings.viewPager;
        ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + 1, true);
    }

    /**
     * Online, it starts the Facebook login and then shows progress; offline, neither happens and
     * only a toast is shown.
     */
    @Override
    public final void onFacebookClick() {
        if (NetworkUtils.isConnected()) {
            facebookLoginHelper.logIn(this, false);
            showProgress(true, false);
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_FB);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to the sign-in manager first, whatever its codes, before this
        // screen decides whether to close.
        SmartLockManager.getInstance().handleActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Only codes 1, 2 and 11 together with RESULT_OK close this screen. Code 11 is the one
            // used by both account-form launches in this class.
            if (requestCode == 1 || requestCode == 2 || requestCode == 11) {
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Writes false to the boolean preferences keyed "0" through "3", four keys in all, before
        // closing.
        for (int i = 0; i < 4; i++) {
            CoreApplication.instance.getWineListPreferences().edit().putBoolean(String.valueOf(i), false).apply();
        }
        finish();
    }

    /**
     * Looks up each required child in a fixed order and records the sought id in missingId before
     * each lookup. The first absent view therefore stops the chain, and its resource name goes
     * into the thrown exception; for example, a layout without the indicator throws naming the
     * indicator.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.product_showcase, null, false);
        int missingId = R.id.bottom_layout;
        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            missingId = R.id.indicator;
            CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
            if (indicator != null) {
                missingId = R.id.progressBar;
                FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    // The root is cast from the inflated view rather than looked up, and it is
                    // passed into the binding twice.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    missingId = R.id.txtIHaveAnAccount;
                    TextView haveAccountText = (TextView) ViewBindings.findChildViewById(view, R.id.txtIHaveAnAccount);
                    if (haveAccountText != null) {
                        missingId = R.id.txtTryUsOut;
                        TextView tryUsOutText = (TextView) ViewBindings.findChildViewById(view, R.id.txtTryUsOut);
                        if (tryUsOutText != null) {
                            missingId = R.id.viewFlipperproductshowcase;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewFlipperproductshowcase);
                            if (viewPager != null) {
                                bindings = new ProductShowcaseBinding(rootLayout, bottomLayout, indicator, progressBar,
                                        rootLayout, haveAccountText, tryUsOutText, viewPager);
                                setContentView(rootLayout);
                                SessionManager.getInstance();
                                // The view model comes from ViewModelProvider, so it outlives
                                // configuration changes; the page listener writes the current step
                                // into it.
                                viewModel = new ViewModelProvider(this).get(ShowcaseViewModel.class);
                                // Lets content lay out behind the system bars while keeping insets
                                // stable.
                                getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                ((RelativeLayout) bindings.rootLayout).setBackgroundResource(R.drawable.wine_shelf_background);
                                bindings.indicator.setFillColor(ContextCompat.getColor(this, R.color.ruby_bold));
                                ((CirclePageIndicator) bindings.indicator).setStrokeWidth(0.0F);
                                bindings.indicator.setPageColor(ContextCompat.getColor(this, R.color.glass_backdrop));
                                // A missing intent or extra gives false, which makes the adapter
                                // append the continue-account slide instead of the create-account
                                // slide.
                                tryUsOut = getIntent() != null && getIntent().getBooleanExtra("try_us_out", false);
                                ProductShowcaseAdapter adapter = new ProductShowcaseAdapter(getSupportFragmentManager(),
                                        tryUsOut, this);
                                ((ViewPager) bindings.viewPager).addOnPageChangeListener(new PageChangeListener());
                                ((ViewPager) bindings.viewPager).setAdapter(adapter);
                                ((CirclePageIndicator) bindings.indicator).setViewPager((ViewPager) bindings.viewPager);
                                ((FrameLayout) bindings.progressBar).setVisibility(View.GONE);
                                PrefsHelper remoteConfig = this.config;
                                FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
                                // Only the exact value "on" hides the text. INVISIBLE keeps its
                                // layout space, and the click listener below is still attached.
                                if ("on".equals(remoteConfig.getString("sisu_unverified_users_removal"))) {
                                    bindings.tryUsOutText.setVisibility(View.INVISIBLE);
                                }
                                bindings.tryUsOutText.setOnClickListener(new com.facebook.internal.j_2(this, 13));
                                bindings.haveAccountText.setOnClickListener(new com.google.android.material.textfield.j_2(this, 12));
                                // Step 1 matches page 0, using the same position + 1 mapping as
                                // the page listener.
                                viewModel.setStep(1);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId then names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the overlay that onNoAccountClick fades in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProgressEvent event) {
        ((FrameLayout) bindings.progressBar).setVisibility(View.GONE);
    }

    @Override
    public final void onGoogleClick() {
        if (NetworkUtils.isConnected()) {
            // This activity is passed as both arguments. The sign-in manager also receives every
            // activity result through onActivityResult.
            SmartLockManager.getInstance().signIn(this, this);
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_GOOGLE);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the same form as onEmailClick, but with social options left visible, under the same
     * request code 11.
     */
    @Override
    public final void onCreateAccountClick() {
        if (NetworkUtils.isConnected()) {
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT);
            Intent intent = new Intent(this, CreateNewAccountActivity.class);
            intent.putExtra("with_animation", true);
            intent.putExtra("from", "ProductShowcaseActivity");
            startActivityForResult(intent, 11);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNoAccountClick() {
        if (NetworkUtils.isConnected()) {
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT);
            ((FrameLayout) bindings.progressBar).setAlpha(0.0F);
            ((FrameLayout) bindings.progressBar).setVisibility(View.VISIBLE);
            ((FrameLayout) bindings.progressBar).animate().alpha(1.0F);
            GuestLogin.start(this);
        } else {
            ((FrameLayout) bindings.progressBar).setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInCompleteEvent event) {
        // Code 7 opens the main screen, sets RESULT_OK and finishes.
        onLoginResult(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        HttpException error = event.error;
        // HTTP 403 opens the Google social dialog instead of an error. A null error or any other
        // code shows the failure message, tracks it, and adds a toast when offline.
        if (error != null && error.code() == 403) {
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            showErrorMessage(getString(R.string.google_plus_login_failed));
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SOCIAL_FAILED);
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginSuccessEvent event) {
        onLoginResult(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        HttpException error = event.error;
        // A 403 sets login type 1 before the Facebook dialog opens. Unlike the Google handler, the
        // other branch never checks connectivity.
        if (error != null && error.code() == 403) {
            ShowcaseViewModel.setLoginType(1);
            SocialMediaDialogFragmentCompat.show(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            analytics.trackEvent(EventTracker.EventName.SHOWCASE_SOCIAL_FAILED);
            showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginSuccessEvent event) {
        onLoginResult(2);
    }

    /**
     * Only one instance is created, in onCreate, so its flag lasts as long as this activity's
     * pager.
     */
    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        public boolean authOptionsShown;

        @Override
        public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        }

        /**
         * Page 4 shows and enables the sign-in controls; every other page goes through
         * enablePager, which hides and disables them.
         */
        @Override
        public final void onPageSelected(final int position) {
            if (!authOptions(position)) {
                enablePager(position);
            }
        }

        @Override
        public final void onPageScrollStateChanged(final int state) {

        }

        /**
         * Stores position + 1 as the step, so page 2 gives step 3. It fades the bottom layout out
         * only if it is visible, and disables both text buttons.
         */
        private void enablePager(int position) {
            viewModel.setStep(position + 1);
            // Hide Bottom layout
            if (((RelativeLayout) bindings.bottomLayout).getVisibility() == View.VISIBLE) {
                ((RelativeLayout) bindings.bottomLayout).animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((RelativeLayout) bindings.bottomLayout).setVisibility(View.GONE);
                    }
                });
            }
            bindings.haveAccountText.setEnabled(false);
            bindings.tryUsOutText.setEnabled(false);
        }

        // If all pages have been read, make sure to show the create or continue account buttons.
        // The step is tracked only the first time.
        private boolean authOptions(int position) {
            // Index 4 is the fifth slide, the account slide the adapter appends after the four
            // presentation slides.
            if (position == 4) {
                if (!authOptionsShown) {
                    // The last value is true when try_us_out was not set, meaning the pager ends
                    // with the continue-account slide.
                    analytics.trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_SHOW, "Step", "Authentication options", "Social networks", !tryUsOut);
                    authOptionsShown = true;
                }

                // Starts from GONE or while a fade-out is still running. Setting a new listener on the view's shared
                // ViewPropertyAnimator replaces the fade-out listener, so its GONE cannot fire
                // after this fade-in.
                if (bindings.bottomLayout.getVisibility() == View.GONE
                        || bindings.bottomLayout.getAlpha() < 1.0F) {
                    ((RelativeLayout) bindings.bottomLayout).setVisibility(View.VISIBLE);
                    ((RelativeLayout) bindings.bottomLayout).animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Make sure the layout stays visible once the fade-in ends
                            ((RelativeLayout) bindings.bottomLayout).setVisibility(View.VISIBLE);
                        }
                    });
                }

                // These are the only calls that re-enable the two texts; enablePager disables them
                // on every other page.
                bindings.haveAccountText.setEnabled(true);
                bindings.tryUsOutText.setEnabled(true);
                return true;
            }
            return false;
        }


    }
}
