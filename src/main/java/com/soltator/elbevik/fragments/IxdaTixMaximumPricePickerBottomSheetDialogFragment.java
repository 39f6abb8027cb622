/*
 * Bottom sheet that lets the user pick a club's maximum price. onCreate reads the club id and
 * subscription info from the arguments and dismisses at once when offline. setupDialog inflates
 * the sheet, asks the REST service for all clubs, and fills the price pickers, shipping line and
 * description from the club whose id matches; any other outcome dismisses the sheet. A
 * BottomSheetCallback dismisses the fragment when the sheet is swiped hidden. onDetach starts a
 * one-off background task when the host activity holds both a club and subscription info.
 */
package com.soltator.elbevik.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.analytics.EventTracker;
import app.checkout3.IxdaTixViews;
import app.market.ClickDispatcher;
import app.net.interceptors.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import tasks.DetachRunnable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reporting.ErrorReporter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import network.NetworkUtils;

/**
 * Bottom sheet for choosing a wine club's maximum price. It loads all clubs and shows the price
 * options of the one whose id is ixdaTixId.
 */
public class IxdaTixMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read from "wine_club_id" in onCreate and compared with each returned club's id to choose the
     * club to show.
     */
    public long ixdaTixId;
    /**
     * Read from the arguments in onCreate. It seeds the preselected price option and feeds the
     * analytics event at the end of setupDialog, which reads its status fields without a null
     * check, so it must be non-null by then.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public IxdaTixOptions clubOptions;
    /**
     * Registered on the sheet's BottomSheetBehavior in setupDialog. Swiping the sheet fully hidden
     * dismisses the fragment, and the isAdded check keeps dismiss from running once the fragment
     * is no longer attached.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(final View bottomSheet, final int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isAdded()) {
                dismiss();
            }
        }

        @Override
        public void onSlide(final View bottomSheet, final float slideOffset) {
            // Not used
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);

        // getArguments() is not null-checked, so the fragment must be created with arguments. A
        // missing "wine_club_id" key yields 0, which matches only a club whose id is 0.
        ixdaTixId = getArguments().getLong("wine_club_id");
        subscriptionInfo = (IxdaTixSubscriptionInfo) getArguments().getSerializable("wine club sub info");

        /* Check if we are connected to the network */
        if (!NetworkUtils.isConnected()) {
            // The state-loss variant lets the dismiss commit even if the host has already saved
            // its state. onCreate still runs to its end after this.
            CoreApplication.showNoInternetSnackbar(getActivity());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The cast requires a IxdaTixSubscriptionManagementActivity host. Any other host, or
            // no activity, throws, the exception is swallowed and the background task is skipped.
            IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity) getActivity();
            if (activity.ixdaTix != null && activity.subscriptionInfo != null) {
                // A new single-thread executor runs the task once; shutdown() lets that task
                // finish and refuses any new ones.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DetachRunnable(activity, 28));
                executor.shutdown();
            }
        } catch (final Exception e) {}
    }

    /**
     * setupDialog is a restricted support-library API, hence the lint suppression. The view, the
     * network request and the sheet callback are all set up here when the dialog is created.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent and handed to the dialog. The dialog places it inside the bottom
        // sheet container that is looked up further down.
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_wine_club_maximum_price_picker, null);
        dialog.setContentView(contentView);

        ContentLoadingProgressBar progressBar = contentView.findViewById(R.id.progress_bar);
        ViewGroup nestedScrollView = contentView.findViewById(R.id.nested_scroll_view);
        View donePriceButton = contentView.findViewById(R.id.done);

        donePriceButton.setOnClickListener(new ClickDispatcher(this, 13));

        SessionManager.getInstance();
        // Fetches every club for the session's state code and acquisition source asynchronously.
        // The progress bar stays until the callback hides it on success.
        SessionManager.getRestService().getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource).enqueue(new Callback<List<IxdaTix>>() {
            @Override
            public void onResponse(Call<List<IxdaTix>> call, Response<List<IxdaTix>> response) {
                // The response can arrive after the fragment has been removed. Touching its views
                // or dismissing at that point would act on a detached fragment, so the result is
                // dropped.
                if (!isAdded()) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    for (IxdaTix ixdaTix : response.body()) {
                        // Only the club matching ixdaTixId is shown. A failed response, a null
                        // body or no matching id falls through to dismiss.
                        if (ixdaTixId == ixdaTix.id) {

                            // Index of the option that matches the current subscription, passed on
                            // so the picker opens with that option selected.
                            int selectedIndex = IxdaTixViews.findSelectedOptionIndex(ixdaTix, subscriptionInfo);

                            // Builds the price picker views inside the scroll view from this
                            // club's options. The listener object is given this fragment and the
                            // matched club.
                            IxdaTixViews.setupPricePickers(nestedScrollView, ixdaTix.options, selectedIndex, new com.facebook.appevents.codeless.a_2(9, IxdaTixMaximumPricePickerBottomSheetDialogFragment.this, ixdaTix));
                            nestedScrollView.setVisibility(View.VISIBLE);

                            TextView shipping = contentView.findViewById(R.id.maximum_price_shipping);
                            // The free-shipping line appears only when the club's discount summary
                            // reports free shipping. Otherwise GONE removes it from the layout.
                            if (IxdaTixViews.computeDiscountSummary(ixdaTix).freeShipping) {
                                shipping.setVisibility(View.VISIBLE);
                                shipping.setText(IxdaTixViews.getShippingLabelRes());
                            } else {
                                shipping.setVisibility(View.GONE);
                            }

                            TextView description = (TextView) contentView.findViewById(R.id.maximum_price_container_description);
                            IxdaTixViews.bindBottleInterval(description, R.string.wine_club_price_description, ixdaTix);

                            // The progress bar is hidden only on this success path. Every other
                            // outcome dismisses the sheet.
                            progressBar.hide();

                            // Returning here skips the dismiss() after the loop. The first
                            // matching club is therefore used, and any later club with the same id
                            // is ignored.
                            return;
                        }
                    }
                }

                dismiss();
            }

            @Override
            public void onFailure(Call<List<IxdaTix>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A network or conversion failure closes the sheet, as an unmatched response does.
                dismiss();
            }
        });

        // The content view's parent is the sheet container set up by the dialog. If
        // BottomSheetBehavior.from throws, the error is reported instead of crashing, and the
        // sheet is left without the hide-to-dismiss callback.
        try {
            ViewParent viewParent = contentView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) viewParent);
            behavior.addBottomSheetCallback(bottomSheetCallback);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }

        /* Analytics */
        EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_SHOW,
                "Club ID", ixdaTixId,                                                                  /* ID for the Wine Club */
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Price options");

    }
}
