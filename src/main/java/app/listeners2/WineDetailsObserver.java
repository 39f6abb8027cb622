/*
 * LiveData observer for the wine details screen. Its caseIndex picks which value it handles: the
 * loaded vintage, a refresh signal, the grape list, taste characteristics, the style median price
 * result, or a merchant temperature-control result. Each case casts obj to the type it expects, so
 * an instance must be registered only on data of that type. Case 0 does most of the work. It
 * decides whether to request value-for-money data, refreshes the screen's sections, reloads
 * entities from the database and logs a wine-screen event. It also registers an instance with
 * index 4, whose success result fills styleMedianPrice.
 */
package app.listeners2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AnalyticsAction;
import app.analytics.AuthToken;
import app.campaign2.BandSource;
import app.campaign2.ResultsParser;
import app.campaign2.Result;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.dispatch5.TaggedRunnable;
import app.analytics.EventTracker;
import app.solbenor.FoodPairingSection;
import app.solbenor.GrapeSection;
import app.solbenor.RankingSection;
import app.solbenor.VintageDetailsAdapter;
import app.solbenor.WineStyleAdapter;
import app.solbenor.WineryAdapter;
import org.greenrobot.greendao.DaoException;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.util.List;

public final class WineDetailsObserver implements androidx.lifecycle.Observer {
    public final int caseIndex;
    public final ActivityConstants activity;

    public WineDetailsObserver(ActivityConstants activityConstants, int i1) {
        this.caseIndex = i1;
        this.activity = activityConstants;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ActivityConstants activityConstants = this.activity;
                Vintage vintage = (Vintage) obj;
                // The new vintage is stored before the synchronized block so the checks below read
                // it. obj may be null, and the later steps guard against that.
                activityConstants.vintage = vintage;
                synchronized (activityConstants) {
                    // Clears the previous vintage's median price under the activity's lock. Only
                    // case 4 sets it again, and only on success.
                    activityConstants.styleMedianPrice = null;
                    Vintage vintage2 = activityConstants.vintage;
                    // Value for money is requested only when the vintage has a positive market
                    // price, a wine style and a ratings average from 3.3 to 4.6 inclusive. For
                    // example, an average of 4.7 or a market price of 0 skips the request and logs
                    // a Crashlytics breadcrumb instead.
                    if (vintage2 != null && vintage2.getPriceAvailability() != null && ResultsParser.getMarketPriceAmount(activityConstants.vintage.getPriceAvailability()) > 0.0f && activityConstants.vintage.getLocal_wine() != null && activityConstants.vintage.getLocal_wine().getWineStyle() != null && activityConstants.vintage.getLocal_statistics() != null && activityConstants.vintage.getLocal_statistics().getRatings_average() != null && activityConstants.vintage.getLocal_statistics().getRatings_average() >= 3.3f && activityConstants.vintage.getLocal_statistics().getRatings_average() <= 4.6f) {
                        // Price history goes to ViewModelObserver2 with index 2. The
                        // value-for-money result goes to this class with index 4. Both are bound
                        // to the activity's lifecycle.
                        activityConstants.viewModel.getPriceHistoryLive().observe(activityConstants, new ViewModelObserver2(activityConstants, 2));
                        activityConstants.viewModel.loadValueForMoney(activityConstants.vintage.getLocal_wine().getWineStyle().getId(), activityConstants.vintage.getLocal_statistics().getRatings_average(), activityConstants.vintage, activityConstants.getResources()).observe(activityConstants, new WineDetailsObserver(activityConstants, 4));
                    } else {
                        FirebaseCrashlytics.getInstance().log("trackHighlights");
                    }
                }
                // Views are refreshed only after the vintage is stored. The food pairing section
                // is shown only when it has food or serving tips.
                activityConstants.refreshVintageViews();
                FoodPairingSection foodPairingSection = activityConstants.foodPairingSection;
                if (foodPairingSection != null && foodPairingSection.hasFoodOrServingTips()) {
                    activityConstants.showSection(activityConstants.foodPairingSection);
                }
                activityConstants.bindSections();
                // The wine style section is shown and given the vintage only when the vintage has
                // a wine style.
                if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineStyle() != null) {
                    activityConstants.showSection(activityConstants.wineStyleAdapter);
                    WineStyleAdapter wineStyleAdapter = activityConstants.wineStyleAdapter;
                    if (wineStyleAdapter != null) {
                        wineStyleAdapter.vintage = vintage;
                    }
                    activityConstants.refreshSection(wineStyleAdapter);
                }
                WineryAdapter wineryAdapter = activityConstants.wineryAdapter;
                // The winery adapter keeps its previous vintage when the new one is null, but it
                // is refreshed either way.
                if (wineryAdapter != null && vintage != null) {
                    wineryAdapter.vintage = vintage;
                }
                activityConstants.refreshSection(wineryAdapter);
                RankingSection rankingSection = activityConstants.rankingSection;
                if (rankingSection != null) {
                    rankingSection.setVintage(vintage);
                    activityConstants.refreshSection(activityConstants.rankingSection);
                }
                // vintageDetailsAdapter is used without a null check, so it must exist before the
                // first vintage arrives.
                VintageDetailsAdapter vintageDetailsAdapter = activityConstants.vintageDetailsAdapter;
                vintageDetailsAdapter.vintage = vintage;
                activityConstants.refreshSection(vintageDetailsAdapter);
                FirebaseCrashlytics.getInstance().log("trackEvent107");
                // Reloads the vintage and then the user vintage from greenDAO. A DaoException from
                // refresh is swallowed, so tracking still runs with the in-memory values.
                Vintage vintage3 = activityConstants.vintage;
                if (vintage3 != null) {
                    try {
                        vintage3.refresh();
                    } catch (DaoException unused2) {
                    }
                }
                UserVintage userVintage = activityConstants.userVintage;
                if (userVintage != null) {
                    try {
                        userVintage.refresh();
                    } catch (DaoException unused3) {
                    }
                }
                UserVintage userVintage1 = activityConstants.userVintage;
                // The event describes the user's own vintage when there is one, otherwise the
                // screen's vintage. Nothing is tracked when both are null.
                Vintage localVintage = userVintage1 != null ? userVintage1.getLocal_vintage() : activityConstants.vintage;
                if (localVintage != null) {
                    String str3 = localVintage.getLocal_wine() != null ? localVintage.getLocal_wine().getName() : "";
                    String str4 = (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getLocal_winery() != null) ? localVintage.getLocal_wine().getLocal_winery().getName() : "";
                    Vintage vintage4 = activityConstants.vintage;
                    // Year always comes from the screen's vintage, even when localVintage is the
                    // user's vintage.
                    String year = vintage4 != null ? vintage4.getYear() : "";
                    // A vintage without statistics (a wine too new to be rated) reports no ratings.
                    VintageStatistics localStatistics = localVintage.getLocal_statistics();
                    double dFloatValue = localStatistics != null && localStatistics.getRatings_average() != null ? localStatistics.getRatings_average() : 0.0;
                    int i12 = localStatistics != null && localStatistics.getRatings_count() != null ? localStatistics.getRatings_count() : 0;
                    String currencyCode = "";
                    // Currency comes from price availability when it has one, otherwise from the
                    // verified price. If neither has one, it stays empty.
                    if (localVintage.getPriceAvailability() == null || localVintage.getPriceAvailability().getCurrency() == null) {
                        if (localVintage.getLocal_verified_price() != null && localVintage.getLocal_verified_price().getCurrency() != null) {
                            currencyCode = localVintage.getLocal_verified_price().getCurrency().getCurrencyCode();
                        }
                    } else {
                        currencyCode = localVintage.getPriceAvailability().getCurrency().getCurrencyCode();
                    }
                    // The type id is turned into text by concatenating it with an empty string,
                    // for example "1".
                    String str22 = localVintage.getLocal_wine() != null ? "" + localVintage.getLocal_wine().getType_id() : "";
                    UserVintage userVintage2 = activityConstants.userVintage;
                    // Has wishlist is true only when a user vintage exists and has a wishlisted
                    // timestamp.
                    boolean z13 = userVintage2 != null && userVintage2.getWishlisted_at() != null;
                    UserVintage userVintage3 = activityConstants.userVintage;
                    int cellar_count = userVintage3 != null ? userVintage3.getCellar_count() : 0;
                    UserVintage userVintage4 = activityConstants.userVintage;
                    Review local_review = userVintage4 != null ? userVintage4.getLocal_review() : null;
                    // User rating is 0.0 when there is no user vintage or no review.
                    Float fValueOf2 = local_review != null ? local_review.getRating() : 0.0f;
                    String str6 = (localVintage.getLocal_wine() == null || localVintage.getLocal_wine().getLocal_region() == null) ? "" : localVintage.getLocal_wine().getLocal_region().getName();
                    UserVintage userVintage5 = activityConstants.userVintage;
                    // Country comes from the user-vintage helper when a user vintage exists,
                    // otherwise from the vintage helper.
                    String wineCountry = userVintage5 != null ? UserVintageUtils.getCountry2(userVintage5) : VintageImageUtils.getCountry(localVintage);
                    String str5;
                    if (localVintage.getLocal_wine() == null || localVintage.getLocal_wine().getWineStyle() == null) {
                        str5 = "";
                    } else {
                        str5 = localVintage.getLocal_wine().getWineStyle().getName();
                    }
                    // If the perfect-bottle image view is the current one, the type is "Perfect
                    // bottle". Otherwise a user-scan image source gives "User scan". Anything else
                    // is reported as "Perfect label".
                    String imageType = activityConstants.currentImageView == activityConstants.binding.perfectBottleImage ? "Perfect bottle" : MoodImageDetailsActivity.ImageSource.USER_SCAN.equals(activityConstants.imageSource) ? "User scan" : "Perfect label";
                    EventTracker eventTracker = activityConstants.eventTracker;
                    EventTracker.EventName eventName = EventTracker.EventName.WINE_SCREEN_SHOW;
                    // The payload is 33 name/value pairs in one flat array, with each key at an
                    // even index and its value at the next odd index. Adding a property means
                    // growing the size of 66 by two and shifting no existing index.
                    Serializable[] serializableArr = new Serializable[66];
                    serializableArr[0] = "Name";
                    serializableArr[1] = str3;
                    serializableArr[2] = "Winery_name";
                    serializableArr[3] = str4;
                    serializableArr[4] = "Year";
                    serializableArr[5] = year;
                    serializableArr[6] = "Ratings average";
                    serializableArr[7] = Double.valueOf(dFloatValue);
                    serializableArr[8] = "Ratings count";
                    // Ratings count is sent as a double; for example, 120 ratings becomes 120.0.
                    serializableArr[9] = Double.valueOf((double) i12);
                    serializableArr[10] = "Wine type";
                    serializableArr[11] = str22;
                    serializableArr[12] = "Price currency";
                    serializableArr[13] = currencyCode;
                    serializableArr[14] = "User rating";
                    serializableArr[15] = fValueOf2;
                    serializableArr[16] = "Has wishlist";
                    serializableArr[17] = Boolean.valueOf(z13);
                    serializableArr[18] = "Has cellar";
                    // A cellar count of 0 is sent as an empty string, and any other count is sent
                    // as the number.
                    serializableArr[19] = cellar_count == 0 ? "" : Integer.valueOf(cellar_count);
                    serializableArr[20] = "Region name";
                    serializableArr[21] = str6;
                    serializableArr[22] = "Wine Country";
                    serializableArr[23] = wineCountry;
                    serializableArr[24] = "Wine style";
                    serializableArr[25] = str5;
                    serializableArr[26] = "User vintage id";
                    UserVintage userVintage6 = activityConstants.userVintage;
                    // Without a user vintage, both the user vintage id and the label id fall back
                    // to an empty string.
                    serializableArr[27] = userVintage6 != null ? userVintage6.getId() : "";
                    serializableArr[28] = "Label id";
                    UserVintage userVintage7 = activityConstants.userVintage;
                    serializableArr[29] = userVintage7 != null && userVintage7.getLabelScan() != null ? userVintage7.getLabelScan().getId() : "";
                    serializableArr[30] = "User tasting note";
                    UserVintage userVintage8 = activityConstants.userVintage;
                    serializableArr[31] = (userVintage8 != null && userVintage8.getLocal_review() != null) ? activityConstants.userVintage.getLocal_review().getNote() : "";
                    serializableArr[32] = "Image";
                    UserVintage userVintage9 = activityConstants.userVintage;
                    // A wine without a picture sends an empty image.
                    Uri imageUri = userVintage9 != null ? UserVintageUtils.getImageUri(userVintage9) : VintageImageUtils.getImageUri(activityConstants.vintage);
                    serializableArr[33] = imageUri != null ? imageUri.toString() : "";
                    serializableArr[34] = "User location";
                    UserVintage userVintage10 = activityConstants.userVintage;
                    serializableArr[35] = (userVintage10 == null || userVintage10.getPlace() == null) ? "" : activityConstants.userVintage.getPlace().getName();
                    serializableArr[36] = "User price";
                    UserVintage userVintage11 = activityConstants.userVintage;
                    // User price is sent as a double amount, or as an empty string when there is
                    // no user vintage or local price.
                    serializableArr[37] = (userVintage11 == null || userVintage11.getLocal_price() == null) ? "" : Double.valueOf(activityConstants.userVintage.getLocal_price().getAmount());
                    serializableArr[38] = "Vintage id";
                    serializableArr[39] = localVintage.getId();
                    serializableArr[40] = "Has personal note";
                    UserVintage userVintage12 = activityConstants.userVintage;
                    serializableArr[41] = Boolean.valueOf(userVintage12 != null && !TextUtils.isEmpty(userVintage12.getPersonal_note()));
                    serializableArr[42] = "Median type";
                    PriceAvailabilityBackend priceAvailabilityBackend8;
                    PriceAvailabilityResponse.Median median4;
                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = activityConstants.pricesAndAvailability;
                    // Each median and price field follows pricesAndAvailability to availability,
                    // then to median or price. It sends an empty string at the first null link.
                    serializableArr[43] = (merchantCheckoutPricesAndAvailability == null || (priceAvailabilityBackend8 = merchantCheckoutPricesAndAvailability.availability) == null || (median4 = priceAvailabilityBackend8.median) == null) ? "" : median4.type;
                    serializableArr[44] = "Median amount";
                    PriceAvailabilityBackend priceAvailabilityBackend7;
                    PriceAvailabilityResponse.Median median3;
                    serializableArr[45] = (merchantCheckoutPricesAndAvailability == null || (priceAvailabilityBackend7 = merchantCheckoutPricesAndAvailability.availability) == null || (median3 = priceAvailabilityBackend7.median) == null) ? "" : median3.amount;
                    serializableArr[46] = "Price id";
                    PriceAvailabilityBackend priceAvailabilityBackend6;
                    PriceAvailabilityResponse.Price price4;
                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability3 = activityConstants.pricesAndAvailability;
                    serializableArr[47] = (merchantCheckoutPricesAndAvailability3 == null || (priceAvailabilityBackend6 = merchantCheckoutPricesAndAvailability3.availability) == null || (price4 = priceAvailabilityBackend6.price) == null) ? "" : price4.id;
                    serializableArr[48] = "Price amount";
                    PriceAvailabilityBackend priceAvailabilityBackend5;
                    PriceAvailabilityResponse.Price price3;
                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability4 = activityConstants.pricesAndAvailability;
                    serializableArr[49] = (merchantCheckoutPricesAndAvailability4 == null || (priceAvailabilityBackend5 = merchantCheckoutPricesAndAvailability4.availability) == null || (price3 = priceAvailabilityBackend5.price) == null) ? "" : price3.amount;
                    serializableArr[50] = "Price type amount";
                    PriceAvailabilityBackend priceAvailabilityBackend4;
                    PriceAvailabilityResponse.Price price2;
                    MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability5 = activityConstants.pricesAndAvailability;
                    serializableArr[51] = (merchantCheckoutPricesAndAvailability5 == null || (priceAvailabilityBackend4 = merchantCheckoutPricesAndAvailability5.availability) == null || (price2 = priceAvailabilityBackend4.price) == null) ? "" : price2.type;
                    serializableArr[52] = "API - wine details - response time";
                    // Both response-time properties are sent as -1.
                    serializableArr[53] = -1;
                    serializableArr[54] = "API - reviews - response time";
                    serializableArr[55] = -1;
                    serializableArr[56] = "Source";
                    BandSource bandSource = activityConstants.bandSource;
                    // Source is the band source's label, or an empty string when the screen has no
                    // band source.
                    serializableArr[57] = bandSource != null ? bandSource.label : "";
                    serializableArr[58] = "Image type";
                    serializableArr[59] = imageType;
                    serializableArr[60] = "Match percentage";
                    // Match percentage is null when the view model has no match value yet.
                    serializableArr[61] = activityConstants.viewModel.matchPercentageLive.getValue() != null ? Integer.valueOf(activityConstants.viewModel.matchPercentageLive.getValue().matchPercentage) : null;
                    serializableArr[62] = "Match status";
                    // Match status is "Previously rated" whenever previousRating is set. Otherwise
                    // it is the view model's match status, or null when there is no match value.
                    serializableArr[63] = activityConstants.previousRating != null ? "Previously rated" : activityConstants.viewModel.matchPercentageLive.getValue() != null ? activityConstants.viewModel.matchPercentageLive.getValue().status : null;
                    serializableArr[64] = "Perfect bottle available";
                    UserVintage userVintage13 = activityConstants.userVintage;
                    String str7;
                    // Perfect bottle available is "False" only when neither the user vintage's
                    // vintage nor the screen's vintage has a perfect bottle. If either has one, it
                    // is "True".
                    if ((userVintage13 == null || userVintage13.getLocal_vintage() == null || VintageImageUtils.getPerfectBottle(activityConstants.userVintage.getLocal_vintage()) == null) && (activityConstants.vintage == null || VintageImageUtils.getPerfectBottle(activityConstants.vintage) == null)) {
                        str7 = "False";
                    } else {
                        str7 = "True";
                    }
                    serializableArr[65] = str7;
                    eventTracker.trackEvent(eventName, serializableArr);
                    // A second content-view event goes to the application tracker. The user rating
                    // is truncated to a whole number, so 3.5 is sent as "3".
                    CoreApplication.instance.trackEvent(AnalyticsAction.CONTENT_VIEW, new AuthToken("Vintage ID", true, String.valueOf(localVintage.getId())), new AuthToken("Wine Style ID", true, str5), new AuthToken("User Rating", true, String.valueOf((int) fValueOf2.floatValue())), new AuthToken("fb_content_type", true, "product"));
                }
                // The activity is told about the new vintage last, after the sections and tracking
                // have run, even when the vintage is null.
                activityConstants.onVintageChanged(vintage);
                break;
            case 1:
                ActivityConstants activityConstants2 = this.activity;
                // Any emitted value, whatever the Boolean, triggers a reload of the current
                // vintage from the database. A DaoException is swallowed.
                Boolean bool = (Boolean) obj;
                if (activityConstants2.vintage != null) {
                    try {
                        activityConstants2.vintage.refresh();
                    } catch (DaoException unused4) {
                    }
                }
                break;
            case 2:
                ActivityConstants activityConstants3 = this.activity;
                // The list must not be null, since isEmpty() is called on it directly. An empty
                // list hides the grape section.
                List list = (List) obj;
                activityConstants3.grapes = list;
                if (list.isEmpty()) {
                    activityConstants3.grapeSection.visible = false;
                } else {
                    GrapeSection grapeSection = activityConstants3.grapeSection;
                    grapeSection.visible = true;
                    grapeSection.grapes = list;
                    // Loads the grape-to-vintage rows for the section's vintageId and records each
                    // grape's percentage, rounded to the nearest int, or 0 when missing. For
                    // example, 62.5 becomes 63. A repeated grape id keeps the value of the last
                    // row.
                    QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getGrapeToVintageDao().queryBuilder();
                    queryBuilder.where(GrapeToVintageDao.Properties.VintageId.eq(grapeSection.vintageId), new WhereCondition[0]);
                    List<GrapeToVintage> listK = queryBuilder.list();
                    if (listK != null && !listK.isEmpty()) {
                        for (GrapeToVintage grapeToVintage : listK) {
                            grapeSection.grapeCounts.put(grapeToVintage.getGrapeId(), grapeToVintage.getPercentage() != null ? Math.round(grapeToVintage.getPercentage()) : 0);
                        }
                    }
                    GrapeSection grapeSection2 = activityConstants3.grapeSection;
                    // grapesLoaded is true only when at least one percentage was recorded.
                    grapeSection2.grapesLoaded = grapeSection2.grapeCounts.size() > 0;
                    activityConstants3.refreshSection(grapeSection2);
                }
                // Visibility is updated in both branches, so an empty list also hides a section
                // that was shown before.
                activityConstants3.updateSectionVisibility(activityConstants3.grapeSection);
                break;
            case 3:
                ActivityConstants activityConstants4 = this.activity;
                TasteCharacteristics tasteCharacteristics = (TasteCharacteristics) obj;
                activityConstants4.getClass();
                // Taste data without flavors is ignored entirely. With flavors, it is stored in
                // the page state, the taste section is shown, a scroll listener is added, and a
                // tagged task is posted after the platform's long animation time.
                List<Flavor> list2 = tasteCharacteristics.flavor;
                if (list2 != null && !list2.isEmpty()) {
                    activityConstants4.pageState.tasteState.taste = tasteCharacteristics;
                    activityConstants4.showSection(activityConstants4.tasteAdapter);
                    activityConstants4.binding.recyclerView.addOnScrollListener(new WineDetailsScrollListener(activityConstants4));
                    activityConstants4.handler.postDelayed(new TaggedRunnable(15, activityConstants4, null), activityConstants4.getResources().getInteger(android.R.integer.config_longAnimTime));
                }
                break;
            case 4:
                ActivityConstants activityConstants5 = this.activity;
                Result result = (Result) obj;
                activityConstants5.getClass();
                // A success result stores its body as the style median price. Any other result
                // leaves the value cleared by case 0 and logs a Crashlytics breadcrumb.
                if (result instanceof Result.Success) {
                    activityConstants5.styleMedianPrice = (StyleMedianPriceBackend) ((Result.Success) result).body;
                } else {
                    FirebaseCrashlytics.getInstance().log("trackHighlights");
                }
                break;
            default:
                ActivityConstants activityConstants6 = this.activity;
                Result result2 = (Result) obj;
                activityConstants6.getClass();
                // The vintage is marked temperature controlled only when a successful result names
                // the same merchant as the first entry of merchantPair. A null merchant id, a
                // different id or a failure changes nothing.
                if (result2 instanceof Result.Success) {
                    Long merchantId = ((TemperatureControlDeparture) ((Result.Success) result2).body).merchant_id;
                    if (merchantId != null && merchantId.longValue() == activityConstants6.merchantPair.first.getId()) {
                        activityConstants6.temperatureControlled = true;
                        activityConstants6.refreshSection(activityConstants6.vintageDetailsAdapter);
                    }
                }
                break;
        }
    }
}
