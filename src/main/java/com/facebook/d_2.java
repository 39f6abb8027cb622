package com.facebook;

import org.greenrobot.eventbus.EventBus;
import network.NetworkUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.elbevik.dialogfragments.TemperatureControlInfoFragment;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.Collections;

import app.campaign2.GuestVerificationGate;
import app.checkout3.MerchantCartHolder;
import app.listeners.CallbackDispatcher;
import app.listeners2.AverageRatingPagerActivity;
import app.solbenor.ReviewTabsDelegate;
import app.solbenor.ReviewsAdapter;
import app.solbenor.TasteCharacteristicsAdapter;
import app.solbenor.VintageDetailsAdapter;
import app.ui.TasteProfileAdapter;
import camera.QuickCompareAdapter;
import events.ScanRetryEvent;

/**
 * The app's merged click lambdas, told apart by kind. target is cast per kind, so each caller
 * passes the object its kind expects.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6: {
                ((AverageRatingPagerActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 8: {
                // Clears the new password.
                ((ChangePasswordActivity) this.target).passwordEdit.setText("");
                return;
            }
            case 9: {
                // Guests get the sign-up screen the gate picks; a registered user could post.
                CommentFeedActivity activity = (CommentFeedActivity) this.target;
                GuestVerificationGate.requireRegistration(activity, new CallbackDispatcher(activity, 14));
                return;
            }
            case 11: {
                // Done: the filters are already applied as they change.
                ((FilterSelectActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 14: {
                // The capture button shows the retry icon on this screen.
                ((UnmatchedPreviewActivity) this.target).retakePicture();
                return;
            }
            case 16: {
                // Facebook registration; the profile comes back through handleJsonResponse.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) this.target;
                if (NetworkUtils.isOnline()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.facebookLoginHelper.logIn(activity, false);
                } else {
                    activity.showOfflineError();
                }
                return;
            }
            case 17: {
                // The top-ten styles count opens the achievements (order 4).
                ((TasteProfileAdapter) this.target).openAchievements(4);
                return;
            }
            case 20: {
                // The user's own picture does what a tap on the review does.
                ((ReviewsAdapter.ReviewViewHolder) this.target).itemView.performClick();
                return;
            }
            case 21: {
                // The reviews title opens all reviews of the wine, like the helpful section.
                ReviewTabsDelegate delegate = (ReviewTabsDelegate) this.target;
                Bundle extras = new Bundle();
                if (delegate.state.userVintageId != null) {
                    extras.putLong("LOCAL_USER_VINTAGE_ID", delegate.state.userVintageId);
                }
                if (delegate.state.vintageId != null) {
                    extras.putLong("VINTAGE_ID", delegate.state.vintageId);
                }
                Intent intent = new Intent(delegate.activity, AllReviewActivity.class);
                intent.putExtras(extras);
                delegate.activity.startActivityForResult(intent, 20011);
                return;
            }
            case 22: {
                // The edit button of the taste characteristics goes to the screen's listener.
                TasteCharacteristicsAdapter adapter = (TasteCharacteristicsAdapter) this.target;
                if (adapter.listener != null) {
                    adapter.listener.onEditClicked();
                }
                return;
            }
            case 23: {
                // Explains temperature-controlled shipping.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) this.target;
                new TemperatureControlInfoFragment().show(adapter.host.getActivity().getSupportFragmentManager(), "TemperatureControlInfoFragment");
                return;
            }
            case 25: {
                // Retries a failed upload or match of that scan.
                QuickCompareAdapter.QuickCompareViewHolder holder = (QuickCompareAdapter.QuickCompareViewHolder) this.target;
                QuickCompareAdapter adapter = (QuickCompareAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter == null || position == -1) {
                    return;
                }
                holder.retryButton.setVisibility(View.GONE);
                holder.darkOverlay.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ScanRetryEvent(adapter.items.get(position).getLabelScan()));
                return;
            }
            case 29: {
                // Lists the producer and importer addresses of the cart's wines in a plain
                // dialog.
                MerchantCartHolder holder = (MerchantCartHolder) this.target;
                StringBuilder text = new StringBuilder();
                for (CartItemBackend item : holder.cartBackend.items) {
                    if (item.price == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(item.price.producer_address)) {
                        if (text.length() > 0) {
                            text.append("\n\n");
                        }
                        text.append(item.price.producer_address);
                    }
                    if (!TextUtils.isEmpty(item.price.importer_address)) {
                        if (text.length() > 0) {
                            text.append("\n\n");
                        }
                        text.append(item.price.importer_address);
                    }
                }
                new AlertDialog.Builder(holder.context)
                        .setMessage(text.toString())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }
            default:
                return;
        }
    }
}
