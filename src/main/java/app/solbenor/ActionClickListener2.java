/*
 * Runs one of seven click actions, picked by an integer kind fixed at construction. Each action
 * casts the three stored objects to the types it needs. Kinds 0 to 5 each have their own branch,
 * and every other value, negatives included, falls to the voucher-code action. The caller must
 * pair each kind with objects of matching types, because a mismatch only throws a
 * ClassCastException when the view is clicked.
 */
package app.solbenor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;

import app.analytics.EventTracker;
import app.campaign2.VoucherCodeManager;
import app.checkout3.PromoCodeController;
import app.market2.RegionAdapter;
import app.shopping.ProfileAdapter;

import checkout.ui.IxdaTixFaqAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.views.FilterTabLayout;

import filters.FilterCategory;

import ixdatix.IxdaTixFaq;

import java.io.Serializable;

import vouchers.VoucherCodeAdapter;

/**
 * Click listener that runs one of several actions, chosen by {@code clickType}, on the target,
 * payload and extra it was created with.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 5 runs the default voucher branch.
     */
    public final int clickType;
    /**
     * Untyped arguments whose meaning depends on clickType; with kind 2, for example, they are the
     * promo controller, the scroll view and a context.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ActionClickListener2(int clickType, Object target, Object payload, Object extra) {
        this.clickType = clickType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (clickType) {
            case 0: {
                ((VintageDetailsAdapter) target).openBuyingOptions((Vintage) payload, (PriceAvailabilityBackend) extra);
                break;
            }
            case 1: {
                // Kind 1 logs the FAQ title as a signup action. It then opens the FAQ screen by
                // class name, passing the full FAQ list and the chosen entry so the screen
                // receives both.
                IxdaTixFaqAdapter faqAdapter = (IxdaTixFaqAdapter) target;
                IxdaTixFaq faq = (IxdaTixFaq) payload;
                IxdaTixFaqAdapter.IxdaTixFaqViewHolder holder = (IxdaTixFaqAdapter.IxdaTixFaqViewHolder) extra;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", faqAdapter.ixdaTixId, "Type", "Signup", "Page", "Price and payment", "Action", faq.title);
                Intent intent = new Intent();
                intent.setClassName(holder.itemView.getContext(), "com.soltator.elbevik.activities.IxdaTixFAQActivity");
                intent.putExtra("wine_club_id", faqAdapter.ixdaTixId);
                // The cast requires the adapter's items to be Serializable; otherwise this line
                // throws a ClassCastException.
                intent.putExtra("WINE_CLUB_FAQS", (Serializable) faqAdapter.items);
                intent.putExtra("SELECTED_WINE_CLUB_FAQ", faq);
                holder.itemView.getContext().startActivity(intent);
                break;
            }
            case 2: {
                // Kind 2 scrolls the promo frame to the top of the scroll view, swaps the add
                // button for the entry frame, and opens the keyboard on the code input.
                PromoCodeController promoController = (PromoCodeController) target;
                NestedScrollView scrollView = (NestedScrollView) payload;
                Context context = (Context) extra;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_FLOW_BUTTON_ADD_COUPON);
                int[] location = new int[2];
                int[] scrollLocation = new int[2];
                // The frame's on-screen y position, taken relative to the scroll view and added to its
                // current scroll, is used as the scroll offset.
                promoController.promoFrame.getLocationOnScreen(location);
                scrollView.getLocationOnScreen(scrollLocation);
                // Example: with scrollY 300, the frame at screen y 900 and the scroll view at
                // screen y 200, this calls scrollTo(0, 1000), which lines the frame's top up with
                // the view's top.
                scrollView.scrollTo(0, scrollView.getScrollY() + location[1] - scrollLocation[1]);
                promoController.addPromoCodeButton.setVisibility(View.GONE);
                promoController.enterPromoCodeFrame.setVisibility(View.VISIBLE);
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(promoController.promoCodeInput.getApplicationWindowToken(), 2, 0);
                // Focus is requested after the entry frame has been made visible.
                promoController.promoCodeInput.requestFocus();
                break;
            }
            case 3: {
                // Kind 3 logs that the club band was opened, along with its subscription and box
                // statuses, then opens subscription management for that club.
                ProfileAdapter profileAdapter = (ProfileAdapter) target;
                IxdaTix ixdaTix = (IxdaTix) payload;
                IxdaTixSubscriptionInfo subscriptionInfo = (IxdaTixSubscriptionInfo) extra;
                // The twelve slots hold six name-value pairs in order. A missing status, or a
                // missing box, stores null as the value instead of throwing.
                Serializable[] args2 = new Serializable[12];
                args2[0] = "Band type";
                args2[1] = "Wine Club";
                args2[2] = "Club ID";
                args2[3] = ixdaTix.id;
                args2[4] = "Subscription status";
                SubscriptionStatus subscriptionStatus = subscriptionInfo.status;
                args2[5] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                args2[6] = "Previous box status";
                IxdaTixBox ixdaTixBox = subscriptionInfo.boxPrevious;
                args2[7] = (ixdaTixBox == null || ixdaTixBox.status == null) ? null : ixdaTixBox.status.getTrackingName();
                args2[8] = "Next box status";
                IxdaTixBox ixdaTixBox2 = subscriptionInfo.boxNext;
                args2[9] = (ixdaTixBox2 == null || ixdaTixBox2.status == null) ? null : ixdaTixBox2.status.getTrackingName();
                args2[10] = "Action";
                args2[11] = "Open";
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, args2);
                // The intent is built from the fragment's context but started from the fragment's
                // activity.
                Intent subscriptionIntent = new Intent(profileAdapter.fragment.getContext(), IxdaTixSubscriptionManagementActivity.class);
                subscriptionIntent.putExtra("wine_club_id", ixdaTix.id);
                profileAdapter.fragment.getActivity().startActivity(subscriptionIntent);
                break;
            }
            case 4: {
                // Kind 4 looks up the row's item by the holder's current adapter position rather
                // than a stored index, then opens that region's detail screen.
                RegionAdapter regionAdapter = (RegionAdapter) target;
                RegionAdapter.SubRegionViewHolder holder2 = (RegionAdapter.SubRegionViewHolder) payload;
                View rowView = (ViewGroup) extra;
                RegionAdapter.RegionItem item = regionAdapter.getItem(holder2.getAdapterPosition());
                Intent regionIntent = new Intent(rowView.getContext(), RegionDetailActivity.class);
                regionIntent.putExtra("object_id", item.region.id);
                rowView.getContext().startActivity(regionIntent);
                break;
            }
            case 5: {
                // Kind 5 passes the tab layout, its filter category, the helper and the clicked
                // view to the static tab click handler.
                FilterTabLayout.onTabClick((FilterTabLayout) target, (FilterCategory) payload, (FilterTabLayout.IHelper) extra, view);
                break;
            }
            default: {
                // Any other kind sets the voucher active with false as the flag, logs a CTA click,
                // and rebinds the holder with the same voucher.
                VoucherCodeAdapter adapter = (VoucherCodeAdapter) target;
                VoucherCode voucherCode = (VoucherCode) payload;
                VoucherCodeAdapter.VoucherCodeHolder holder3 = (VoucherCodeAdapter.VoucherCodeHolder) extra;
                adapter.voucherCodeManager.setActiveVoucher(voucherCode, false);
                adapter.voucherCodeManager.logVoucherEvent(EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_ACTION, voucherCode, "Click CTA", null);
                adapter.bindVoucherCode(holder3, voucherCode);
                break;
            }
        }
    }
}
