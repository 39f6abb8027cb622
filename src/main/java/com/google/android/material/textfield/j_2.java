package com.google.android.material.textfield;

import org.greenrobot.eventbus.EventBus;
import network.NetworkUtils;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.ProductShowcaseActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.WineryDetailsActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.ArrayList;

import app.analytics.EventTracker;
import filters.MainFilter;
import app.campaign2.ExploreHelper;
import app.checkout2.ShippingOptionsAdapter;
import app.checkout3.MerchantCartHolder;
import app.jobs.EditLabelTask;
import app.listeners2.TranslationOverlayActivity;
import app.solbenor.ReviewsAdapter;
import app.solbenor.WineryAdapter;
import camera.QuickCompareAdapter;
import app.ui.TasteProfileAdapter;
import app.ui.WineViewHolder;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import navigation.FriendProfileNavigator;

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
                // Clear all: every filter except the one the screen was opened for is emptied,
                // and the change is posted like any other filter change.
                FilterSelectActivity activity = (FilterSelectActivity) this.target;
                WineExplorerSearch search = activity.wineSearch;
                if (search != null) {
                    MainFilter mainFilter = activity.mainFilter;
                    if (!MainFilter.TYPE.equals(mainFilter)) {
                        search.setWine_types(new ArrayList<>());
                    }
                    if (!MainFilter.STYLE.equals(mainFilter)) {
                        search.setWine_style_ids(new ArrayList<>());
                    }
                    if (!MainFilter.FOOD.equals(mainFilter)) {
                        search.setFood_pairing_ids(new ArrayList<>());
                    }
                    search.setRegion_ids(new ArrayList<>());
                    search.setWine_years(new ArrayList<>());
                    search.setGrape_ids(new ArrayList<>());
                    search.setCountry_codes(new ArrayList<>());
                    search.setBottle_size_ids(new ArrayList<>());
                    search.setWsa(null);
                    search.setNatural(null);
                    EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(search));
                }
                activity.updateClearButtonVisibility();
                return;
            }
            case 12: {
                // "I have an account" opens sign-in; a successful sign-in (request 1) closes this
                // screen.
                ProductShowcaseActivity activity = (ProductShowcaseActivity) this.target;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.SHOWCASE_SCREEN_BUTTON_LOGIN);
                activity.startActivityForResult(new Intent(activity, SignInActivity.class), 1);
                return;
            }
            case 13: {
                // Facebook sign-in, alongside the Google button.
                SignInActivity activity = (SignInActivity) this.target;
                if (NetworkUtils.isOnline()) {
                    activity.eventTracker.trackEvent(EventTracker.EventName.SIGN_IN_BUTTON_FB);
                    activity.facebookButton.setEnabled(false);
                    activity.progressView.setVisibility(View.VISIBLE);
                    activity.facebookLoginHelper.logIn(activity, false);
                    return;
                }
                activity.showLoginError();
                return;
            }
            case 16: {
                ((TranslationOverlayActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 17: {
                // Manual matching: the scan is sent for matching and its entry opens, as on the
                // unusable-wine screen.
                UnmatchedPreviewActivity activity = (UnmatchedPreviewActivity) this.target;
                activity.jobManager.addJobInBackground(new EditLabelTask(activity.userVintage, false, true));
                FriendProfileNavigator.openUserVintage(activity, activity.userVintage.getLabelScan(), activity.userVintage, null, null);
                activity.supportFinishAfterTransition();
                return;
            }
            case 19: {
                ((WelcomebackActivity) this.target).startGoogleSignIn();
                return;
            }
            case 20: {
                // Email registration; a finished registration (request 1) closes this screen.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) this.target;
                Intent intent = new Intent(activity, CreateNewAccountActivity.class);
                intent.putExtra("with_animation", true);
                activity.startActivityForResult(intent, 1);
                return;
            }
            case 22: {
                // "Tell us what you like" opens the wine preferences.
                TasteProfileAdapter adapter = (TasteProfileAdapter) this.target;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                return;
            }
            case 23: {
                // The comment icon does what the rating's section does: open its comments.
                ((WineViewHolder) this.target).personalInfoSection.performClick();
                return;
            }
            case 25: {
                // The reviewer's picture does what a tap on the review does.
                ((ReviewsAdapter.ReviewViewHolder) this.target).itemView.performClick();
                return;
            }
            case 26: {
                // The winery's description opens the winery page.
                WineryAdapter adapter = (WineryAdapter) this.target;
                if (adapter.winery != null) {
                    Intent intent = new Intent(adapter.activity, WineryDetailsActivity.class);
                    intent.putExtra("winery_id", adapter.winery.getId());
                    adapter.activity.startActivity(intent);
                }
                return;
            }
            case 27: {
                // A compared scan is handed to the adapter's item listener.
                QuickCompareAdapter.QuickCompareViewHolder holder = (QuickCompareAdapter.QuickCompareViewHolder) this.target;
                QuickCompareAdapter adapter = (QuickCompareAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter != null && adapter.itemClickListener != null && position != -1) {
                    adapter.itemClickListener.onItemClick((AdapterView<?>) null, view, position, holder.getItemId());
                }
                return;
            }
            case 28: {
                // "More shipping options available": the hint row goes away.
                ShippingOptionsAdapter adapter = (ShippingOptionsAdapter) this.target;
                adapter.hasExtraRow = false;
                adapter.notifyDataSetChanged();
                return;
            }
            case 29: {
                // The merchant's terms open in the browser, like its imprint.
                MerchantCartHolder holder = (MerchantCartHolder) this.target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(holder.cartBackend.merchant.tos_url));
                holder.context.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
