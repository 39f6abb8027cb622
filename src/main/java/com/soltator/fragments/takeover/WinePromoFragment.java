/*
 * Shows a full-screen promotion for one wine, built from the banner passed in the arguments.
 * onCreateView sorts the banner's cards and takes the first one. It reloads that card's vintage
 * from the local database and requires the card to carry a positive price for that vintage id;
 * otherwise it finishes the host activity. On success it fills texts, rating, bottle image and
 * prices, and starts background work for either the offer badge or the pairings list.
 * openDestination then reuses the vintage, userVintage and bottleView fields set during
 * onCreateView to open the wine's detail screen.
 */
package com.soltator.fragments.takeover;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import comparators.CardOrderComparator;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.databasemanager.othermodels.Deal;
import com.soltator.databasemanager.othermodels.PromoPageInformation;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.Card;
import com.soltator.models.BannerType;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.SpannableTextView;
import java.util.Collections;
import java.util.List;

import app.checkout3.DispatchingClickListener;

import app.campaign2.BandSource;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.campaign2.ViewTextUtils;

import app.ui.VintageListAdapter;

import app.database.DatabaseHelper;

import app.dispatch2.BackgroundTaskRunnable;
import app.dispatch2.DispatchRunnable;

import locale.LocaleProvider;

import soltator.web.app.R;

public class WinePromoFragment extends BaseFragment {

    /**
     * Kept as a field so openDestination can hand it to the launcher as the shared view.
     */
    public ImageView bottleView;
    public Banner serverBanner;
    /**
     * The locally stored copy loaded by id, not the card's parsed object; it stays null when the
     * card has no vintage or none is stored locally.
     */
    public Vintage vintage;
    /**
     * Set only when the card carries a user vintage; otherwise it stays null and is passed to the
     * launcher as is.
     */
    public UserVintageBackend userVintage;

    @Override public final String getActionName() {
        return "Open wine";
    }

    @Override public final BannerType getBannerType() {
        return BannerType.WINE_PROMO;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_promo, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.header_message);
        TextView tv_note = (TextView) view.findViewById(com.facebook.R.id.message);
        TextView tv_conditions_note = (TextView) view.findViewById(R.id.conditions_message);
        TextView tv_rating = (TextView) view.findViewById(R.id.rating);
        bottleView = (ImageView) view.findViewById(R.id.bottle);
        ViewGroup badgeContainer = (ViewGroup) view.findViewById(R.id.discount_badge_container);
        IndicatorRatingBar ratingBar = (IndicatorRatingBar) view.findViewById(R.id.star_rating_with_note);
        TextView tv_name = (TextView) view.findViewById(R.id.wine_heading);
        TextView tv_winery = (TextView) view.findViewById(R.id.wine_sub_heading);
        FancyPriceView priceView = (FancyPriceView) view.findViewById(R.id.price);
        TextView tv_normal_price = (TextView) view.findViewById(R.id.discount_from);
        TextView tv_badge_note = (TextView) view.findViewById(R.id.note);
        SpannableTextView tv_manager = (SpannableTextView) view.findViewById(R.id.manager);
        View viewGoToWine = (View) view.findViewById(R.id.view2);
        LinearLayout wineParingsLayout = (LinearLayout) view.findViewById(R.id.review_container);
        View reviewProgress = view.findViewById(R.id.review_progress);

        // appBanner is dereferenced (appBanner.messages) on the success path, so it must be
        // present whenever a priced card is shown.
        TakeoverBanner appBanner = (TakeoverBanner) getArguments().getSerializable("takeover_banner");
        serverBanner = (Banner) getArguments().getSerializable("server_banner");
        if (serverBanner != null) {
            List<Card> cards = serverBanner.getCards();
            Card card = null;
            if (cards != null && !cards.isEmpty()) {
                // Sorts the banner's own list in place, so the new order stays on serverBanner;
                // only the first card after sorting is shown and the rest are ignored.
                Collections.sort(cards, new CardOrderComparator(1));
                card = cards.get(0);
            }
            if (card != null) {
                if (card.user_vintage != null) {
                    userVintage = card.user_vintage;
                }
                // A user vintage's nested vintage takes precedence over the card's plain vintage.
                Vintage cardVintage = card.user_vintage != null ? card.user_vintage.vintage : card.vintage;
                // BannerAdapter passes each card's vintage or user vintage to save helpers while
                // parsing; if no row with this id is found, vintage is null and control falls
                // through to the finish call below.
                vintage = cardVintage == null ? null
                        : DatabaseHelper.getVintageDao().load(cardVintage.getId());
                if (vintage != null) {
                    // Prices are keyed by vintage id; a card without an entry for this id is not
                    // shown.
                    if (card.price != null && card.price.vintages != null && card.price.vintages
                            .containsKey(vintage.getId())) {

                        final PriceAvailabilityBackend priceAvailability = card.price.vintages.get(vintage.getId());
                        // A missing price or an amount of zero or less counts as unavailable: the
                        // activity finishes and the inflated but unbound view is returned.
                        if (priceAvailability == null || priceAvailability.price == null
                                || priceAvailability.price.amount <= 0) {
                            getActivity().supportFinishAfterTransition();
                            return view;
                        }

                        bindButtons(view, appBanner, serverBanner);

                        // With an empty card message the header keeps the text from the layout.
                        if (!TextUtils.isEmpty(card.message)) {
                            ViewTextUtils.setText(tv_title, card.message);
                        }

                        TakeoverMessage message = null;
                        if (appBanner.messages != null && !appBanner.messages.isEmpty()) {
                            // The first message whose type equals the card type's string is used;
                            // a null card type never matches, so both texts end up hidden.
                            for (TakeoverMessage msg : appBanner.messages) {
                                // Get the correct message per card type.
                                if (card.cardType != null && card.cardType.toString().equals(msg.type)) {
                                    message = msg;
                                    break;
                                }
                            }
                        }
                        if(message != null){
                            // Subheader and kicker are hidden independently, each only when its
                            // own field is empty.
                            if (!TextUtils.isEmpty(message.subheader)) {
                                ViewTextUtils.setText(tv_note, message.subheader);
                            } else {
                                tv_note.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(message.kicker)) {
                                ViewTextUtils.setText(tv_conditions_note, message.kicker);
                            } else {
                                tv_conditions_note.setVisibility(View.GONE);
                            }
                        } else {
                            tv_note.setVisibility(View.GONE);
                            tv_conditions_note.setVisibility(View.GONE);
                        }

                        // Only a BEST_SOLTATOR_DEAL card shows the offer-title badge, and only when
                        // every step from metadata down to offer_title is present. Every other
                        // card type loads into the pairings layout instead.
                        if (card.cardType != null && "BEST_SOLTATOR_DEAL".equals(card.cardType.toString())) {
                            Card.Metadata metadata = card.metadata;

                            if (metadata != null) {
                                CheckoutPriceBackend checkoutPrice = metadata.checkout_price;
                                if (checkoutPrice != null) {
                                    Deal deal = checkoutPrice.deal;
                                    if (deal != null) {
                                        PromoPageInformation promoPageInformation = deal.promo_page_information;
                                        if (promoPageInformation  != null) {
                                            String offerTitle = promoPageInformation.offer_title;
                                            if (offerTitle != null) {
                                                tv_badge_note.setText(offerTitle);
                                                tv_badge_note.setVisibility(View.VISIBLE);

                                                // The runnable receives this fragment and tv_manager
                                                // and runs on its own new thread, so onCreateView
                                                // returns without waiting for it.
                                                Thread thread = new Thread(new DispatchRunnable(18, this, tv_manager));
                                                thread.start();
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The spinner is made visible before the task starts, and the task is
                            // given both the layout and the spinner.
                            reviewProgress.setVisibility(View.VISIBLE);

                            Thread thread = new Thread(new BackgroundTaskRunnable(5, this, wineParingsLayout, reviewProgress));
                            thread.start();
                        }

                        // Set rating.
                        if (vintage.getLocal_statistics() != null
                                && vintage.getLocal_statistics().getRatings_average() != null
                                && vintage.getLocal_statistics().getRatings_average() != 0L) {
                            tv_rating.setText(String.valueOf(vintage.getLocal_statistics().getRatings_average()));
                            ratingBar.setRating(vintage.getLocal_statistics().getRatings_average());
                        }

                        // Set texts
                        tv_name.setText(VintageImageUtils.getTitle(vintage));
                        tv_winery.setText(VintageImageUtils.getSubtitle(vintage));

                        // Set image
                        Uri bottleImageUrl = VintageImageUtils.getBottleImageUri(vintage);
                        if (bottleImageUrl != null) {
                            // Picasso shows the placeholder while loading; fit with centerInside
                            // scales the bottle to the ImageView bounds while keeping its aspect
                            // ratio, and no callback is attached.
                            RequestCreator imageRequest = Picasso.get().load(bottleImageUrl);
                            imageRequest.placeholder(VintageListAdapter.getPlaceholderDrawable(bottleView.getContext()));
                            imageRequest.fit();
                            imageRequest.centerInside();
                            imageRequest.into(bottleView, null);
                        } else {
                            bottleView.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(
                                    bottleView.getContext()));
                        }

                        // The amount comes from the card's price entry, not the database; the
                        // currency is null when the card has no market.
                        priceView.setPrice(priceAvailability.price.amount,
                                card.price.market != null ? card.price.market.currency : null);
                        viewGoToWine.setOnClickListener(new DispatchingClickListener(this, 13));

                        // The availability badge uses the locally stored price availability for
                        // this vintage, which is separate from the card's price.
                        PriceBadgeHelper.bindAvailability(DatabaseHelper.getPriceAvailabilityDao()
                                .load(vintage.getId()), badgeContainer);

                        // The struck-through original price is shown only when discounted_from is
                        // above zero; for example, 0 leaves tv_normal_price as the layout sets it.
                        if (priceAvailability.price.discounted_from > 0l) {
                            tv_normal_price.setText(com.soltator.views.TextUtils.avgPriceFormatter(
                                    priceAvailability.price.discounted_from,
                                    card.price.market != null ? card.price.market.currency : null,
                                    LocaleProvider.getInstance().getLocale()));
                            // ORing in the flag keeps any paint flags already set on the view.
                            tv_normal_price.setPaintFlags(
                                    tv_normal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        return view;
                    }
                }
            }
        }

        // Reached when there is no server banner, no card, no stored vintage or no price entry for
        // it; the returned view is left unbound.
        getActivity().supportFinishAfterTransition();

        return view;
    }

    /**
     * Requires onCreateView to have set vintage, since its id is read here; bottleView gives the
     * detail screen a shared element for the transition.
     */
    @Override public final void openDestination() {
        FragmentActivity activity = getActivity();

        VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
        launcher.setUserVintage(userVintage);
        launcher.setVintageId(vintage.getId());
        launcher.sharedView = bottleView;
        launcher.fromScreen = BandSource.TAKEOVER;
        launcher.launch();

        // Closes the takeover host after starting the detail screen.
        getActivity().supportFinishAfterTransition();
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

}
