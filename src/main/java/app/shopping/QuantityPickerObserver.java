/*
 * One observer class serves three LiveData streams of the quantity picker sheet, chosen by the
 * type given at construction. Type 0 takes merchant prices, picks a checkout price and either
 * loads it or closes the sheet. Type 1 takes a subtotal, shows the bottle volume, builds a size
 * picker from the other sizes and sends a buy analytics event from locally stored vintage, review
 * and merchant data. Any other type rolls the bottle count back when work fails. The branches
 * share state through fragment fields such as checkoutPrice, merchantId, bottleCount and
 * previousBottleCount, and type 1 reads the checkoutPrice that type 0 sets.
 */
package app.shopping;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Subtotal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.analytics.EventTracker;
import queries.QueryHelper;
import app.campaign2.MerchantUtils;
import app.campaign2.ResultsParser;
import app.campaign2.VintageImageUtils;
import app.workstate.WorkState;
import ro.EventOccurrence;
import app.database.DatabaseHelper;

public final class QuantityPickerObserver implements Observer {
    /**
     * Selects the branch in onChanged; the watched stream must deliver the type that branch casts
     * to.
     */
    public final int type;
    public final QuantityPickerBottomSheetFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = fragment;
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) obj;
                // With no data or no merchant list, the earlier checkoutPrice is kept, and the
                // check below either loads it again or closes the sheet.
                if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
                    // Any source other than exactly "WE results", including a null one, takes the
                    // first-price path.
                    if (!"WE results".equals(quantityPickerBottomSheetFragment.sourceString)) {
                        // Takes the first price of the first merchant that has any prices
                        for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                            ArrayList<CheckoutPriceBackend> list = merchantWithCheckoutPrices.prices;
                            if (list != null && !list.isEmpty()) {
                                // That merchant's first price is used even if it lists a cheaper
                                // one, and a merchantId set earlier is kept. Example: a merchant
                                // with no prices, then one with [12, 9], then one with [5] gives
                                // 12 from the second.
                                quantityPickerBottomSheetFragment.checkoutPrice = merchantWithCheckoutPrices.prices.get(0);
                                if (quantityPickerBottomSheetFragment.merchantId == null) {
                                    quantityPickerBottomSheetFragment.merchantId = merchantWithCheckoutPrices.merchant.getId();
                                }
                                // Stored locally; the type 1 branch later looks merchants up in
                                // the local store by merchantId.
                                MerchantUtils.saveMerchant(merchantWithCheckoutPrices.merchant);
                                // Later merchants are neither read nor saved.
                                break;
                            }
                        }
                    } else {
                        Handler mainHandler = ResultsParser.mainHandler;
                        // Picks the lowest price among merchants with status 3
                        CheckoutPriceBackend cheapest = new CheckoutPriceBackend();
                        // Starts from a very large amount (about 2.1 billion) so any real price
                        // replaces it. If no status-3 merchant has prices, checkoutPrice is set to
                        // null instead of this placeholder.
                        cheapest.amount = 2.1474836E09F;
                        CheckoutPriceBackend placeholder = cheapest;
                        for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                            // Merchants with any other status are ignored, whatever their prices.
                            if (merchantWithCheckoutPrices.merchant.getStatus() == 3) {
                                ArrayList<CheckoutPriceBackend> list = merchantWithCheckoutPrices.prices;
                                if (list != null && !list.isEmpty()) {
                                    for (CheckoutPriceBackend price : merchantWithCheckoutPrices.prices) {
                                        // The strict comparison keeps the earlier of two equal
                                        // lowest prices. Example: status-3 merchants with [20, 15]
                                        // and [18, 15] give the first 15, while a status-1
                                        // merchant at 10 is ignored.
                                        if (price.amount < cheapest.amount) {
                                            cheapest = price;
                                        }
                                    }
                                }
                            }
                        }
                        // This path neither sets merchantId nor saves a merchant.
                        quantityPickerBottomSheetFragment.checkoutPrice = cheapest != placeholder ? cheapest : null;
                    }
                }
                CheckoutPriceBackend checkoutPrice = quantityPickerBottomSheetFragment.checkoutPrice;
                // Also reached when the stream brought no merchants, so a price chosen earlier is
                // loaded again.
                if (checkoutPrice == null) {
                    quantityPickerBottomSheetFragment.dismiss();
                } else {
                    quantityPickerBottomSheetFragment.loadPrice(checkoutPrice.id);
                    // The add button is enabled only once a price id has gone to loadPrice.
                    quantityPickerBottomSheetFragment.binding.addToCart.setEnabled(true);
                }
                return;
            }
            case 1: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment2 = fragment;
                Subtotal subtotal = (Subtotal) obj;
                quantityPickerBottomSheetFragment2.volume = DatabaseHelper.getVolumeDao2().load(subtotal.bottleTypeId);
                // A volume missing from the local table closes the sheet, but the analytics below
                // and the plus button still run.
                if (quantityPickerBottomSheetFragment2.volume == null) {
                    Log.w("QuantityPickerBottomSheetDialogFragment", "volume is null");
                    quantityPickerBottomSheetFragment2.dismiss();
                } else {
                    quantityPickerBottomSheetFragment2.binding.bottleType.setText(quantityPickerBottomSheetFragment2.volume.getName());
                    // The count from before showSubtotal is kept in i. If it is non-zero, whatever
                    // showSubtotal left in bottleCount is saved as previousBottleCount, i is put
                    // back, a new subtotal is fetched for it and the progress bar is shown; the
                    // default branch restores previousBottleCount if that work fails. A zero count
                    // skips the refetch.
                    int i = quantityPickerBottomSheetFragment2.bottleCount;
                    quantityPickerBottomSheetFragment2.showSubtotal(subtotal);
                    if (i != 0) {
                        quantityPickerBottomSheetFragment2.previousBottleCount = Integer.valueOf(quantityPickerBottomSheetFragment2.bottleCount);
                        quantityPickerBottomSheetFragment2.bottleCount = i;
                        quantityPickerBottomSheetFragment2.viewModel.fetchSubtotal(subtotal.requestedPriceId, i, QuantityPickerBottomSheetFragment.getPreferredBottleCount());
                        quantityPickerBottomSheetFragment2.binding.progressBar.animate().alpha(1.0f);
                    }
                    // With no other sizes the size picker is not set up and volumeGroup keeps its
                    // current visibility.
                    if (!subtotal.otherSizes.isEmpty()) {
                        quantityPickerBottomSheetFragment2.binding.volumeGroup.setVisibility(0);
                        quantityPickerBottomSheetFragment2.binding.bottleType.setOnClickListener(new BottleSelectionClickListener(quantityPickerBottomSheetFragment2, 1));
                        // Slot 0 holds the current volume and price and the alternatives start at
                        // slot 1, hence one extra slot.
                        String[] strArr = new String[subtotal.otherSizes.size() + 1];
                        CheckoutPriceBackend[] checkoutPriceArr = new CheckoutPriceBackend[subtotal.otherSizes.size() + 1];
                        strArr[0] = quantityPickerBottomSheetFragment2.volume.getName();
                        checkoutPriceArr[0] = quantityPickerBottomSheetFragment2.checkoutPrice;
                        int i2 = 1;
                        for (CheckoutPriceBackend checkoutPriceBackend : subtotal.otherSizes) {
                            Volume load = DatabaseHelper.getVolumeDao2().load(checkoutPriceBackend.bottle_type_id);
                            // Sizes whose volume is not stored locally are skipped without
                            // advancing i2. Example: three other sizes with one unknown end with
                            // i2 at 3, so both arrays are cut to 3 entries.
                            if (load != null) {
                                strArr[i2] = load.getName();
                                checkoutPriceArr[i2] = checkoutPriceBackend;
                                i2++;
                            }
                        }
                        // Skipped sizes leave empty slots at the end, which are cut off so the
                        // picker never gets a null name or price.
                        strArr = Arrays.copyOf(strArr, i2);
                        checkoutPriceArr = Arrays.copyOf(checkoutPriceArr, i2);
                        quantityPickerBottomSheetFragment2.binding.bottleTypes.setDisplayedValues(strArr);
                        quantityPickerBottomSheetFragment2.binding.bottleTypes.setMinValue(0);
                        // The picker range covers only the filled entries. For example, two other
                        // sizes found locally give values 0, 1 and 2.
                        quantityPickerBottomSheetFragment2.binding.bottleTypes.setMaxValue(i2 - 1);
                        // The listener gets the trimmed arrays, so one picker value indexes both a
                        // size name and its price.
                        quantityPickerBottomSheetFragment2.binding.bottleTypes.setOnValueChangedListener(new BottleTypeValueChangeListener(quantityPickerBottomSheetFragment2, checkoutPriceArr, strArr, subtotal));
                        // Type 2 sends a click on the picker to the fall-through path of
                        // QuantityPickerClickListener, which greys the label and hides the picker.
                        quantityPickerBottomSheetFragment2.binding.bottleTypes.setOnClickListener(new QuantityPickerClickListener(quantityPickerBottomSheetFragment2, 2));
                    }
                }
                long j = quantityPickerBottomSheetFragment2.vintageId;
                Long l = quantityPickerBottomSheetFragment2.merchantId;
                // Read after the branches above, so the tracked price is the current
                // checkoutPrice, which may be null.
                CheckoutPriceBackend checkoutPrice2 = quantityPickerBottomSheetFragment2.checkoutPrice;
                String str = quantityPickerBottomSheetFragment2.sourceString;
                Vintage load2 = DatabaseHelper.getVintageDao2().load(j);
                // A vintage missing from the local store skips tracking entirely.
                if (load2 != null) {
                    String name = load2.getLocal_wine().getName();
                    // A missing winery, region or style becomes an empty string, and missing
                    // statistics leave a 0 average and count, so these gaps do not stop tracking.
                    String name2 = load2.getLocal_wine().getLocal_winery() != null ? load2.getLocal_wine().getLocal_winery().getName() : "";
                    String name3 = load2.getName();
                    PriceAvailability priceAvailability = load2.getPriceAvailability();
                    Float valueOf = Float.valueOf(0.0f);
                    Integer num = 0;
                    if (load2.getLocal_statistics() != null) {
                        valueOf = load2.getLocal_statistics().getRatings_average();
                        num = load2.getLocal_statistics().getRatings_count();
                    }
                    // Median price and currency code are filled only when availability, its
                    // currency and its median are all present; otherwise both are empty strings.
                    String median = (priceAvailability == null || priceAvailability.getCurrency() == null || priceAvailability.getMedian() == null) ? "" : android.support.v4.media.f_2.i(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
                    String currencyCode = (priceAvailability == null || priceAvailability.getCurrency() == null || priceAvailability.getMedian() == null) ? "" : priceAvailability.getCurrency().getCurrencyCode();
                    String valueOf2 = String.valueOf(load2.getLocal_wine().getType_id());
                    // Latest review of this vintage
                    QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
                    WhereCondition vintageCondition = android.support.v4.media.a_2.f(load2, ReviewDao.Properties.VintageId);
                    WhereCondition[] moreConditions = new WhereCondition[0];
                    queryBuilder.where(vintageCondition, moreConditions);
                    // No review for the vintage gives a user rating of 0.
                    Review review = (Review) QueryHelper.queryFirst(queryBuilder, " DESC", new Property[]{ReviewDao.Properties.Created_at}, 1);
                    float rating = review != null ? review.getRating() : 0.0f;
                    String name4 = load2.getLocal_wine().getLocal_region() != null ? load2.getLocal_wine().getLocal_region().getName() : "";
                    String countryName = VintageImageUtils.getCountryName(load2);
                    String name5 = load2.getLocal_wine().getWineStyle() != null ? load2.getLocal_wine().getWineStyle().getName() : "";
                    long j2 = 0;
                    String str2;
                    // A null merchantId gives retailer id 0 and an empty name; if the lookup
                    // throws, the name is empty and the id stays 0 unless it was already read.
                    if (l != null) {
                        try {
                            Merchant load3 = DatabaseHelper.getMerchantDao2().load(l);
                            j2 = load3.getId();
                            str2 = load3.getName();
                        } catch (Exception unused) {
                            str2 = "";
                        }
                    } else {
                        str2 = "";
                    }
                    double d = 0.0d;
                    String str3;
                    // A null price leaves 0 and an empty currency code, while a price without a
                    // currency keeps its amount but gets an empty code; the exception is logged,
                    // not rethrown.
                    try {
                        d = checkoutPrice2.amount;
                        str3 = checkoutPrice2.currency.getCurrencyCode();
                    } catch (Exception e) {
                        Log.e("QuantityPickerBottomSheetDialogFragment", "Exception", e);
                        str3 = "";
                    }
                    // Keys and values alternate; the Merchant id value is null when no merchant
                    // was chosen.
                    Serializable[] properties = {"wine_name", name, "winery_name", name2, "vintage_name", name3,
                            "avg_rate", valueOf, "avg_price", median, "currency", currencyCode, "total_rating", num,
                            "type", valueOf2, "user_rate", rating, "region", name4, "country", countryName,
                            "winestyle", name5, "retailer_id", j2, "retailer_name", str2, "retailer_price", d,
                            "retailer_price_currency", str3, "Source", str, "Merchant id", l};
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_BUY, properties);
                    EventBus defaultBus = EventBus.getDefault();
                    defaultBus.post(new EventOccurrence("Event occurrences Wine - Button -  Buy"));
                }
                // Re-enabled on every subtotal, even when the volume or the vintage was missing.
                quantityPickerBottomSheetFragment2.binding.plus.setEnabled(true);
                return;
            }
            default: {
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment3 = fragment;
                WorkState workState = (WorkState) obj;
                // Only a failure is acted on: the progress bar fades out and the count saved
                // before the last refetch comes back, while other states are ignored.
                if (WorkState.FAILED.equals(workState)) {
                    quantityPickerBottomSheetFragment3.binding.progressBar.animate().alpha(0.0f);
                    Integer num2 = quantityPickerBottomSheetFragment3.previousBottleCount;
                    // When no earlier count was stored, bottleCount stays as it is.
                    if (num2 != null) {
                        quantityPickerBottomSheetFragment3.bottleCount = num2.intValue();
                    }
                    return;
                }
                return;
            }
        }
    }

    public QuantityPickerObserver(QuantityPickerBottomSheetFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
