package com.facebook.appevents.codeless;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.elbevik.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.workers.SendFriendActionWorker;

import java.io.File;

import app.campaign.OnboardingCampaign;
import app.campaign2.GuestVerificationGate;
import app.checkout3.IxdaTixViews;
import app.social.FollowerListState;
import taste.TasteCategory;
import taste.TasteFrequency;

/**
 * The app's merged callbacks, told apart by kind. Each caller hands it to the API its kind serves;
 * target and arg are cast to that kind's types.
 */
public final class a_2 implements GuestVerificationGate.LikeRequestCallback, LifecycleOwner, Runnable, IxdaTixViews.OptionSelectedListener, OnboardingCampaign.AnimationCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** Kind 5: follows the listed user once the guest gate lets it through. */
    @Override
    public final void onSuccess() {
        UserRelationship relationship = (UserRelationship) this.target;
        FollowerListState.FollowerItem followerItem = (FollowerListState.FollowerItem) this.arg;
        if (relationship != null) {
            relationship.setIs_followed_by_me(true);
        }
        SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.FOLLOW);
    }

    /** Kind 3: the article's bands live as long as the article screen. */
    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return ((EditorialArticleActivity) this.target).getLifecycle();
    }

    /** Kind 4: the cached showcase picture opens in the wine-list scanner demo. */
    @Override
    public final void run() {
        MainTabActivity activity = (MainTabActivity) this.target;
        File image = (File) this.arg;
        Intent intent = new Intent(activity, WineListResultActivity.class);
        intent.putExtra("demo", "AboutWineListScannerActivity");
        intent.putExtra("high_res_image", image);
        activity.startActivity(intent);
    }

    /** Kind 9: the picked maximum price becomes the club option to save. */
    @Override
    public final void onOptionSelected(int idx) {
        IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment = (IxdaTixMaximumPricePickerBottomSheetDialogFragment) this.target;
        IxdaTix ixdaTix = (IxdaTix) this.arg;
        fragment.clubOptions = ixdaTix.options.get(idx);
    }

    /** Kinds 7 and 8: the tapped answer is reported once its pulse has played. */
    @Override
    public final void onAnimationComplete() {
        switch (this.kind) {
            case 7: {
                TasteProfileQuestionnaireAlternativeStyleFragment fragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                if (fragment.listener != null) {
                    fragment.listener.onStyleSelected(fragment.style, (TasteFrequency) this.arg);
                }
                return;
            }
            default: {
                TasteProfileQuestionnairePreferredStyleFragment fragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                if (fragment.callbacks != null) {
                    fragment.callbacks.onStyleSelected((TasteCategory) this.arg);
                }
                return;
            }
        }
    }
}
