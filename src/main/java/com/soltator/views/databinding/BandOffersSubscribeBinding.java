/*
 * Binds the band_offers_subscribe layout: a CardView root holding texts, an envelope image, an
 * email input field, a subscribe button and two constraint barriers. The inflate overloads produce
 * the tree and pass it to bind. bind looks up eight children in a fixed order and builds the
 * binding only when all of them exist. Otherwise it throws an exception naming the first missing
 * id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BandOffersSubscribeBinding implements ViewBinding {
    /**
     * A Barrier is a ConstraintLayout helper that sits in the view tree with its own id, so the
     * same child search finds it as finds the visible views.
     */
    public final Barrier confirmBarrier;
    public final TextView confirmation;
    public final ImageView envelopeFront;
    public final TextView flavorText;
    public final TextView mainText;
    public final Barrier subscribeBarrier;
    public final Button subscribeButton;
    /**
     * Typed as the custom input component from the designcomponents package; the lookup casts
     * straight to that type, so a view of another class under user_email fails with a
     * ClassCastException.
     */
    public final CustomTextInputFieldWithError userEmail;
    /**
     * The CardView root is cast rather than searched, and getRoot returns it.
     */
    private final CardView rootView;

    private BandOffersSubscribeBinding(CardView rootView, Barrier confirmBarrier, TextView confirmation, ImageView envelopeFront, TextView flavorText, TextView mainText, Barrier subscribeBarrier, Button subscribeButton, CustomTextInputFieldWithError userEmail) {
        this.rootView = rootView;
        this.confirmBarrier = confirmBarrier;
        this.confirmation = confirmation;
        this.envelopeFront = envelopeFront;
        this.flavorText = flavorText;
        this.mainText = mainText;
        this.subscribeBarrier = subscribeBarrier;
        this.subscribeButton = subscribeButton;
        this.userEmail = userEmail;
    }

    @Override // s4.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent and no attachment; the caller adds the returned root
     * where needed.
     */
    public static BandOffersSubscribeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BandOffersSubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's own root, which bind needs. Attaching
        // happens separately below, only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.band_offers_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BandOffersSubscribeBinding bind(View rootView) {
        // id is reassigned before each search. For example, with everything present up to
        // subscribe_button but user_email missing, the exception below reports R.id.user_email.
        int id = R.id.confirm_barrier;
        Barrier confirmBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.confirm_barrier);
        if (confirmBarrier != null) {
            id = R.id.confirmation;
            TextView confirmation = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmation);
            if (confirmation != null) {
                id = R.id.envelope_front;
                ImageView envelopeFront = (ImageView) ViewBindings.findChildViewById(rootView, R.id.envelope_front);
                if (envelopeFront != null) {
                    id = R.id.flavor_text;
                    TextView flavorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.flavor_text);
                    if (flavorText != null) {
                        id = R.id.main_text;
                        TextView mainText = (TextView) ViewBindings.findChildViewById(rootView, R.id.main_text);
                        if (mainText != null) {
                            id = R.id.subscribe_barrier;
                            Barrier subscribeBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.subscribe_barrier);
                            if (subscribeBarrier != null) {
                                id = R.id.subscribe_button;
                                Button subscribeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.subscribe_button);
                                if (subscribeButton != null) {
                                    id = R.id.user_email;
                                    CustomTextInputFieldWithError userEmail = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, R.id.user_email);
                                    if (userEmail != null) {
                                        // All eight children were found; the cast makes a root
                                        // other than a CardView fail with a ClassCastException.
                                        return new BandOffersSubscribeBinding((CardView) rootView, confirmBarrier, confirmation, envelopeFront, flavorText, mainText, subscribeBarrier, subscribeButton, userEmail);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message carries the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
