/*
 * Supplies the RecyclerView row for a subscription's mixed case. onCreateViewHolder inflates the
 * layout, checks that each required child view exists and wires the three buttons to click
 * listeners that take this band as their target. onBindViewHolder fills in the bottles and, for a
 * shipped previous box, replaces the title and message. The fields, set from outside before
 * binding, carry the case, the bottle quantity and the subscription info that binding reads.
 * subscriptionInfo and its boxPrevious must be set before the first bind, because binding reads
 * boxPrevious.status with no null check.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout3.DispatchClickListener;
import app.market2.IxdaTixSubscriptionAdapter;
import bindings.WineClubMixedCasesBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

import app.base.AdapterListener;
import binders.BaseDataBinder;

import app.market.ClickDispatcher;

import app.campaign.MixedCaseBinder;

import androidx.viewbinding.ViewBindings;

/**
 * Binds the mixed-case card on the subscription management screen. onBindViewHolder casts listener
 * to IxdaTixSubscriptionManagementActivity2, so the callback passed in must be that activity.
 */
public final class MixedCaseBand extends BaseDataBinder {
    /**
     * Context for starting activities; BandClickListener kind 0 reads it to open order history.
     */
    public FragmentActivity activity;
    /**
     * Passed with the bottles to the bottles view on every bind; defaults to six.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
    public long boxId;
    public long clubId;
    /**
     * Set once in the constructor; binding casts it back to the management activity to ask whether
     * shipments exist.
     */
    public final IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback listener;
    public MixedCase mixedCase = new MixedCase();
    public String lastTitle;
    /**
     * When true getItemViewType reports 1, otherwise 0.
     */
    public boolean useAltViewType;
    public IxdaTixSubscriptionInfo subscriptionInfo;
    /** Set once the previous box's wines are filled in. */
    public boolean loaded;

    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final WineClubMixedCasesBinding binding;

        public MixedCaseViewHolder(WineClubMixedCasesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The first activity argument becomes the launch context and the second becomes the callback,
     * and both are typed as the management activity.
     */
    public MixedCaseBand(AdapterListener adapterListener, IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2, IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionCallback) {
        super(adapterListener);
        this.activity = ixdaTixSubscriptionManagementActivity2;
        this.listener = ixdaTixSubscriptionCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MixedCaseViewHolder mixedCaseViewHolder = (MixedCaseViewHolder) viewHolder;
        // Bottles are set on every bind, before the status check, so the case contents are shown
        // whatever the box status is.
        mixedCaseViewHolder.binding.mixedCaseView.setBottles(MixedCaseBinder.getBottles(this.mixedCase), this.bottleQuantity);
        // Only a SHIPPED previous box changes the texts here; for other statuses this method
        // leaves the title and message untouched.
        if (BoxStatus.SHIPPED.equals(this.subscriptionInfo.boxPrevious.status)) {
            mixedCaseViewHolder.binding.title.setText(R.string.on_their_way_to_you);
            mixedCaseViewHolder.binding.message.setText(R.string.box_status_on_their_way_to_you_message);
            // Only a shipped previous box with shipments swaps the buttons: the contents button goes
            // and tracking shows.
            if (((IxdaTixSubscriptionManagementActivity2) this.listener).hasShipments()) {
                mixedCaseViewHolder.binding.whatsInTheCase.setVisibility(View.GONE);
                mixedCaseViewHolder.binding.trackYourOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getItemViewType() {
        return this.useAltViewType ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflates without attaching, as RecyclerView requires; the parent only supplies layout
        // params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wine_club_mixed_cases, viewGroup, false);
        // i holds the id being checked, so the exception at the end names the first missing view;
        // for example a layout without track_your_order fails with that resource name.
        int i = R.id.background;
        // Background, mask, card and barrier are only checked for presence and are not kept in the
        // binding.
        if ((ShapeableImageView) ViewBindings.findChildViewById(inflate, i) != null) {
            i = R.id.bottom_mask;
            if ((ImageView) ViewBindings.findChildViewById(inflate, i) != null) {
                i = R.id.card_view;
                if ((CardView) ViewBindings.findChildViewById(inflate, i) != null) {
                    i = R.id.go_to_my_orders;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, i);
                    if (button != null) {
                        i = R.id.message;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseBottlesView = (MixedCaseBottlesView) ViewBindings.findChildViewById(inflate, i);
                            if (mixedCaseBottlesView != null) {
                                i = R.id.title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView2 != null) {
                                    i = R.id.top_button_barrier;
                                    if ((Barrier) ViewBindings.findChildViewById(inflate, i) != null) {
                                        i = R.id.track_your_order;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                        if (textView3 != null) {
                                            i = R.id.whats_in_the_case;
                                            Button button2 = (Button) ViewBindings.findChildViewById(inflate, i);
                                            if (button2 != null) {
                                                // The binding keeps the root plus both buttons, the
                                                // message, the bottles view, the title and the
                                                // tracking text.
                                                MixedCaseViewHolder mixedCaseViewHolder = new MixedCaseViewHolder(new WineClubMixedCasesBinding((ConstraintLayout) inflate, button, textView, mixedCaseBottlesView, textView2, textView3, button2));
                                                // Each button gets a listener from a different
                                                // dispatcher class keyed by an integer, and each
                                                // integer must select a case in that class that
                                                // expects this band as its target.
                                                mixedCaseViewHolder.binding.whatsInTheCase.setOnClickListener(new ClickDispatcher(this, 4));
                                                mixedCaseViewHolder.binding.trackYourOrder.setOnClickListener(new DispatchClickListener(this, 24));
                                                mixedCaseViewHolder.binding.goToMyOrders.setOnClickListener(new BandClickListener(this, 0));
                                                return mixedCaseViewHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent, so a layout mismatch fails at creation
        // rather than at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
