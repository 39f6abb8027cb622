/*
 * Shows the empty-cart screen: it inflates the layout, makes the browse button log an analytics
 * event and open the market, and then passes the image, caption and button to
 * OrderUtils.setupViews with the flag true.
 */
package com.soltator.elbevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.campaign.OrderUtils;
import app.campaign2.CartRepository;

public class ShoppingCartEmptyFragment extends Fragment
{

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View v = layoutInflater.inflate(R.layout.fragment_shopping_cart_empty, viewGroup, false);
        ImageView bottle = v.findViewById(R.id.empty_cart_image);
        TextView caption = v.findViewById(R.id.info_text_view);
        TextView button = v.findViewById(R.id.go_to_text_view);
        // The listener is attached before setupViews runs, so the button already has its click
        // action when the helper configures it.
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                CartRepository.openMarket(getContext());
            }
        });
        OrderUtils.setupViews(getContext(), bottle, caption, button, true);
        return v;
    }
}
