/*
 * Binds three different layouts to one set of fields, with the variant recording which one. Only
 * the card layout (variant 0) can be built from an inflated view: bind looks up its required
 * children by ID and fails naming the first one missing, while the other two constructors take
 * ready views. getRoot then casts cardView or container back to that layout's root class.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.checkout.R;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.TextInputLayoutWithEditText;

import app.checkout.PaymentBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfo3dsBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final FrameLayout cardView;
    public final ViewGroup container;
    /**
     * Object because it holds a TextInputLayoutWithEditText in variant 0, a ShapeableImageView in
     * variant 1 and a PaymentBinding, which is not a View, in variant 2.
     */
    public final Object cardInfo;
    public final View deliveryAddress;
    public final View deliveryInstructions;
    public final View icon3dsView;
    public final TextView headingView;

    public CardInfo3dsBinding(
            CardView cardView,
            ConstraintLayout container,
            TextInputLayoutWithEditText cardInfo,
            TextInputLayoutWithEditText deliveryAddress,
            TextInputLayoutWithEditText deliveryInstructions,
            TextView headingView,
            ImageView icon3dsView
    ) {
        this.variant = 0;
        this.cardView = cardView;
        this.container = container;
        this.cardInfo = cardInfo;
        this.deliveryAddress = deliveryAddress;
        this.deliveryInstructions = deliveryInstructions;
        this.headingView = headingView;
        this.icon3dsView = icon3dsView;
    }

    /**
     * Checks the required children in layout order, nesting one level per view found, and builds a
     * variant 0 binding only when all eight exist. viewId holds the last ID tried, so on failure
     * it names the first missing view: if card_info is present but delivery_address_info is
     * absent, the exception message ends with the resource name of delivery_address_info.
     */
    public static CardInfo3dsBinding bind(View view) {
        int viewId = R.id.authentication_info_3ds_container;
        // findChildViewById searches the descendants of view, not view itself; a child of the
        // wrong widget class fails the cast with ClassCastException rather than the missing-view
        // exception.
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
        if (container != null) {
            viewId = R.id.card_info;
            TextInputLayoutWithEditText cardInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, viewId);
            if (cardInfo != null) {
                viewId = R.id.delivery_address_info;
                TextInputLayoutWithEditText deliveryAddress = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, viewId);
                if (deliveryAddress != null) {
                    viewId = R.id.delivery_and_payment_heading;
                    // The heading is required but not kept; only its presence is checked, and the
                    // same holds for edit_address below.
                    if ((TextView) ViewBindings.findChildViewById(view, viewId) != null) {
                        viewId = R.id.delivery_instructions;
                        TextInputLayoutWithEditText deliveryInstructions = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(view, viewId);
                        if (deliveryInstructions != null) {
                            viewId = R.id.edit_address;
                            if ((TextView) ViewBindings.findChildViewById(view, viewId) != null) {
                                viewId = R.id.heading_secure_payments;
                                TextView headingView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (headingView != null) {
                                    viewId = R.id.icon_3ds;
                                    ImageView icon3dsView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (icon3dsView != null) {
                                        // The root itself must be a CardView, which this cast
                                        // enforces.
                                        return new CardInfo3dsBinding((CardView) view, container, cardInfo,
                                                deliveryAddress, deliveryInstructions, headingView, icon3dsView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the ID.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variant 0 returns the CardView, variant 1 the ConstraintLayout in container, and any
        // other variant the ScrollView held in cardView.
        switch (variant) {
            case 0:
                return (CardView) this.cardView;
            case 1:
                return (ConstraintLayout) this.container;
            default:
                return (ScrollView) this.cardView;
        }
    }

    /**
     * Variant 1: the root is container; cardView holds a nested CardView, deliveryAddress a
     * Button, and cardInfo an image view.
     */
    public CardInfo3dsBinding(
            ConstraintLayout container,
            ShapeableImageView cardInfo,
            ImageView icon3dsView,
            CardView cardView,
            Button deliveryAddress,
            MixedCaseBottlesView deliveryInstructions,
            TextView headingView
    ) {
        this.variant = 1;
        this.container = container;
        this.cardInfo = cardInfo;
        this.icon3dsView = icon3dsView;
        this.cardView = cardView;
        this.deliveryAddress = deliveryAddress;
        this.deliveryInstructions = deliveryInstructions;
        this.headingView = headingView;
    }

    /**
     * Variant 2: cardView holds the root ScrollView, which fits the FrameLayout field because
     * ScrollView extends FrameLayout; deliveryAddress is a second ScrollView.
     */
    public CardInfo3dsBinding(
            ScrollView cardView,
            LinearLayout container,
            PaymentBinding cardInfo,
            ScrollView deliveryAddress,
            Button deliveryInstructions,
            LinearLayout icon3dsView,
            TextView headingView
    ) {
        this.variant = 2;
        this.cardView = cardView;
        this.container = container;
        this.cardInfo = cardInfo;
        this.deliveryAddress = deliveryAddress;
        this.deliveryInstructions = deliveryInstructions;
        this.icon3dsView = icon3dsView;
        this.headingView = headingView;
    }
}
