/*
 * Loads the personalised super cards once into a static cache keyed by card type, and binds one of
 * them into a recycled PriceSelection holder. loadSuperCard makes a blocking REST call and turns
 * each returned card into a SuperCard. It sets the card's icon and message through setCardMessage
 * and setRankingMessage, stores its price availability and starts a community review fetch, then
 * hands the card for the requested source to the callback. The card cache, the reviews keyed by
 * card and the country manager are static, so every adapter instance shares them, and binding
 * reads what loading wrote. onBindViewHolder resets each view, then fills images, names, price,
 * message, deal countdown and feedback button, taking title and subtitle from the subclass.
 */
package app.market.band;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.Card;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.SuperCardResponse;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.analytics.EventTracker;
import app.campaign2.BandSource;
import app.campaign.ActivityStateRegistry;
import click.dispatch.DispatchingClickListener;
import holders.PriceSelection;
import app.campaign2.CountryNames;
import app.campaign2.FeatureFlag;
import app.campaign2.MentionHelper;
import app.campaign2.ResultsParser;
import app.campaign2.PriceBadgeHelper;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VintageImageUtils;
import app.dispatch3.TaskDispatcher;
import app.dispatch4.DispatchRunnable;
import app.net.interceptors.SessionManager;
import locale.LocaleProvider;
import app.database.DatabaseHelper;
import app.market.context.BandContext;
import app.market2.BottleImageLoader;
import app.market2.ShowSignalsClickListener;
import app.market.bands.BaseBandAdapter;
import app.callback.LoadCallback;

/**
 * Abstract band adapter that shows one super card. Subclasses supply getTitle and getSubtitle. The
 * band's tracking type chooses which cached card an error reload delivers.
 */
public abstract class SuperCardAdapter extends BaseBandAdapter {
   /**
    * Matches two or more line breaks in a row, each optionally preceded by a carriage return.
    * Replacing a match with "$1" keeps only the last captured break, so "a\n\n\nb" becomes "a\nb".
    */
   public static final Pattern multiNewlinePattern = Pattern.compile("(\\r?\\n){2,}");
   /**
    * Holds the first helpful community review received for each card. SuperCard does not override
    * equals or hashCode, so entries are keyed by object identity. Nothing in this class removes an
    * entry, and every adapter instance shares the map.
    */
   public static final HashMap<SuperCardAdapter.SuperCard, ReviewBackend> reviewsByCardKey = new HashMap<>();
   public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
   /**
    * Shared by every instance and keyed by card type. loadSuperCard fetches only while the cache
    * is empty, and a later card of the same type replaces an earlier one.
    */
   public static HashMap<BandSource, SuperCardAdapter.SuperCard> cardCache = new HashMap<>(7);
   /**
    * Written by loadSuperCard for the best-deal card and read during binding to show the user
    * alias and image. It stays null when no country preference is stored or the request does not
    * succeed.
    */
   public static CountryManager countryManager;
   public final FragmentActivity activity;
   /**
    * Set on the first bind, so the band-shown event is tracked once per adapter instance, not once
    * per bind.
    */
   public boolean analyticsSent;
   /**
    * One timer per adapter. Binding a deal with less than a day left cancels the previous timer
    * before starting a new one, so only the most recently bound deal ticks.
    */
   public OfferCountdownTimer countDownTimer;
   /**
    * When true, the best-deal card shows a community review instead of the offer title, keeps the
    * default colours and hides the user row.
    */
   public boolean reviewMode;


   public SuperCardAdapter(BandContext bandContext, FragmentActivity activity, boolean reviewMode) {
      super(bandContext);
      timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      this.activity = activity;
      this.reviewMode = reviewMode;
   }

   /**
    * Shows the stored availability for vintageId and, when discountedFrom is positive, the
    * struck-through original price. A null vintageId skips the availability lookup. A null or zero
    * discountedFrom leaves originalPrice untouched, and onBindViewHolder hides it beforehand.
    */
   public static void bindPrices(Long vintageId, PriceSelection holder, Float discountedFrom, Currency currency) {
      if (vintageId != null) {
         PriceBadgeHelper.bindAvailability(DatabaseHelper.getPriceAvailabilityDao2().load(vintageId), holder.availabilityView);
      }

      if (discountedFrom != null && discountedFrom.floatValue() > 0.0F) {
         holder.originalPrice.setText(TextUtils.avgPriceFormatter(discountedFrom.floatValue(), currency, LocaleProvider.getInstance().getLocale()));
         TextView originalPrice = holder.originalPrice;
         // strike through the price the deal is discounted from
         originalPrice.setPaintFlags(originalPrice.getPaintFlags() | 16);
         holder.originalPrice.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Splits the time left until endTime (UTC milliseconds) into days, hours, minutes and seconds,
    * then picks a plural string. Less than a day gives hours and minutes, e.g. 3 h 7 min gives the
    * n_hrs and n_mins strings joined by " : ". Exactly one day, or exactly two days with no
    * leftover hours, uses the one-day form; the two-day case passes 24 as the hours.
    */
   public static String formatCountdown(Resources resources, long endTime) {
      long remaining = endTime - Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      long days = unit.toDays(remaining);
      long hours = unit.toHours(remaining) % TimeUnit.DAYS.toHours(1L);
      long minutes = unit.toMinutes(remaining) % TimeUnit.HOURS.toMinutes(1L);
      long seconds = unit.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1L);
      String.format("%02d:%02d:%02d:%02d", new Object[]{Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
      // Example: 1 day 5 h left uses the one-day form with 5. 3 days 4 h uses the days-and-hours
      // form with 3 and 4, and that form's plural is chosen by the hours value only.
      return days == 0L
            ? resources.getQuantityString(R.plurals.n_hrs, (int) hours, new Object[]{Long.valueOf(hours)}) + " : " + resources.getQuantityString(R.plurals.n_mins, (int) minutes, new Object[]{Long.valueOf(minutes)})
            : (days != 1L && (days != 2L || hours != 0L)
               ? resources.getQuantityString(R.plurals.market_z_days_y_hours_plural, (int) hours, new Object[]{Long.valueOf(days), Long.valueOf(hours)})
               : resources.getQuantityString(R.plurals.market_1_day_y_hours_plural, (int) (days == 2L ? 24L : hours), new Object[]{Long.valueOf(days == 2L ? 24L : hours)}));
   }

   /**
    * True only when the remote config value stored under the flag's name is "test", ignoring case,
    * and the app language is English.
    */
   public static boolean isTestLocale(FeatureFlag flag) {
      RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
      config.getClass();
      return "test".equalsIgnoreCase(config.getString(flag.toString())) && LocaleProvider.getInstance().getLanguage().equalsIgnoreCase("en");
   }

   /**
    * Shows the review cached for superCard, if one has arrived: rating, user name with badge, and
    * a note whose first line is indented to clear the rating view. When no review is cached
    * nothing changes, so the views keep the visibility the caller set.
    */
   public static void bindReviewNote(SuperCardAdapter.SuperCard superCard, PriceSelection holder) {
      ReviewBackend rev = reviewsByCardKey.get(superCard);

      if (rev != null) {
         ReviewViewHelper.setRatingTextAndIcon(holder.reviewRating, rev.getRating());
         holder.reviewRating.setVisibility(View.VISIBLE);
         holder.userImage.setVisibility(View.VISIBLE);
         ReviewViewHelper.setUserNameAndBadgeWithRatingCount(rev, holder.reviewUserName, holder.userImage, null);
         holder.reviewUserName.setVisibility(View.VISIBLE);

         if (rev.getNote() != null) {
            // Blank lines are collapsed before mentions are applied, so the spannable built next
            // copies the final text with its mention spans.
            String str = multiNewlinePattern.matcher(rev.getNote()).replaceAll("$1");
            holder.reviewNote.setText(str);

            MentionHelper.getInstance().applyMentions(holder.reviewNote, false);

            SpannableString sText = new SpannableString(holder.reviewNote.getText());

            // Measuring with unspecified specs gives the rating view's natural width even before
            // layout. The extra 4dp is the gap between the rating and the note text.
            holder.reviewRating.measure(0, 0);
            int borderWidth = holder.reviewRating.getMeasuredWidth();
            borderWidth = (int) (borderWidth + ViewUtils.dipToPixelNew(holder.reviewNote.getContext(), 4.0F));

            // indent the first line so the note starts after the rating
            Object leadingMarginSpan = new LeadingMarginSpan.Standard(borderWidth, 0);
            // A span over the first character covers the first paragraph. Standard(first, rest)
            // indents its first line by borderWidth and the following lines by zero. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            sText.setSpan(leadingMarginSpan, 0, 1, 33);

            holder.reviewNote.setText(sText);
         }
      }
   }

   /** Super cards are no merchandizing campaign band, so they have no band view type. */
   public final merchandizing.MerchandizingBandViewType getBandViewType() {
      return null;
   }

   public abstract String getSubtitle();

   public abstract String getTitle();

   @Override
   public final synchronized void handleError(LoadCallback callback) throws IOException {
      this.loadSuperCard(this.getBandTrackingType(), callback);
   }

   /**
    * For each card whose vintage has a wine and whose review is not cached yet, asynchronously
    * asks for one helpful community review of that wine and year. An empty or non-numeric year is
    * sent as null. Failures, unsuccessful responses and empty bodies store nothing, so a later
    * call asks again.
    */
   public final synchronized void fetchCommunityReviews(List<SuperCardAdapter.SuperCard> cards) {
      if (!cards.isEmpty()) {
         for (SuperCardAdapter.SuperCard card : cards) {
            VintageBackend vintage = card.vintage;
            if (vintage != null && vintage.wine != null) {
               Integer year = null;
               if (!android.text.TextUtils.isEmpty(vintage.getYear()) && !android.text.TextUtils.isEmpty(vintage.getYear())) {
                  try {
                     year = Integer.parseInt(vintage.getYear(), 10);
                  } catch (NumberFormatException ignored) {
                  }
               }

               if (!reviewsByCardKey.containsKey(card)) {
                  SessionManager.getInstance().getClass();
                  SessionManager.getRestService().getHelpfulCommunityWineReviews(vintage.wine.getId(), year, 1).enqueue(new Callback<List<ReviewBackend>>() {
                     @Override
                     public final void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                        if (response.isSuccessful()) {
                           List<ReviewBackend> reviews = response.body();
                           if (reviews != null && !reviews.isEmpty()) {
                              SuperCardAdapter.reviewsByCardKey.put(card, reviews.get(0));
                              // Refreshes the card's index in the list that was passed in.
                              // loadSuperCard always passes a one-card list, so from there this
                              // refreshes item 0.
                              SuperCardAdapter.this.notifyBinderItemChanged(cards.indexOf(card));
                           }
                        }
                     }

                     @Override
                     public final void onFailure(Call<List<ReviewBackend>> call, Throwable error) {
                     }
                  });
               }
            }
         }
      }

   }

   /**
    * Turns rank out of total into a whole percent clamped to 1..99. When rank exceeds total or
    * total is not positive, it returns a negative value. Examples: 3 of 1000 is 0.3, which rounds
    * to 0 and becomes 1; 50 of 1000 gives 5; 995 of 1000 rounds to 100 and becomes 99; any rank
    * with a total of 0 gives -100. Callers treat a negative result as no usable ranking.
    */
   public final int rankingPercent(RankingItem item) {
      float percent = -1.0F;

      if ((long) item.rank <= item.total && item.total > 0L) {
         percent = (float) item.rank / (float) item.total;
         if (Math.round(percent * 100.0F) <= 1) {
            percent = 0.01F;
         } else if (Math.round(percent * 100.0F) >= 99) {
            percent = 0.99F;
         }
      }

      return Math.round(percent * 100.0F);
   }

   /**
    * Fills the static cache on first use, then passes the card for bandSource to
    * callback.onLoaded, or calls onError when none is cached. execute() waits for the network on
    * the calling thread. An exception while filling stops the loop and is logged; cards cached
    * before it stay. If nothing was cached, the next call fetches again.
    */
   public final void loadSuperCard(BandSource bandSource, LoadCallback callback) {
      if (cardCache.isEmpty()) {
         try {
            SessionManager.getInstance().getClass();

            Response response = SessionManager.getRestService().getSuperCards().execute();

            if (response.isSuccessful()) {
               SuperCardResponse superCardResponse = (SuperCardResponse) response.body();
               if (superCardResponse != null) {
                  List<Card> list = superCardResponse.cards;

                  if (list != null && !list.isEmpty()) {
                     for (int i = 0; i < list.size(); ++i) {
                        Card item = list.get(i);
                        // A new SuperCard is built for each response card, so each one gets a
                        // fresh uuid and a fresh identity for the review map.
                        SuperCardAdapter.SuperCard superCard = new SuperCardAdapter.SuperCard();
                        superCard.cardType = item.cardType;
                        superCard.price = item.price;
                        superCard.metadata = item.metadata;
                        superCard.vintage = item.vintage;
                        superCard.userVintage = item.user_vintage;
                        // fall back to the vintage of the user's own entry
                        if (superCard.vintage == null && superCard.userVintage != null) {
                           VintageBackend userVintage = superCard.userVintage.vintage;
                           if (userVintage != null) {
                              superCard.vintage = userVintage;
                           }
                        }

                        // Cards without a vintage from either source are never cached, so asking
                        // for their type ends in onError.
                        if (superCard.vintage != null) {
                           VintageImageUtils.processVintage(superCard.vintage, false);
                           // Building the message needs resources, so without an activity the card
                           // is cached with no icon and no message.
                           if (this.activity != null) {
                              this.setCardMessage(this.activity.getResources(), superCard);
                           }

                           cardCache.put(item.cardType, superCard);

                           // Prefers the price entry for the card's own vintage, otherwise takes
                           // the first key the map yields. That availability is then stored so
                           // bindPrices can load it by vintage id.
                           if (superCard.price != null && superCard.price.market != null && superCard.price.market.currency != null && superCard.price.vintages != null && !superCard.price.vintages.isEmpty() && superCard.vintage != null) {
                              Long vintageId;
                              PriceAvailabilityBackend priceBackend;
                              if (superCard.price.vintages.containsKey(superCard.vintage.getId())) {
                                 priceBackend = superCard.price.vintages.get(superCard.vintage.getId());
                                 vintageId = superCard.vintage.getId();
                              } else {
                                 vintageId = superCard.price.vintages.keySet().iterator().next();
                                 priceBackend = superCard.price.vintages.get(vintageId);
                              }

                              ResultsParser.storePriceAvailability(vintageId, priceBackend, superCard.price.market);
                           }

                           try {
                              // The country manager is fetched again for each best-deal card. A
                              // failed request keeps the previous value, and an IOException here
                              // is swallowed so the card stays cached.
                              if (BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(superCard.cardType)) {
                                 String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                                 String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                                 if (!android.text.TextUtils.isEmpty(country)) {
                                    SessionManager.getInstance().getClass();

                                    Response countryResponse = SessionManager.getRestService().getCountryManager(country, country, state).execute();
                                    if (countryResponse.isSuccessful()) {
                                       countryManager = (CountryManager) countryResponse.body();
                                    }
                                 }
                              }
                           } catch (IOException ignored) {
                           }

                           // Each card starts its own review fetch right after it is cached.
                           synchronized (this) {
                              this.fetchCommunityReviews(Arrays.asList(new SuperCardAdapter.SuperCard[] {superCard}));
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            Log.e("h0", "Exception: " + e);
         }
      }

      // Reached whether or not the fetch above succeeded, and directly on every call once the
      // cache holds cards.
      SuperCard superCard = cardCache.get(bandSource);

      if (superCard == null) {
         callback.onError();
      } else {
         callback.onLoaded(superCard);
      }
   }

   /**
    * Sets icon and message by card type. Number-one and toplist cards get the toplist icon, plus a
    * ranked-x-in-y message when metadata has both a toplist name and a rank. Favourite-style cards
    * get an icon and message only with more than 2 ratings averaging at least 3.8: 3 ratings at
    * 4.1 qualify, 2 at 4.5 do not. Deal cards get only the timer icon, and other types get
    * nothing.
    */
   public final void setCardMessage(Resources resources, SuperCardAdapter.SuperCard card) {
      if (!BandSource.SUPER_CARD_NUMBER_ONE_WINE.equals(card.cardType) && !BandSource.SUPER_CARD_TOPLIST.equals(card.cardType)) {
         if (BandSource.SUPER_CARD_ML_RECOMMENDATION.equals(card.cardType)) {
            card.iconRes = R.drawable.ic_magic_24;
            card.message = resources.getString(R.string.based_on_your_taste_and_the_magic_of_deep_soltator_knowledge);
         } else if (BandSource.SUPER_CARD_FAVORITE_REGIONAL_STYLE.equals(card.cardType)) {
            if (card.metadata != null && card.metadata.user_wine_style != null && card.metadata.user_wine_style.getRatings_count() > 2 && card.metadata.user_wine_style.getRatings_average() >= 3.8D) {
               card.iconRes = R.drawable.ic_your_style_24;
               card.message = resources.getString(R.string.one_of_your_favorite_styles_x_ratings_with_an_average_rating_of_y, new Object[]{Integer.valueOf(card.metadata.user_wine_style.getRatings_count()), Float.valueOf(card.metadata.user_wine_style.getRatings_average())});
            }
         } else if (BandSource.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST.equals(card.cardType)) {
            card.iconRes = R.drawable.ic_wishlisted_24;
            // setRankingMessage replaces the wish-list icon just set with the social rating icon
            // whenever it writes a message.
            this.setRankingMessage(resources, card.vintage, card);
            // A null message here means no ranking scope qualified, so the wish-list date or the
            // plain wish-list text is used.
            if (card.message == null) {
               if (card.metadata != null && card.metadata.wishlisted_at != null) {
                  SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
                  card.message = resources.getString(R.string.you_wish_listed_this_wine_in_x, new Object[]{dateFormat.format(card.metadata.wishlisted_at)});
               } else {
                  card.message = resources.getString(R.string.you_wish_listed_this_wine);
               }
            }
         } else if (BandSource.WORTH_TASTING_AGAIN.equals(card.cardType)) {
            card.iconRes = R.drawable.ic_best_vintage_24;
            this.setRankingMessage(resources, card.vintage, card);
            if (card.message == null) {
               // The rated form needs a positive rating and a creation date. The rating is shown
               // with one decimal in the default locale, e.g. 4.25 becomes 4.3.
               if (card.userVintage != null && card.userVintage.review != null && card.userVintage.review.getRating() > 0.0F && card.userVintage.review.getCreated_at() != null) {
                  String rating = String.format("%.1f", new Object[]{Float.valueOf(card.userVintage.review.getRating())});
                  SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", LocaleProvider.getInstance().getLocale());
                  card.message = resources.getString(R.string.you_rated_this_wine_x_in_y, new Object[]{rating, dateFormat.format(card.userVintage.review.getCreated_at())});
               } else {
                  card.message = resources.getString(R.string.best_of_the_wines_you_tasted);
               }
            }
         } else if ("BEST_SOLTATOR_DEAL".equals(card.cardType) || BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(card.cardType)) {
            card.iconRes = R.drawable.ic_timer_24;
         }
      } else {
         card.iconRes = R.drawable.ic_toplist_24;
         if (card.metadata != null && card.metadata.toplist != null && !android.text.TextUtils.isEmpty(card.metadata.toplist.getName()) && card.metadata.toplistRank != null) {
            card.message = resources.getString(R.string.ranked_x_in_y, new Object[]{card.metadata.toplistRank, card.metadata.toplist.getName()});
         }
      }

   }

   /**
    * Writes a top-rated message for the first of the global, country, region and winery rankings
    * whose percent is 0..9. The vintage must not be null. A percent of 10 or a negative one moves
    * on to the next scope. Country and region also need a resolved name, so a global rank of 40 in
    * 1000 (4) wins even over a better regional rank. Without a ranking the card is left as it was.
    */
   public final void setRankingMessage(Resources resources, VintageBackend vintage, SuperCard card) {
      if (vintage.ranking != null) {
         String wineRegion = null;
         String wineCountry = null;
         String wineWinery = null;
         if (vintage.wine != null) {
            Region region = vintage.wine.region;
            Winery winery = vintage.wine.winery;
            if (region != null) {
               // The country name comes from the region's country code, through a Locale built
               // with the app language.
               wineCountry = (new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), region.getCountry())).getDisplayCountry();
               wineRegion = region.getName();
            }

            if (winery != null) {
               wineWinery = winery.getName();
            }
         }

         // use the widest ranking in which the wine is in the top 10 percent
         if (vintage.ranking.getGlobal() != null && rankingPercent(vintage.ranking.getGlobal()) >= 0 && rankingPercent(vintage.ranking.getGlobal()) < 10) {
            card.message = resources.getString(R.string.highlights_top_rated_global, new Object[]{Integer.valueOf(rankingPercent(vintage.ranking.getGlobal()))});
         } else if (vintage.ranking.getCountry() != null && rankingPercent(vintage.ranking.getCountry()) >= 0 && rankingPercent(vintage.ranking.getCountry()) < 10 && wineCountry != null) {
            card.message = resources.getString(R.string.highlights_top_rated, new Object[]{Integer.valueOf(rankingPercent(vintage.ranking.getCountry())), wineCountry});
         } else if (vintage.ranking.getRegion() != null && rankingPercent(vintage.ranking.getRegion()) >= 0 && rankingPercent(vintage.ranking.getRegion()) < 10 && wineRegion != null) {
            card.message = resources.getString(R.string.highlights_top_rated, new Object[]{Integer.valueOf(rankingPercent(vintage.ranking.getRegion())), wineRegion});
         } else if (vintage.ranking.getWinery() != null && rankingPercent(vintage.ranking.getWinery()) >= 0 && rankingPercent(vintage.ranking.getWinery()) < 10) {
            card.message = resources.getString(R.string.highlights_top_rated_winery, new Object[]{Integer.valueOf(rankingPercent(vintage.ranking.getWinery())), wineWinery});
         }

         if (card.message != null) {
            card.iconRes = R.drawable.ic_social_rating_20;
         }

      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Holders are recycled, so each view touched below is first reset and then set from this
      // card.
      PriceSelection holder = (PriceSelection) viewHolder;
      SuperCardAdapter.SuperCard card = (SuperCardAdapter.SuperCard) getItemAt(position);
      if (!this.analyticsSent) {
         this.analyticsSent = true;
         Serializable[] values = new Serializable[]{"Band type", "Today-supercard", "Card type", card.cardType, "Position of the band", getBandPosition()};
         EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_SHOW_BAND, values);
      }

      holder.cardContainer.setVisibility(View.VISIBLE);
      holder.placeholderImage.setImageResource(R.drawable.winecard_red_placeholder);
      holder.topBackground.setBackgroundColor(holder.topBackground.getContext().getColor(R.color.glass_light));
      holder.title.setText("");
      holder.subtitle.setText("");
      // Types outside these seven hide the container, but the rest of the binding still runs for
      // them.
      if (!BandSource.SUPER_CARD_NUMBER_ONE_WINE.equals(card.cardType) && !BandSource.SUPER_CARD_TOPLIST.equals(card.cardType) && !BandSource.SUPER_CARD_ML_RECOMMENDATION.equals(card.cardType) && !BandSource.SUPER_CARD_FAVORITE_REGIONAL_STYLE.equals(card.cardType) && !BandSource.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST.equals(card.cardType) && !BandSource.WORTH_TASTING_AGAIN.equals(card.cardType) && !BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(card.cardType)) {
         holder.cardContainer.setVisibility(View.GONE);
      } else {
         holder.cardContainer.setVisibility(View.VISIBLE);
      }

      if (BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(card.cardType)) {
         holder.placeholderImage.setImageResource(R.drawable.winecard_dark_placeholder);
      }

      holder.title.setText(this.getTitle());
      holder.subtitle.setText(this.getSubtitle());

      holder.topBadge.setVisibility(View.INVISIBLE);
      holder.bottomBadge.setVisibility(View.INVISIBLE);
      holder.cornerBadge.setVisibility(View.INVISIBLE);
      holder.reviewRating.setVisibility(View.GONE);
      holder.reviewUserName.setVisibility(View.GONE);
      holder.messageContainer.setVisibility(View.GONE);
      holder.userContainer.setVisibility(View.GONE);
      holder.messageText.setVisibility(View.GONE);
      holder.countdownContainer.setVisibility(View.GONE);
      VintageBackend vintage = card.vintage;
      if (vintage != null) {
         // A new single-thread executor is created for each bind that has a vintage.
         Executors.newSingleThreadExecutor().execute(new TaskDispatcher(17, vintage, holder));

         WineBackend wine = vintage.wine;
         WineryBackend winery;
         WineImageBackend backgroundImage;
         Uri backgroundUri;
         // Background order: winery image, then the region image only when the wine has no winery
         // or the winery no background image, then the vintage mood image. Screens below 640 dpi
         // prefer the medium variant and fall back to large; denser screens do the reverse.
         if (wine != null && (winery = wine.winery) != null && (backgroundImage = winery.background_image) != null) {
            int imageQuality = VintageImageUtils.imageQuality;
            if (CoreApplication.instance.getResources().getDisplayMetrics().densityDpi < 640) {
               ImageVariations variations = backgroundImage.variations;
               if (variations != null) {
                  backgroundUri = variations.medium;
                  if (backgroundUri == null) {
                     backgroundUri = variations.large;
                  }
               } else {
                  backgroundUri = null;
               }
            } else {
               ImageVariations variations = backgroundImage.variations;
               if (variations != null) {
                  backgroundUri = variations.large;
                  if (backgroundUri == null) {
                     backgroundUri = variations.medium;
                  }
               } else {
                  backgroundUri = null;
               }
            }

            if (backgroundUri != null) {
               RequestCreator request = Picasso.get().load(backgroundUri);
               request.centerCrop();
               request.fit();
               request.into(holder.backgroundImage, null);
            }
         } else if (wine != null) {
            RegionBackend region = wine.region;
            if (region != null && (backgroundImage = region.background_image) != null) {
               int imageQuality = VintageImageUtils.imageQuality;
               if (CoreApplication.instance.getResources().getDisplayMetrics().densityDpi < 640) {
                  ImageVariations variations = backgroundImage.variations;
                  if (variations != null) {
                     backgroundUri = variations.medium;
                     if (backgroundUri == null) {
                        backgroundUri = variations.large;
                     }
                  } else {
                     backgroundUri = null;
                  }
               } else {
                  ImageVariations variations = backgroundImage.variations;
                  if (variations != null) {
                     backgroundUri = variations.large;
                     if (backgroundUri == null) {
                        backgroundUri = variations.medium;
                     }
                  } else {
                     backgroundUri = null;
                  }
               }

               if (backgroundUri != null) {
                  RequestCreator request = Picasso.get().load(backgroundUri);
                  request.centerCrop();
                  request.fit();
                  request.into(holder.backgroundImage, null);
               }
            } else {
               backgroundUri = null;
            }
         } else {
            backgroundUri = null;
         }

         // no winery or region image, fall back to the vintage's own image
         if (backgroundUri == null) {
            Uri moodUri = VintageImageUtils.getMoodImageUri(vintage);
            ImageView moodView = holder.backgroundImage;
            RequestCreator request = Picasso.get().load(moodUri);
            request.noFade();
            request.into(new MoodImageTarget(moodView));
         }

         holder.fallbackBottleImage.setVisibility(View.GONE);
         holder.bottleImageContainer.setVisibility(View.GONE);
         // The bottle view chosen here is also handed to the click and feedback listeners below.
         Uri bottleUri = VintageImageUtils.getBottleImageUri(vintage);
         ImageView bottleView;
         if (bottleUri != null) {
            bottleView = holder.bottleImage;
            holder.bottleImageContainer.setVisibility(View.VISIBLE);
            bottleView.post(new BottleImageLoader(bottleUri, bottleView, 1));
         } else {
            bottleView = holder.fallbackBottleImage;
            bottleView.setVisibility(View.VISIBLE);
            bottleView.post(new DispatchRunnable(28, vintage, bottleView));
         }

         holder.wineName.setText("");
         holder.wineryName.setText("");
         holder.regionText.setText("");
         if (vintage.wine != null) {
            holder.wineName.setText(VintageImageUtils.getWineName(card.vintage));
            Winery wineWinery = vintage.wine.winery;

            if (wineWinery != null) {
               holder.wineryName.setText(wineWinery.getName());
            }

            Region wineRegion = vintage.wine.region;

            if (wineRegion != null && !android.text.TextUtils.isEmpty(wineRegion.getCountry())) {
               ImageView flagView = holder.countryFlag;
               flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(flagView.getContext(), vintage.wine.region.getCountry()));
               if (!android.text.TextUtils.isEmpty(vintage.wine.region.getName())) {
                  TextView regionView = holder.regionText;
                  regionView.setText(regionView.getResources().getString(R.string.region_country, vintage.wine.region.getName(), CountryNames.getCountryName(vintage.wine.region.getCountry())));
               }
            }
         }

         holder.priceButton.setVisibility(View.GONE);
         holder.originalPrice.setVisibility(View.GONE);
         PriceBadgeHelper.hideBadges(holder.availabilityView);
         Long vintageId;
         PriceAvailabilityBackend priceBackend;
         // Same choice as in loadSuperCard: the card's own vintage price, else the first entry.
         // vintageId and priceBackend stay set even when the price type is not shown, and feed the
         // deal prices and the click listener below.
         if (card.price != null && card.price.market != null && card.price.market.currency != null && card.price.vintages != null && !card.price.vintages.isEmpty()) {
            if (card.price.vintages.containsKey(vintage.getId())) {
               priceBackend = card.price.vintages.get(vintage.getId());
               vintageId = vintage.getId();
            } else {
               vintageId = card.price.vintages.keySet().iterator().next();
               priceBackend = card.price.vintages.get(vintageId);
            }

            // Only price types listed in ResultsParser.priceAvailabilityTypes make the price
            // button visible.
            if (priceBackend != null && priceBackend.price != null && ResultsParser.priceAvailabilityTypes.contains(priceBackend.price.type)) {
               holder.priceButton.setPrice(priceBackend.price.amount, card.price.market.currency);
               bindPrices(vintageId, holder, priceBackend.price.discounted_from, card.price.market.currency);
               holder.priceButton.setOnClickListener(new DispatchingClickListener(25, this, priceBackend));
               holder.priceButton.setVisibility(View.VISIBLE);
            }
         } else {
            vintageId = null;
            priceBackend = null;
         }

         holder.reviewNote.setText(null);
         holder.contentBackground.setBackgroundColor(holder.contentBackground.getContext().getColor(R.color.glass_light));
         holder.messageIcon.setVisibility(View.INVISIBLE);
         // Best-deal icons are loaded a second time and tinted barrel. Other types keep the
         // untinted drawable.
         if (card.iconRes != null) {
            holder.messageIcon.setVisibility(View.VISIBLE);
            holder.messageIcon.setImageDrawable(AppCompatResources.getDrawable(holder.messageIcon.getContext(), card.iconRes));
            if (BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(card.cardType)) {
               Drawable icon = AppCompatResources.getDrawable(holder.messageIcon.getContext(), card.iconRes);
               if (icon != null) {
                  DrawableCompat.setTint(icon, holder.messageIcon.getContext().getColor(R.color.barrel));
                  holder.messageIcon.setImageDrawable(icon);
               }
            }
         }

         holder.userImage.setVisibility(View.GONE);
         // The deal branch clears the note again, so only the offer title or the review set below
         // can show.
         if (BandSource.SUPER_CARD_BEST_SOLTATOR_DEAL.equals(card.cardType)) {
            holder.reviewNote.setText(null);
            if (!this.reviewMode) {
               holder.contentBackground.setBackgroundColor(holder.contentBackground.getContext().getColor(R.color.cork_bright));
               holder.topBackground.setBackgroundColor(holder.topBackground.getContext().getColor(R.color.barrel_bright));
               if (countryManager != null && countryManager.user != null) {
                  holder.userAlias.setText(countryManager.user.getAlias());
                  holder.userImage.setVisibility(View.VISIBLE);
                  RequestCreator request = Picasso.get().load(VintageImageUtils.getImageUri(countryManager.user.image.variations));
                  request.fit();
                  androidx.appcompat.app.o_2.k(request);
                  Transformation transformation = PicassoHelper.profileImageTransformation;
                  request.transform(transformation);
                  request.error(PicassoHelper.getUserPlaceholderImage());
                  request.into(holder.userImage, null);
                  holder.userContainer.setVisibility(View.VISIBLE);
               }
            }

            // The checkout discount, when present, overwrites the original price set from the
            // market price above. In review mode the community review takes the offer title's
            // place.
            if (card.metadata != null && card.metadata.checkout_price != null) {
               if (this.reviewMode) {
                  bindReviewNote(card, holder);
               } else if (card.metadata.checkout_price.deal != null && card.metadata.checkout_price.deal.promo_page_information != null) {
                  holder.reviewNote.setText(card.metadata.checkout_price.deal.promo_page_information.offer_title);
               }

               if (card.metadata.checkout_price.discount_from_price != null) {
                  bindPrices(vintageId, holder, card.metadata.checkout_price.discount_from_price, card.metadata.checkout_price.currency);
               }

               Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
               Date now = new Date(calendar.getTimeInMillis());

               // The countdown shows only while the offer end date is after the current UTC time.
               if (card.metadata.checkout_price.deal != null && card.metadata.checkout_price.deal.promo_page_information != null && card.metadata.checkout_price.deal.promo_page_information.offer_end_date != null && card.metadata.checkout_price.deal.promo_page_information.offer_end_date.after(now)) {
                  holder.countdownContainer.setVisibility(View.VISIBLE);
                  holder.messageContainer.setVisibility(View.VISIBLE);
                  // With a day or more left, the text is set once. With less, a timer is also
                  // started for the remaining milliseconds, e.g. 5 h left gives 18,000,000 ms.
                  if (card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - now.getTime() >= TimeUnit.DAYS.toMillis(1L)) {
                     TextView countdownView = holder.countdownText;
                     countdownView.setText(formatCountdown(countdownView.getResources(), card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
                  } else {
                     // less than a day left: keep the countdown ticking
                     TextView countdownView = holder.countdownText;
                     countdownView.setText(formatCountdown(countdownView.getResources(), card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
                     if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                     }

                     this.countDownTimer = new OfferCountdownTimer(this, Long.parseLong(String.valueOf(card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - now.getTime())), holder, card);
                     this.countDownTimer.start();
                  }
               }
            }
         } else {
            // All non-deal cards show the cached community review, whatever reviewMode is.
            bindReviewNote(card, holder);
         }

         // A non-empty message from setCardMessage shows the message row. An empty one leaves the
         // row hidden by the reset above.
         if (!android.text.TextUtils.isEmpty(card.message)) {
            holder.messageText.setText(card.message);
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageContainer.setVisibility(View.VISIBLE);
         }

         holder.itemView.setOnClickListener(new VintageClickListener(this, card, bottleView, priceBackend));

         holder.feedbackButton.setVisibility(View.GONE);
         // Cleared first so a recycled holder does not keep an earlier card's listener. The
         // positive-response branch sets no listener of its own.
         holder.feedbackButton.setOnClickListener(null);

         if (ActivityStateRegistry.getInstance().enabled) {
            holder.feedbackButton.setVisibility(View.VISIBLE);
            // Feedback is looked up by the card's uuid, which is random per SuperCard instance.
            if (ActivityStateRegistry.getInstance().hasPositiveResponse(card.uuid)) {
               holder.feedbackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_positive_response, 0, 0, 0);
               holder.feedbackButton.setText(R.string.you_like_this_recommendation);
               // Clears the underline flag that the other branch sets, since holders are reused
               // between the two states.
               holder.feedbackButton.setPaintFlags(holder.feedbackButton.getPaintFlags() & ~8);
               holder.feedbackButton.setBackgroundColor(holder.feedbackButton.getContext().getColor(R.color.cash_bright));
            } else {
               holder.feedbackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
               holder.feedbackButton.setText(R.string.do_you_like_this_recommendation);
               holder.feedbackButton.setPaintFlags(holder.feedbackButton.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
               holder.feedbackButton.setBackgroundColor(holder.feedbackButton.getContext().getColor(R.color.glass_backdrop));
               holder.feedbackButton.setOnClickListener(new ShowSignalsClickListener(this, card, vintage, bottleView, 1));
            }
         }

      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container) {
      // Every card in this band uses the same layout, so no view type is consulted.
      return new PriceSelection(inflateBandView(container, R.layout.super_card_item_container_margin));
   }

   @Override
   public final String getBandType() {
      // The same band type string is sent in the band-shown analytics event.
      return "Today-supercard";
   }

   /**
    * One loaded card: its type, price, metadata and vintage from the response, plus the icon and
    * message derived while loading. It is used both as a value in the card cache and as a key in
    * reviewsByCardKey.
    */
   public static final class SuperCard implements Serializable {
      public BandSource cardType;
      public PriceAvailabilityResponse price;
      public Card.Metadata metadata;
      public VintageBackend vintage;
      public UserVintageBackend userVintage;
      public Integer iconRes;
      public String message;
      /**
       * Random per instance, so feedback recorded against one card object does not carry over to a
       * card rebuilt by another load.
       */
      public final String uuid = UUID.randomUUID().toString();
   }


}
