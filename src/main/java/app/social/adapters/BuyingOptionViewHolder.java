/*
 * Holds the views of one buying-option row of a RecyclerView list, plus a rounded-corner Picasso
 * transformation made for that row. The constructor first sets up the item view through super. It
 * then builds the transformation from that view's context and looks up each child view once by id,
 * so binding code can fill them without searching the view tree again.
 */
package app.social.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.FancyPriceView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

public final class BuyingOptionViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Picasso transformation with 5 dp rounded corners and a 1 dp border in the glass_backdrop
     * color. It is built once per holder and is meant for image requests shown in this row.
     */
    public final Transformation backdrop;
    public final View shoppingCartContainer;
    public final View priceAgentContainer;
    public final ImageView blueArrow;
    public final TextView nowPercentageLower;
    public final ImageView merchantLogo;
    public final FancyPriceView buyButton;
    public final TextView alternateVintage;
    public final TextView priceMessage;
    public final TextView soldBy;
    public final View locationContainer;
    public final TextView location;
    public final TextView merchantDescription;
    public final View alternateVintageMessageContainer;
    public final ImageView percentageBadge;
    public final TextView soltatorPriceAgent;
    public final View grapevineBright;

    public BuyingOptionViewHolder(ViewGroup container, Wine input)
    {
        super(android.support.v4.media.d_2.h(container, R.layout.buying_option_vc_item, container, false));
        // The border color is resolved through itemView's context, so these builder steps have to
        // run after the super call that sets itemView.
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.cornerRadiusDp(5.0F);
        builder.borderColor(ContextCompat.getColor(this.itemView.getContext(), R.color.glass_backdrop));
        builder.borderWidthDp(1.0F);
        backdrop = builder.build();
        // findViewById returns null when the layout has no view with that id. Each public field
        // can therefore be null if the layout drops an id, and callers read these fields directly.
        shoppingCartContainer = itemView.findViewById(R.id.wines_from_merchant_exist_in_shopping_cart_container);
        priceAgentContainer = itemView.findViewById(R.id.price_agent_container);
        blueArrow = itemView.findViewById(R.id.blue_arrow);
        nowPercentageLower = itemView.findViewById(R.id.now_percentage_lower);
        merchantLogo = itemView.findViewById(R.id.merchant_logo);
        // The result is cast to FancyPriceView when it is assigned, so the vc_buy_button element
        // in the layout must be of that type, or construction throws ClassCastException.
        buyButton = itemView.findViewById(R.id.vc_buy_button);
        alternateVintage = itemView.findViewById(R.id.vc_alternate_vintage);
        priceMessage = itemView.findViewById(R.id.vc_price_message);
        soldBy = itemView.findViewById(R.id.vc_sold_by);
        locationContainer = itemView.findViewById(R.id.vc_location_container);
        location = itemView.findViewById(R.id.vc_location);
        merchantDescription = itemView.findViewById(R.id.vc_merchant_description);
        // Looked up but not kept
        TextView textView = itemView.findViewById(R.id.cart_wine_count);
        alternateVintageMessageContainer = itemView.findViewById(R.id.alternate_vintage_price_message_container);
        percentageBadge = itemView.findViewById(R.id.percentage_badge);
        soltatorPriceAgent = itemView.findViewById(R.id.soltator_price_agent);
        grapevineBright = itemView.findViewById(R.id.grapevine_bright);
    }
}
