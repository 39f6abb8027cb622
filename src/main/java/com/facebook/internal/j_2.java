package com.facebook.internal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soltator.activities.MainTabActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.ProfileOnboardingActivity;
import com.soltator.activities.SelectGrapesActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.profile.TasteProfileListActivity;

import app.analytics.EventTracker;
import app.campaign2.DateFormatHelper;
import app.labelscan.ShareReviewTask;
import app.listeners2.TranslationOverlayActivity;
import app.login.GuestLogin;
import app.solbenor.VintageDetailsAdapter;
import app.ui.ReviewDetailsAdapter;
import app.ui.TasteProfileAdapter;
import network.NetworkUtils;

/**
 * The app's merged click lambdas, told apart by kind. target is cast per kind, so each caller
 * passes the object its kind expects.
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10: {
                ((MainTabActivity) this.target).openAddFriends();
                return;
            }
            case 12: {
                // The mention button starts a mention at the cursor; the note's mention
                // autocomplete takes it from there.
                PostUserStoryActivity activity = (PostUserStoryActivity) this.target;
                EditText note = activity.getBinderView().reviewNote;
                int cursor = Math.max(note.getSelectionStart(), 0);
                note.getText().insert(cursor, "@");
                note.requestFocus();
                DateFormatHelper.showKeyboard(note.getContext());
                return;
            }
            case 13: {
                // "Try us out" continues without an account, as the no-account action does.
                ProductShowcaseActivity activity = (ProductShowcaseActivity) this.target;
                if (NetworkUtils.isConnected()) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_TRY_US);
                    activity.bindings.progressBar.setAlpha(0.0F);
                    activity.bindings.progressBar.setVisibility(View.VISIBLE);
                    activity.bindings.progressBar.animate().alpha(1.0F);
                    GuestLogin.start(activity);
                } else {
                    activity.onNoAccountClick();
                }
                return;
            }
            case 14: {
                ((ProfileOnboardingActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 17: {
                ((SelectGrapesActivity) this.target).loadInitialData();
                return;
            }
            case 18: {
                // A tap anywhere outside closes the translation.
                ((TranslationOverlayActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 19: {
                ((UnmatchedPreviewActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 20: {
                // A tap on the video shows or hides the playback controls.
                VideoPlayActivity activity = (VideoPlayActivity) this.target;
                if (activity.mediaController.isShowing()) {
                    activity.mediaController.hide();
                } else {
                    activity.mediaController.show();
                }
                return;
            }
            case 22: {
                // Facebook sign-in; the profile comes back through handleFacebookProfile.
                WelcomebackActivity activity = (WelcomebackActivity) this.target;
                if (NetworkUtils.isOnline()) {
                    activity.facebookLoginHelper.logIn(activity, false);
                } else {
                    activity.showSocialFailure();
                }
                return;
            }
            case 25: {
                // The delete row removes the review, through the screen's presenter.
                ((ReviewDetailsAdapter) this.target).presenter.onDeleteReviewClicked();
                return;
            }
            case 26: {
                // "See your taste profile" opens the full list: the styles list.
                TasteProfileAdapter adapter = (TasteProfileAdapter) this.target;
                Intent intent = new Intent(adapter.activity, TasteProfileListActivity.class);
                intent.putExtra("arg_user_id", adapter.user.getId());
                intent.putExtra("object_type", ObjectTypeId.STYLE);
                adapter.activity.startActivity(intent);
                return;
            }
            case 29: {
                // Shares the wine with the user's rating.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) this.target;
                new ShareReviewTask(adapter.host.getActivity(), adapter.userVintage, adapter.vintage).execute();
                return;
            }
            default:
                return;
        }
    }
}
