/*
 * Chooses at most one engagement card to show after a user vintage is rated, and launches it. A
 * call first picks a wine adventure still under three displays, then refreshes the user vintage.
 * It collects candidate cards from the rating, review count, wine style rating count, following
 * count, wine club prefs and remote config values. Candidates are shuffled and then sorted by
 * priority, and the loop walks them with display-limit rules kept in SharedPreferences. The first
 * eligible card's activity is started, except the adventure card, which is kept in pendingIntent.
 * The host learns the outcome through onEngagementCardShown on the target of its
 * CallbackDispatcher.
 */
package app.campaign2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.UserVintageQueries;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.EngagementActivity;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.EngagementExplorerActivity;
import com.soltator.activities.EngagementSocialActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.greendao.DaoException;
import app.dispatch.CallbackDispatcher;
import merchant.MerchantsResult;
import engagement.EngagementCard;
import org.greenrobot.greendao.query.QueryBuilder;
import queries.QueryHelper;
import adventure.AdventureManager;
import account.DeviceIdProvider;
import app.database.DatabaseHelper;

public final class EngagementCardBuilder {
    public static final int NO_ID = 0;

    /**
     * Reset to null on every call; the only place that sets it is the adventure card (TWENTY),
     * whose intent is stored here instead of being started.
     */
    public Intent pendingIntent;

    // Orders cards by descending priority
    public final class CardOrderComparator implements Comparator<EngagementCard> {
        @Override
        public int compare(EngagementCard lhs, EngagementCard rhs) {
            // Example: priorities 5 and 2 give compare(5, 2) = -1, so 5 sorts first; equal
            // priorities return 0.
            return lhs.data.priority < rhs.data.priority ? 1 : lhs.data.priority == rhs.data.priority ? 0 : -1;
        }
    }

    public final SharedPreferences prefs;
    public final ArrayList<EngagementCard> cards = new ArrayList<>();
    public final PrefsHelper config;
    /**
     * Set true at the start of showEngagementCard.
     */
    public boolean busy;
    /**
     * Whenever it is non-null, host must be a CallbackDispatcher whose target is an
     * ActivityConstants, because every notification casts it that way.
     */
    public Host host;
    public boolean finished;

    public interface Host {
    }

    /**
     * config supplies the remote switch for the adventure card; prefs holds the display, share and
     * wine club values read below.
     */
    public EngagementCardBuilder(PrefsHelper config, SharedPreferences prefs) {
        this.config = config;
        this.prefs = prefs;
    }

    public void showEngagementCard(FragmentActivity activity, UserVintage userVintage, MerchantsResult country, ArrayList<Long> similarWines, Vintage vintage, long vintageId, Long userVintageId, Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPricesPair, CheckoutPriceBackend checkoutPrice, MerchantCheckoutPricesAndAvailability availability, Uri perfectlyPairedUri) {
        this.busy = true;
        this.pendingIntent = null;

        // Shuffling the returned adventures makes the pick random among those shown fewer than
        // three times. The counter key joins the TWENTY card id, a fixed literal and the adventure
        // id.
        ArrayList<UserAdventure> adventures = AdventureManager.getInstance().getUserAdventures();
        Collections.shuffle(adventures);
        Long adventureId = null;
        for (UserAdventure item : adventures) {
            if (item == null || item.getAdventure() == null) {
                continue;
            }
            final long shown = this.prefs.getInt(
                    "EngagementCardDisplayed-"
                            + EngagementCard.TWENTY.data.id
                            + "engagement_wine_adventure_id"
                            + item.getAdventure().id, 0);
            // If no adventure is under three displays, adventureId stays null, and the adventure
            // card can then never be started.
            if (shown < 3) {
                adventureId = item.getAdventure().id;
                break;
            }
        }

        // With no user vintage, the host is told false and nothing else happens; without a host
        // the call simply returns.
        if (userVintage == null) {
            if (this.host != null) {
                Host host2 = this.host;
                ActivityConstants activityConstants = (ActivityConstants) ((CallbackDispatcher) host2).target;
                activityConstants.onEngagementCardShown(false);
                return;
            }
            return;
        }

        // If the refresh throws DaoException, the error is logged, the host is told false and the
        // activity finishes with its transition.
        try {
            userVintage.refresh();
        } catch (DaoException de) {
            Log.e("k0", "DaoException: " + de);
            if (this.host != null) {
                Host host3 = this.host;
                ActivityConstants activityConstants3 = (ActivityConstants) ((CallbackDispatcher) host3).target;
                activityConstants3.onEngagementCardShown(false);
            }
            activity.supportFinishAfterTransition();
            return;
        }

        // This stays 0 unless the vintage reaches a wine style and the current user has a
        // UserWineStyle row for it; then it takes that row's ratings count.
        long wineStyleRatings = 0;
        if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getWineStyle() != null) {
            UserWineStyleDao styleDao = DatabaseHelper.getUserWineStyleDao2();
            QueryBuilder<UserWineStyle> styleQuery = styleDao.queryBuilder();
            styleQuery.where(QueryHelper.forCurrentUser(UserWineStyleDao.Properties.User_id), UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getId()));
            styleQuery.limit(1);
            UserWineStyle userStyle = styleQuery.unique();
            if (userStyle != null) {
                wineStyleRatings = userStyle.getRatings_count();
            }
        }

        UserVintageQueries.countUserReviews();
        int merchantOfferCount = 0;
        // country must be non-null; a null merchant list counts as zero offers.
        if (country.merchants != null) {
            merchantOfferCount = country.merchants.size();
        }
        // Without a local review, rating stays 0. Example: no review, at least 5 reviews in total,
        // a club id set and no subscription still qualify for a low-rating club card at 375.
        float rating = 0.0f;
        if (userVintage.getLocal_review() != null) {
            rating = userVintage.getLocal_review().getRating();
        }
        int followings = this.prefs.getInt("pref_key_following_count", 0);
        boolean hasSimilarWines = !similarWines.isEmpty();
        Long vintageIdForAls = userVintage.getVintage_id();

        this.cards.clear();

        int reviewCount = UserVintageQueries.countUserReviews();

        boolean isProfileModified = this.prefs.getBoolean("profile_modified", false);
        long clubId = this.prefs.getLong("AVAILABLE_WINE_CLUB_ID", -1);

        boolean isSubscribed = this.prefs.getBoolean("WINE_CLUB_SUBSCRIBED", false);
        // Club cards need a stored club id other than -1, no subscription and at least 5 reviews.
        // The remote value 1 or 2 picks the variant, and any other value adds nothing. A rating of
        // 3.5 lies between the two bands and gets no club card.
        if (clubId != -1 && !isSubscribed) {
            if (rating <= 3.0 && reviewCount >= 5) {
                if (RemoteConfigManager2.getInstance().getLong("wine_club_engagement_card_low") == 1) {
                    this.cards.add(EngagementCard.TWENTY_THREE);
                } else if (RemoteConfigManager2.getInstance().getLong("wine_club_engagement_card_low") == 2) {
                    this.cards.add(EngagementCard.TWENTY_FOUR);
                }
            }
            if (rating >= 3.6 && reviewCount >= 5) {
                if (RemoteConfigManager2.getInstance().getLong("wine_club_engagement_card_high") == 1) {
                    this.cards.add(EngagementCard.TWENTY_ONE);
                } else if (RemoteConfigManager2.getInstance().getLong("wine_club_engagement_card_high") == 2) {
                    this.cards.add(EngagementCard.TWENTY_TWO);
                }
            }
        }
        // similarWines must be non-null; this card needs a rating of at least 3.0 and at least one
        // similar wine.
        if (rating >= 3.0 && hasSimilarWines) {
            this.cards.add(EngagementCard.SIXTEEN);
        }

        if (rating >= 4.0 && merchantOfferCount > 0) {
            this.cards.add(EngagementCard.NINETEEN);
        }

        this.prefs.getBoolean("user_shared" + vintageIdForAls, false);
        // The two social cards need a user visible to everyone who has not shared this vintage,
        // and an exact rating of 4.5 or 5.0.
        if (DeviceIdProvider.getUser().getVisibility().equals(UserVisibility.all) && !this.prefs.getBoolean("user_shared" + vintageIdForAls, false)) {
            if (rating == 4.5f) {
                this.cards.add(EngagementCard.SEVENTEEN);
            }
            if (rating == 5.0f) {
                this.cards.add(EngagementCard.EIGHTEEN);
            }
        }

        // Users with 2 to 9 reviews get both of these cards.
        if (reviewCount > 1 && reviewCount < 10) {
            this.cards.add(EngagementCard.ELEVEN);
            this.cards.add(EngagementCard.TEN);
        }

        // At most one style milestone card is added, for exactly 1, 6 or 16 ratings of the style.
        // Counts of 26, 80 or 100 also need the profile_modified flag; every other count adds
        // none.
        if (wineStyleRatings == 1) {
            this.cards.add(EngagementCard.THREE);
        } else if (wineStyleRatings == 6) {
            this.cards.add(EngagementCard.FOUR);
        } else if (wineStyleRatings == 16) {
            this.cards.add(EngagementCard.FIVE);
        } else if (wineStyleRatings == 26 && isProfileModified) {
            this.cards.add(EngagementCard.SIX);
        } else if (wineStyleRatings == 80 && isProfileModified) {
            this.cards.add(EngagementCard.SEVEN);
        } else if (wineStyleRatings == 100 && isProfileModified) {
            this.cards.add(EngagementCard.EIGHT);
        }
        // A missing following count defaults to 0 and so also adds this card.
        if (followings == 0) {
            this.cards.add(EngagementCard.NINE);
        }

        // The adventure card is a candidate only when the config string equals "on", ignoring
        // case.
        if ("on".equalsIgnoreCase(this.config.getString("wine_adventure_engagement_cards"))) {
            this.cards.add(EngagementCard.TWENTY);
        }

        // Collections.sort is stable, so shuffling first leaves cards of equal priority in random
        // order after the sort.
        Collections.shuffle(this.cards);
        Collections.sort(this.cards, new CardOrderComparator());

        boolean cardShown = false;
        String logString = "";
        for (EngagementCard i : this.cards) {
            logString = logString + " " + i.data.id + " was Displayed ->" + this.prefs.getBoolean("EngagementCard-" + i.data.id + CoreApplication.getUserId(), false) + " & noDisp: " + i.data.displayLimit + " | shared -> " + this.prefs.getBoolean("EngagementCardShared-" + i.data.id + CoreApplication.getUserId(), false) + " | | ";

            // If the display limit is 1 and the card was never marked shown, it is eligible at
            // once. A limit of 0 is always eligible. A limit of 2 is eligible while its shared
            // flag is missing or true. Every other case must pass the counter check below, which
            // only the adventure and club cards can pass.
            if (i.data.displayLimit != 1 || this.prefs.getBoolean("EngagementCard-" + i.data.id + CoreApplication.getUserId(), false)) {
                if (i.data.displayLimit != 0 && (i.data.displayLimit != 2 || !this.prefs.getBoolean("EngagementCardShared-" + i.data.id + CoreApplication.getUserId(), true))) {
                    // Only counted cards still below their display limit get past this point
                    boolean belowLimit = (i.data.id == EngagementCard.TWENTY.data.id && adventureId != null && this.prefs.getInt("EngagementCardDisplayed-" + i.data.id + "engagement_wine_adventure_id" + adventureId, 0) < EngagementCard.TWENTY.data.displayLimit)
                            || (i.data.id == EngagementCard.TWENTY_ONE.data.id && this.prefs.getInt("EngagementCardDisplayed-" + i.data.id, 0) < EngagementCard.TWENTY_ONE.data.displayLimit)
                            || (i.data.id == EngagementCard.TWENTY_TWO.data.id && this.prefs.getInt("EngagementCardDisplayed-" + i.data.id, 0) < EngagementCard.TWENTY_TWO.data.displayLimit)
                            || (i.data.id == EngagementCard.TWENTY_THREE.data.id && this.prefs.getInt("EngagementCardDisplayed-" + i.data.id, 0) < EngagementCard.TWENTY_THREE.data.displayLimit)
                            || (i.data.id == EngagementCard.TWENTY_FOUR.data.id && this.prefs.getInt("EngagementCardDisplayed-" + i.data.id, 0) < EngagementCard.TWENTY_FOUR.data.displayLimit);
                    if (!belowLimit) {
                        continue;
                    }
                }
            }

            Intent intent;
            // This card is skipped once its shown flag is set, even when the limit rules let it
            // through, and also when there are no similar wines.
            if (i.data.id == EngagementCard.SIXTEEN.data.id) {
                if (similarWines.isEmpty() || this.prefs.getBoolean("EngagementCard-" + i.data.id + CoreApplication.getUserId(), false)) {
                    continue;
                }
                intent = new Intent(activity, EngagementExplorerActivity.class);
                intent.putExtra("engagement_id", i.data.id);
                intent.putExtra("vintage", vintageId);
                intent.putExtra("similar_wines", similarWines);
            } else if (i.data.id == EngagementCard.SEVENTEEN.data.id || i.data.id == EngagementCard.EIGHTEEN.data.id) {
                intent = new Intent(activity, EngagementSocialActivity.class);
                intent.putExtra("engagement_id", i.data.id);
                intent.putExtra("vintage", vintageId);
                intent.putExtra("current_rating", rating);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintageId);
            } else if (i.data.id == EngagementCard.TWENTY_ONE.data.id || i.data.id == EngagementCard.TWENTY_TWO.data.id || i.data.id == EngagementCard.TWENTY_THREE.data.id || i.data.id == EngagementCard.TWENTY_FOUR.data.id) {
                // The club id is read again; if it is now -1, the card is skipped. A missing
                // bottle count is forwarded as -1.
                clubId = this.prefs.getLong("AVAILABLE_WINE_CLUB_ID", -1);
                int bottleCount = this.prefs.getInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", -1);
                if (clubId == -1) {
                    continue;
                }
                intent = new Intent(activity, EngagementClubRatingActivity.class);
                intent.putExtra("engagement_id", i.data.id);
                intent.putExtra("AVAILABLE_WINE_CLUB_ID", clubId);
                intent.putExtra("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", bottleCount);
            } else {
                intent = new Intent(activity, EngagementActivity.class);
                intent.putExtra("engagement_id", i.data.id);

                // If vintage is null, this card carries only its engagement id.
                if (i.data.id == EngagementCard.NINETEEN.data.id) {
                    if (vintage != null) {
                        if (vintage.getWineImage() != null) {
                            WineImage wineImage = vintage.getWineImage();
                            Uri imageToShare;
                            // When medium labels are preferred, a missing medium label falls back
                            // to the large one; otherwise getLabelUri chooses.
                            if (VintageImageUtils.preferMediumLabel()) {
                                if (wineImage != null) {
                                    if (wineImage.getLabel_medium() != null) {
                                        imageToShare = wineImage.getLabel_medium();
                                    } else {
                                        imageToShare = wineImage.getLabel_large();
                                    }
                                } else {
                                    imageToShare = null;
                                }
                            } else {
                                imageToShare = VintageImageUtils.getLabelUri(wineImage);
                            }
                            if (imageToShare != null) {
                                intent.putExtra("engagement_perfect_label", imageToShare);
                            }
                        }

                        if (perfectlyPairedUri != null) {
                            intent.putExtra("engagement_fallback_image", perfectlyPairedUri);
                        }

                        // merchantPricesPair.first must be non-null whenever the pair is given.
                        if (merchantPricesPair != null) {
                            intent.putExtra("arg_merchant_id", merchantPricesPair.first.getId());
                            intent.putExtra("arg_merchant_name", merchantPricesPair.first.getName());
                            intent.putExtra("arg_shipping_estimate", merchantPricesPair.first.getShipping_estimate());
                            intent.putExtra("arg_checkout_price", checkoutPrice);
                            intent.putExtra("arg_checkout_prices", merchantPricesPair.second);
                        }

                        PriceAvailabilityBackend availabilityPojo = null;
                        if (availability != null) {
                            availabilityPojo = availability.availability;
                        }

                        // Example: requested vintage 100, available vintage 200 gives VINTAGE_ID
                        // 200, arg_requested_vintage_id 100 and a year label taken from vintage
                        // 200. With no availability vintage, both extras are 100 and no year label
                        // is added.
                        if (availabilityPojo != null && availabilityPojo.vintage != null && availabilityPojo.vintage.id != vintage.getId()) {
                            intent.putExtra("arg_alternate_vintage_year", BuyingOptionsActivity.getVintageYearLabel(activity.getResources(), availabilityPojo.vintage.year, vintage.getLocal_wine()));
                        }

                        if (availabilityPojo != null && availabilityPojo.vintage != null) {
                            intent.putExtra("VINTAGE_ID", availabilityPojo.vintage.id);
                        } else {
                            intent.putExtra("VINTAGE_ID", vintage.getId());
                        }
                        intent.putExtra("arg_requested_vintage_id", vintage.getId());
                    }
                } else if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getWineStyle() != null) {
                    intent.putExtra("engagement_wine_style_id", userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getId());
                    intent.putExtra("engagement_wine_style", userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getName());
                }
            }

            // The adventure card is assigned to pendingIntent before the adventureId check. When
            // the id is null, the loop moves on with that intent still stored.
            if (intent.getIntExtra("engagement_id", 0) == EngagementCard.TWENTY.data.id) {
                this.pendingIntent = intent;
                if (adventureId == null) {
                    continue;
                }
                intent.putExtra("engagement_wine_adventure_id", adventureId);
            } else {
                activity.startActivity(intent);
            }
            // The loop stops at the first card that is started or stored.
            cardShown = true;
            break;
        }
        // Only the host is notified here; none of the display counters or flags read above are
        // written.
        if (this.host != null) {
            Host host5 = this.host;
            ActivityConstants activityConstants5 = (ActivityConstants) ((CallbackDispatcher) host5).target;
            activityConstants5.onEngagementCardShown(cardShown);
        }
    }
}
