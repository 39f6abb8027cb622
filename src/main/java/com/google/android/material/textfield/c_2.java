package com.google.android.material.textfield;

import network.NetworkUtils;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NewPasswordActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.elbevik.activities.BoxedContentActivity;

import app.analytics.EventTracker;
import app.campaign2.GuestVerificationGate;
import app.listeners.CallbackDispatcher;
import app.listeners2.CurrentUserHolder;
import app.solbenor.DrinkingWindowAdapter;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import app.solbenor.WineryAdapter;
import app.ui.ReviewDetailsAdapter;
import app.ui.TasteProfileAdapter;
import app.database.DatabaseHelper;
import camera.CameraMode;
import navigation.FriendProfileNavigator;
import soltator.web.app.R;

/**
 * The app's merged click lambdas, told apart by kind. target is cast per kind, so each caller
 * passes the object its kind expects.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7: {
                // The wine-list button of the camera menu scans a wine list: the menu
                // closes and the camera opens in that mode, as the label button does for a label.
                CurrentUserHolder activity = (CurrentUserHolder) this.target;
                if (activity.fabMenu != null) {
                    activity.fabMenu.close(true);
                }
                FriendProfileNavigator.openCamera(activity, CameraMode.WINE_LIST);
                return;
            }
            case 8: {
                // Clears the repeated password.
                ((ChangePasswordActivity) this.target).repeatPasswordEdit.setText("");
                return;
            }
            case 9: {
                // The send button posts the comment once the guest gate lets it through.
                CommentFeedActivity activity = (CommentFeedActivity) this.target;
                GuestVerificationGate.requireRegistration(activity, new CallbackDispatcher(activity, 14));
                return;
            }
            case 11: {
                // The bottles of the club's case open the case content, on the way to signing up.
                EngagementClubRatingActivity activity = (EngagementClubRatingActivity) this.target;
                Intent intent = new Intent(activity, BoxedContentActivity.class);
                intent.putExtra("wine_club_id", activity.getIntent().getLongExtra("AVAILABLE_WINE_CLUB_ID", -1L));
                intent.putExtra("mixed_case", activity.mixedCase);
                intent.putExtra("TRACKING_EVENT_SHOW", EventTracker.EventName.WINE_CLUB_SIGNUP_SHOW);
                intent.putExtra("TRACKING_EVENT_ACTION", EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION);
                activity.startActivity(intent);
                return;
            }
            case 12: {
                // The dimmed area outside the filter sheet closes it.
                ((FilterSelectActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 16: {
                // Tapping the full-screen picture closes it.
                ((ShowImageActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 17: {
                SignInActivity activity = (SignInActivity) this.target;
                activity.eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD);
                Intent intent = new Intent(activity, NewPasswordActivity.class);
                // Prefilled with the typed email.
                intent.putExtra("email", activity.emailInput.getEditText().getText().toString().trim());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
                return;
            }
            case 20: {
                ((UnmatchedPreviewActivity) this.target).retakePicture();
                return;
            }
            case 22: {
                // Google registration.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) this.target;
                if (NetworkUtils.isOnline()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    app.campaign2.SmartLockManager.getInstance().signIn(activity, activity);
                } else {
                    activity.showOfflineError();
                }
                return;
            }
            case 23: {
                // The first recommended place becomes the review's place.
                ReviewDetailsAdapter adapter = (ReviewDetailsAdapter) this.target;
                Place place = DatabaseHelper.getPlaceDao().load(adapter.recommendedPlaceIds.get(0));
                adapter.presenter.onPlaceSelected(place);
                return;
            }
            case 24: {
                // The ambassador styles count opens the achievements (order 2).
                ((TasteProfileAdapter) this.target).openAchievements(2);
                return;
            }
            case 26: {
                // The drinking window opens its picker, starting at the shown years.
                DrinkingWindowAdapter adapter = (DrinkingWindowAdapter) this.target;
                FragmentManager fragmentManager = adapter.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment previous = fragmentManager.findFragmentByTag("DrinkingWindowDialogFragment");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                DrinkingWindowDialogFragment.newInstance(adapter.startYear, adapter.endYear).show(transaction, "DrinkingWindowDialogFragment");
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_DRINKING_WINDOW);
                return;
            }
            case 27: {
                // "More about" the winery does what a tap on its description does.
                WineryAdapter.WineryViewHolder holder = (WineryAdapter.WineryViewHolder) this.target;
                holder.descriptionContainer.performClick();
                return;
            }
            default:
                return;
        }
    }
}
