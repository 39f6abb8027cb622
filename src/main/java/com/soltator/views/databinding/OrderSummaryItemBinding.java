/*
 * Binds order_summary_item, a LinearLayout row with description, multiplication and quantity
 * TextViews and a FancyPriceView price. Both inflate overloads end in the three-argument form,
 * which inflates the layout, adds it to the parent only when asked, and calls bind. bind looks up
 * description, multiplication, price and quantity in that order. It returns a binding only when
 * all four are found and otherwise throws naming the first missing id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class OrderSummaryItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView description;

    public final TextView multiplication;

    /**
     * A custom view class; the layout must declare a FancyPriceView or a subclass under this id,
     * or the cast in bind throws.
     */
    public final FancyPriceView price;

    public final TextView quantity;

    private OrderSummaryItemBinding(LinearLayout rootView, TextView description,
                                    TextView multiplication, FancyPriceView price, TextView quantity) {
        this.rootView = rootView;
        this.description = description;
        this.multiplication = multiplication;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderSummaryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderSummaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root while still using the
        // parent's layout params.
        View root = inflater.inflate(R.layout.order_summary_item, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderSummaryItemBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // If both multiplication and quantity are missing, id is R.id.multiplication when the
        // block exits, so that id is reported.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.multiplication;
            TextView multiplication = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiplication == null) {
                break missingId;
            }

            id = R.id.price;
            // A wrong view class here gives ClassCastException rather than the missing-view error.
            FancyPriceView price = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new OrderSummaryItemBinding((LinearLayout) rootView, description, multiplication,
                    price, quantity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
