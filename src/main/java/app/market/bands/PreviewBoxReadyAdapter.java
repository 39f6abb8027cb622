/*
 * Shows a single preview card of a mixed case's bottles in a list section, present only while
 * showPreview is true. newViewHolder inflates the layout and checks that each required child
 * exists. It wraps them in a binding and a holder, then attaches one click dispatcher tied to this
 * adapter. bindViewHolder reads mixedCase and bottleQuantity at bind time and hands the derived
 * bottles to the bottles view, so changes to those public fields appear on the next bind.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import app.campaign.MixedCaseBinder;
import app.checkout2.ClickDispatcher;
import app.market2.IxdaTixSubscriptionAdapter;
import androidx.viewbinding.ViewBindings;
import app.views.binding.CardInfo3dsBinding;

public final class PreviewBoxReadyAdapter extends BaseDataBinder {
    /**
     * The constructor passes the management activity here, so that activity type must implement
     * this callback interface for the assignment to compile.
     */
    public final IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback listener;
    /**
     * Starts false by Java default, so getItemCount reports no rows until this is set to true.
     */
    public boolean showPreview;
    /**
     * Defaults to SIX and is passed along with the bottles on every bind.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
    /**
     * The reference is final and created empty here; bindViewHolder reads whatever this object
     * holds at the moment of binding.
     */
    public final MixedCase mixedCase = new MixedCase();

    public PreviewBoxReadyAdapter(AdapterListener config, IxdaTixSubscriptionManagementActivity2 listener) {
        super(config);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The section has at most one row: for example, showPreview true gives 1, and false gives
        // 0, which hides the card.
        return (showPreview) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_box_ready_binder, parent, false);
        // Each required child is looked up in turn; the first missing one is reported below
        int id = R.id.background;
        ShapeableImageView background = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.being_prepared;
            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.bottom_mask;
                ImageView bottomMask = (ImageView) ViewBindings.findChildViewById(view, id);
                if (bottomMask != null) {
                    id = R.id.card_view;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardView != null) {
                        id = R.id.go_to_your_orders;
                        Button goToYourOrders = (Button) ViewBindings.findChildViewById(view, id);
                        if (goToYourOrders != null) {
                            id = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) ViewBindings.findChildViewById(view, id);
                            if (mixedCaseView != null) {
                                id = R.id.we_will_notify_you_header;
                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.your_club_delivery_heading;
                                    TextView yourClubDeliveryHeading = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (yourClubDeliveryHeading != null) {
                                        // The inflated root is cast directly, so the layout's root
                                        // must be a ConstraintLayout or this throws
                                        // ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // The being_prepared and we_will_notify_you_header
                                        // TextViews are only checked for presence above and are
                                        // not passed into the binding.
                                        CardInfo3dsBinding binding = new CardInfo3dsBinding(root, background, bottomMask, cardView, goToYourOrders, mixedCaseView, yourClubDeliveryHeading);
                                        PreviewBoxReadyViewHolder viewHolder = new PreviewBoxReadyViewHolder(binding);
                                        ((Button) viewHolder.binding.deliveryAddress).setOnClickListener(new ClickDispatcher(this, 28));
                                        return viewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and id still holds the id that failed. For
        // example, if card_view is absent, background, being_prepared and bottom_mask passed, id
        // is R.id.card_view, and the message names card_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder only returns PreviewBoxReadyViewHolder; position is
        // unused since there is a single row.
        PreviewBoxReadyViewHolder previewBoxReadyViewHolder = (PreviewBoxReadyViewHolder) holder;
        MixedCaseBottlesView bottlesView = (MixedCaseBottlesView) previewBoxReadyViewHolder.binding.deliveryInstructions;
        bottlesView.setBottles(MixedCaseBinder.getBottles(mixedCase), bottleQuantity);
    }

    public static final class PreviewBoxReadyViewHolder extends RecyclerView.ViewHolder {
        public final CardInfo3dsBinding binding;

        public PreviewBoxReadyViewHolder(CardInfo3dsBinding binding) {
            // The binding's root becomes the holder's itemView.
            super((ConstraintLayout) binding.getRoot());
            this.binding = binding;
        }
    }
}
