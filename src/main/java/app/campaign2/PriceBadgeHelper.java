/*
 * Decides which price badge a list item shows from an amount, the price it was discounted from and
 * the offer type. Both entry points reduce their input to those three values and call
 * bindDiscountBadge, which first hides both badges so a reused item never keeps a stale one. A
 * deal or agent badge with the rounded-down percentage appears only at 6% or more; a deal with no
 * former price gets an icon-only badge instead.
 */
package app.campaign2;
import androidx.core.content.ContextCompat;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Shows the "save x%" deal/agent discount badge for a {@link PriceAvailabilityResponse.Price} or
 * a {@link PriceAvailability}.
 */
public final class PriceBadgeHelper {

    /**
     * Applies the badge from a bare {@link PriceAvailabilityResponse.Price}.
     */
    public static void bindPrice(PriceAvailabilityResponse.Price price, ViewGroup container) {
        // price must not be null; its fields are passed through unchanged, nulls included.
        bindDiscountBadge(price.amount, price.discounted_from, price.type, container);
    }

    /**
     * Applies the badge from a {@link PriceAvailability}. A null availability or market price is a no-op.
     */
    public static void bindAvailability(PriceAvailability availability, ViewGroup container) {
        if (availability == null || availability.getMarketPrice() == null) {
            return;
        }
        bindDiscountBadge(availability.getMarketPrice().getAmount(),
                availability.getMarketPrice().getDiscounted_from(),
                availability.getMarketPrice().getType(), container);
    }

    public static void bindDiscountBadge(Float amount, Float discountedFrom,
            PriceAvailabilityType type, ViewGroup itemView) {
        BadgeViews badgeViews = findBadgeViews(itemView);
        DealBadgeViews dealBadgeViews = badgeViews.dealBadges;
        AgentBadgeViews agentBadgeViews = badgeViews.agentBadges;

        // Hide both badges first
        dealBadgeViews.container.setVisibility(View.GONE);
        agentBadgeViews.container.setVisibility(View.GONE);

        boolean showDiscount = false;
        // All three checks are needed before the Floats are unboxed; e.g. from 20.0 to 18.5 gives
        // 7.5%, floored to 7, which clears the 6% threshold, while 20.0 to 19.0 gives 5 and shows
        // nothing.
        if (amount != null && discountedFrom != null && discountedFrom > 0
                && discountedFrom > amount) {
            int percentage = discountPercent(discountedFrom, amount);
            if (percentage >= 6) {
                if (PriceAvailabilityType.xdo.equals(type)) {
                    showDiscount = true;
                    dealBadgeViews.container.setVisibility(View.VISIBLE);
                    dealBadgeViews.discountText.setText(String.format(dealBadgeViews.discountText
                                    .getResources().getString(R.string.save_x_percent_small),
                            percentage));
                } else if (PriceAvailabilityType.vc.equals(type)) {
                    showDiscount = true;

                    agentBadgeViews.container.setVisibility(View.VISIBLE);

                    // The format string is read through the deal text view's resources; only the
                    // format resource differs from the deal branch.
                    agentBadgeViews.discountText.setText(String.format(dealBadgeViews.discountText
                                    .getResources().getString(R.string.save_x_percent_small_white),
                            percentage));
                }
            }
        }

        // A deal with no former price, or one at zero or below, shows the badge with the
        // handpicked icon and no text; a deal whose discount fell under 6% shows no badge at all.
        if (!showDiscount && PriceAvailabilityType.xdo.equals(type) &&
                (discountedFrom == null || discountedFrom <= 0)) {
            dealBadgeViews.container.setVisibility(View.VISIBLE);

            dealBadgeViews.discountText.setText("");
            dealBadgeViews.discountText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(dealBadgeViews.discountText.getContext(),
                            R.drawable.handpicked_offer_badge), null, null, null);
        } else {

            // Any other case clears an icon that a previous bind may have left on the reused text
            // view.
            dealBadgeViews.discountText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
        }
    }

    public static int discountPercent(float discountedFrom, float amount) {
        // Rounded down: from 40 to 30 gives 100 × 10 / 40 = 25.
        return (int) Math.floor(100 * ((discountedFrom - amount) / discountedFrom));
    }

    /**
     * Looks the four views up on each call; the item layout must contain all of them or the
     * visibility calls fail on null.
     */
    public static BadgeViews findBadgeViews(ViewGroup itemView) {
        Group agent = itemView.findViewById(R.id.price_agent_group);
        SpannableTextView agentDiscountText = itemView.findViewById(R.id.price_agent_discount_text);
        Group offer = itemView.findViewById(R.id.offer_group);
        SpannableTextView discountText = itemView.findViewById(R.id.deal_discount_text);

        return new BadgeViews(new DealBadgeViews(offer, discountText), new AgentBadgeViews(agent, agentDiscountText));
    }

    /**
     * Hides the deal and agent badges.
     */
    public static void hideBadges(ViewGroup container) {
        // Unlike bindDiscountBadge this leaves the deal icon and texts untouched; only visibility
        // changes.
        BadgeViews badgeViews = findBadgeViews(container);
        badgeViews.dealBadges.container.setVisibility(View.GONE);
        badgeViews.agentBadges.container.setVisibility(View.GONE);
    }

    /**
     * Pairs the deal and agent badge views found in one item.
     */
    public static final class BadgeViews {
        public final DealBadgeViews dealBadges;
        public final AgentBadgeViews agentBadges;

        public BadgeViews(DealBadgeViews dealBadges, AgentBadgeViews agentBadges) {
            this.dealBadges = dealBadges;
            this.agentBadges = agentBadges;
        }
    }

    public static final class DealBadgeViews {
        public final Group container;
        public final SpannableTextView discountText;

        public DealBadgeViews(Group container, SpannableTextView discountText) {
            this.container = container;
            this.discountText = discountText;
        }
    }


    public static final class AgentBadgeViews {
        public final Group container;
        public final SpannableTextView discountText;

        public AgentBadgeViews(Group container, SpannableTextView discountText) {
            this.container = container;
            this.discountText = discountText;
        }
    }
}
