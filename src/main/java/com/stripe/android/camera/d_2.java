/*
 * Dialog click listener that holds one target object and an integer kind; on click it casts the
 * target to the type that kind expects and runs that screen's button action. Kinds 0 to 9 each
 * have their own case, and any other value falls to the data-restore branch. The pair passed to
 * the constructor must agree, or the cast throws ClassCastException. Most branches finish or
 * restart an activity, and some also record a tracking event or write shared preferences.
 */
package com.stripe.android.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.media.e_2;
import android.webkit.JsResult;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;

import com.stripe.android.view.PaymentAuthWebChromeClient;
import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.elbevik.activities.UpsellingActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.RestoreDataActivity;
import com.soltator.viewModels.MainViewModel;
import com.soltator.workers.AddPriceWorker;

import app.checkout.ReviewOrderActivity;

import app.campaign2.CustomTabsLauncher;

import app.listeners2.AccountActivityBase;

public final class d_2 implements DialogInterface.OnClickListener {
  public final int kind;
  
  public final Object target;
  
  /**
   * Kind selects the branch in onClick, and target must be of the type that branch casts to;
   * nothing checks this at construction.
   */
  public d_2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int kind = this.kind;
    switch (kind) {
      case 0:
        CameraPermissionCheckingActivity.H2((CameraPermissionCheckingActivity) target, dialog, which);
        return;
      case 1:
        // The Cancel button of a page's confirm dialog.
        ((JsResult) target).cancel();
        return;
      case 2: {
        AddPriceActivity activity = (AddPriceActivity) target;
        // When the item has an amount, its price id is cleared and saved, and the change is queued
        // to a worker before the screen closes.
        if (activity.hasAmount) {
          activity.userVintage.setPrice_id(null);
          activity.userVintage.update();
          AddPriceWorker.enqueue(activity, activity.userVintage);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DELETE");
        // Result -1 is Activity.RESULT_OK, and the DELETE action on the result Intent lets a
        // caller tell this outcome apart.
        activity.setResult(-1, intent);
        activity.supportFinishAfterTransition();
        return;
      }
      case 3: {
        AccountActivityBase activity = (AccountActivityBase) target;
        activity.eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Yes", "Banner", "Welcome back");
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("user email", activity.userEmail);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
        return;
      }
      case 4: {
        MainTabActivity activity = (MainTabActivity) target;
        MainViewModel viewModel = activity.viewModel;
        int selectedIndex = viewModel.darkModeIndex;
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // Index of the current night mode within the dark mode preference values
        int currentIndex = 1;
        // Worked mapping: a night mode of 1 gives index 2, 2 gives index 1, and anything else gives 0.
        if (nightMode != 1) {
          if (nightMode != 2) {
            currentIndex = 0;
          }
        } else {
          currentIndex = 2;
        }
        // The preference is saved and the activity recreated only when the view model's index
        // differs from the one for the current mode. For example, choosing index 2 while the mode
        // is 2 (index 1) saves entry 2 of the values array and recreates the activity.
        if (selectedIndex != currentIndex) {
          viewModel.prefs.edit()
              .putString("pref_key_dark_mode",
                  activity.getResources().getStringArray(soltator.web.app.R.array.pref_dark_mode_entries_values)[viewModel.darkModeIndex])
              .apply();
          CoreApplication.applyDarkModePreference();
          activity.recreate();
        }
        return;
      }
      case 5: {
        SplashActivity activity = (SplashActivity) target;
        // Any data URI on the launch Intent is cleared before continueLaunch runs, so the rest of
        // the launch sees an Intent with no data.
        if (activity.getIntent().getData() != null) {
          activity.getIntent().setData(null);
        }
        activity.continueLaunch();
        return;
      }
      case 6: {
        OrderSummaryBaseActivity activity = (ReviewOrderActivity) target;
        CustomTabsLauncher launcher = activity.getCustomTabsLauncher();
        // The launcher's URL is a fixed form address with the current user id appended as the
        // user_id query value.
        launcher.setUrl(e_2.h("https://feedback.example/to/FORM_ID?user_id=").append(CoreApplication.getUserId())
            .toString());
        launcher.launch();
        return;
      }
      case 7: {
        FragmentActivity activity = (FragmentActivity) target;
        activity.supportFinishAfterTransition();
        return;
      }
      case 8: {
        BaseActivity activity = (UpsellingActivity) target;
        // Only the dialog is dismissed, so the upsell screen stays open, and the event records the
        // Stay choice.
        dialog.dismiss();
        activity.eventTracker.trackEvent(EventTracker.EventName.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Stay");
        return;
      }
      case 9: {
        DeleteAccountActivity activity = (DeleteAccountActivity) target;
        activity.eventTracker.trackEvent(EventTracker.EventName.App_Banner_Action, "Action", "Cancel", "Banner", "Account deletion confirmation");
        activity.finish();
        return;
      }
      default: {
        RestoreDataActivity activity = (RestoreDataActivity) target;
        dialog.dismiss();
        // Removing start_main_activity and starting the splash screen with REMOVE_DATA and
        // SPLASH_UPGRADING set sends the app back through the splash screen before this screen
        // finishes.
        activity.preferences.edit().remove("start_main_activity").apply();
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("REMOVE_DATA", true);
        intent.putExtra("SPLASH_UPGRADING", true);
        activity.startActivity(intent);
        activity.finish();
        return;
      }
    }
  }
}
