/*
 * Writes each new value of an observed androidx.lifecycle source into the vintage details screen,
 * with one observer instance per source. The values are a pending id, campaign take-overs, price
 * availability per vintage, best-rated wines of the winery, the result of picking another year,
 * and the median price. Branches read and update shared activity fields such as vintageId,
 * availabilityByVintage and hasAvailability, then refresh the affected section. The kind given to
 * the constructor must match the type the source emits, since each branch casts obj unchecked.
 */
package app.listeners2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.DaoException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.campaign2.Result;
import app.campaign2.BandSource;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageDetailsLauncher;
import app.jobresults.BestRatedVintages;
import app.solbenor.WineryAdapter;
import app.work.WorkRequestBuilder;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.EditorialTakeOverActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import soltator.web.app.R;

public final class VintageDetailsObserver implements Observer
{
    // Selects which of the activity's observed values this instance handles
    public final int kind;
    /**
     * Screen whose fields and views every branch reads and updates.
     */
    public final ActivityConstants activity;

    public VintageDetailsObserver(ActivityConstants activityConstants, int i) {
        kind = i;
        this.activity = activityConstants;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List<MerchantCheckoutPricesAndAvailability> list;
        switch (kind) {
            case 0:
                // Stores the latest id as pendingId; a null value is stored as is.
                ActivityConstants activityConstants = this.activity;
                activityConstants.pendingId = (Long) obj;
                return;
            case 1:
                ActivityConstants activityConstants2 = this.activity;
                Result result = (Result) obj;
                // Only a successful result carrying an editorial take-over widget acts; errors and
                // other widget types are ignored. The take-over activity is started first, then
                // the impression is recorded when a campaign widget manager exists, and finally
                // showTakeOver is called.
                boolean z = result instanceof Result.Success;
                if (z) {
                    ContentWidget contentWidget = (ContentWidget) ((Result.Success) result).body;
                    if (contentWidget.type == ContentWidget.CampaignType.editorial_card_take_over) {
                        Intent intent = new Intent(activityConstants2, EditorialTakeOverActivity.class);
                        intent.putExtra("content_widget", contentWidget);
                        activityConstants2.startActivity(intent);
                        if (activityConstants2.viewModel.getCampaignWidgetManager() != null) {
                            activityConstants2.viewModel.getCampaignWidgetManager().recordImpression(ContentWidget.CampaignType.editorial_card_take_over, contentWidget);
                        }
                        activityConstants2.showTakeOver(contentWidget);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ActivityConstants activityConstants3 = this.activity;
                WineIndexCheckoutPricesAndAvailability wineIndexCheckoutPricesAndAvailability = (WineIndexCheckoutPricesAndAvailability) obj;
                // Built fresh on every change, so availabilityByVintage is replaced even for a
                // null input, which leaves it empty.
                HashMap<Long, MerchantCheckoutPricesAndAvailability> hashMap = new HashMap<>();
                if (wineIndexCheckoutPricesAndAvailability != null) {
                    List<MerchantCheckoutPricesAndAvailability> list2 = wineIndexCheckoutPricesAndAvailability.vintages;
                    if (list2 != null) {
                        for (MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability : list2) {
                            PriceAvailabilityBackend priceAvailabilityBackend = merchantCheckoutPricesAndAvailability.availability;
                            // Entries with no availability or no vintage are skipped. Each kept
                            // entry gets the outer market copied onto it, and a later entry with
                            // the same vintage id replaces an earlier one.
                            if (priceAvailabilityBackend != null && priceAvailabilityBackend.vintage != null) {
                                merchantCheckoutPricesAndAvailability.market = wineIndexCheckoutPricesAndAvailability.market;
                                hashMap.put(priceAvailabilityBackend.vintage.id, merchantCheckoutPricesAndAvailability);
                            }
                        }
                    }
                }
                activityConstants3.availabilityByVintage = hashMap;
                // Counts every listed entry, including skipped ones; a null input or list keeps
                // the previous count. For example, 3 entries of which one lacks availability give
                // a map of 2 and a vintageCount of 3.
                if (wineIndexCheckoutPricesAndAvailability != null && (list = wineIndexCheckoutPricesAndAvailability.vintages) != null) {
                    activityConstants3.vintageCount = list.size();
                }
                HashMap<Long, MerchantCheckoutPricesAndAvailability> hashMap2 = activityConstants3.availabilityByVintage;
                // hasAvailability only ever goes from false to true here, and the scan runs only
                // while it is still false.
                if (hashMap2 != null && !hashMap2.isEmpty() && !activityConstants3.hasAvailability) {
                    // Look for a priced offer on any vintage other than the current one
                    for (Long l : activityConstants3.availabilityByVintage.keySet()) {
                        Long l2 = l;
                        // The current vintage is excluded. With vintageId 10, a map {10: priced}
                        // leaves hasAvailability false, while {10: priced, 11: priced} sets it.
                        if (l2.longValue() != activityConstants3.vintageId && activityConstants3.availabilityByVintage.containsKey(l2)) {
                            MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability2 = activityConstants3.availabilityByVintage.get(l2);
                            PriceAvailabilityBackend priceAvailabilityBackend2 = merchantCheckoutPricesAndAvailability2.availability;
                            if (priceAvailabilityBackend2 != null && priceAvailabilityBackend2.vintage != null && priceAvailabilityBackend2.price != null) {
                                activityConstants3.hasAvailability = true;
                            }
                        }
                    }
                }
                // The price section is refreshed on every change, whatever the data.
                activityConstants3.updateSection(activityConstants3.priceList);
                if (activityConstants3.vintageCount > 0) {
                    Vintage vintage = activityConstants3.vintage;
                    // The year hint is shown when vintageCount is positive, unless the vintage is
                    // known and has an empty year. A null vintage still shows it.
                    if (!(vintage != null && TextUtils.isEmpty(vintage.getYear()))) {
                        activityConstants3.showYearHint(activityConstants3.yearView);
                        activityConstants3.updateSection(activityConstants3.yearView);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ActivityConstants activityConstants4 = this.activity;
                BestRatedVintages bestRatedWines = (BestRatedVintages) obj;
                // Every load is logged to Crashlytics before the list is checked.
                FirebaseCrashlytics.getInstance().log("WineryBestRatedWinesLoadedEvent");
                // The list id is the vintage the list was asked for: others are ignored.
                Long l3 = bestRatedWines.listId;
                if (l3 != null && l3.longValue() == activityConstants4.vintageId) {
                    List<Vintage> list3 = bestRatedWines.vintages;
                    if (list3 != null && !list3.isEmpty()) {
                        Vintage vintage2 = activityConstants4.vintage;
                        Wine local_wine = vintage2 != null ? vintage2.getLocal_wine() : null;
                        // Only the first vintage's winery id is compared with the current
                        // vintage's winery id. A null anywhere in either chain skips the update.
                        if (vintage2 != null && local_wine != null && local_wine.getLocal_winery() != null && local_wine.getLocal_winery().getId() != null && list3.get(0).getLocal_wine() != null && list3.get(0).getLocal_wine().getWinery_id() != null && list3.get(0).getLocal_wine().getWinery_id().equals(activityConstants4.vintage.getLocal_wine().getLocal_winery().getId())) {
                            WineryAdapter wineryAdapter = activityConstants4.wineryAdapter;
                            List<Vintage> list4 = wineryAdapter.bestOfAdapter.items;
                            if (list4 != null) {
                                // Old items are cleared in place before the new list is set.
                                list4.clear();
                            }
                            wineryAdapter.bestOfAdapter.setItems(list3);
                            activityConstants4.updateSection(activityConstants4.wineryAdapter);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ActivityConstants activityConstants5 = this.activity;
                Result result2 = (Result) obj;
                boolean z2 = result2 instanceof Result.Success;
                // The loader is hidden first, so it goes away on failure as well as on success; a
                // non-success result does nothing else.
                activityConstants5.priceBinding.loader.hide();
                if (z2) {
                    VintageBackend vintageBackend = (VintageBackend) ((Result.Success) result2).body;
                    // A response without a wine gets the wine of the user vintage's current local
                    // vintage, saved with update().
                    if (vintageBackend.wine == null) {
                        vintageBackend.setLocal_wine(activityConstants5.userVintage.getLocal_vintage().getLocal_wine());
                        vintageBackend.update();
                    }
                    // The light winery is carried over from the old wine when present, so the new
                    // vintage's wine keeps it.
                    if (activityConstants5.userVintage.getLocal_vintage().getLocal_wine().getLightWinery() != null) {
                        vintageBackend.getLocal_wine().setLightWinery(activityConstants5.userVintage.getLocal_vintage().getLocal_wine().getLightWinery());
                        vintageBackend.getLocal_wine().update();
                    }
                    Date wishlistedAt = UserVintageUtils.getWishlistedAt(vintageBackend);
                    // A wishlist date from the response overwrites the user vintage's date; a null
                    // date leaves the existing one in place.
                    if (wishlistedAt != null) {
                        activityConstants5.userVintage.setWishlisted_at(wishlistedAt);
                    }
                    activityConstants5.userVintage.setLocal_vintage(vintageBackend);
                    activityConstants5.userVintage.update();
                    Context applicationContext = activityConstants5.getApplicationContext();
                    UserVintage userVintage = activityConstants5.userVintage;
                    // Sync the vintage change in the background, queued after earlier work with the same tag
                    WorkRequestBuilder workRequestBuilder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
                    workRequestBuilder.setWorkName("queue_1");
                    workRequestBuilder.addInput(userVintage);
                    System.currentTimeMillis();
                    OneTimeWorkRequest workRequest = workRequestBuilder.build();
                    // The unique work name is the first element of the built request's tags.
                    WorkManager.getInstance(applicationContext).enqueueUniqueWork(CollectionsKt.elementAt(workRequest.getTags(), 0), ExistingWorkPolicy.APPEND, workRequest).getResult();
                    try {
                        // Reloads the user vintage from the database. If that throws DaoException,
                        // the error is logged and the screen closes without opening the new
                        // details screen.
                        activityConstants5.userVintage.refresh();
                    } catch (DaoException e) {
                        Log.e("VintageDetailsActivity", "DaoException: " + e);
                        activityConstants5.supportFinishAfterTransition();
                        return;
                    }
                    // Opens details for the updated user vintage with PICK_THE_YEAR as the source
                    // screen, then closes this one.
                    VintageDetailsLauncher vintageDetailsLauncher = new VintageDetailsLauncher(activityConstants5);
                    vintageDetailsLauncher.setUserVintage(activityConstants5.userVintage);
                    vintageDetailsLauncher.fromScreen = BandSource.PICK_THE_YEAR;
                    vintageDetailsLauncher.launch();
                    activityConstants5.supportFinishAfterTransition();
                    return;
                }
                return;
            default:
                ActivityConstants activityConstants6 = this.activity;
                PriceAvailability priceAvailability = (PriceAvailability) obj;
                // Nothing changes when there is no median price, so the price views keep whatever
                // visibility they had.
                if (priceAvailability.getMedian() != null) {
                    // 0 is View.VISIBLE.
                    activityConstants6.priceBinding.priceView.setVisibility(0);
                    activityConstants6.priceBinding.priceLabel.setVisibility(0);
                    activityConstants6.priceBinding.priceView.setPrice(priceAvailability);
                    // A user-type median relabels the price in ruby and sets a listener explaining
                    // that price. A market-type median only sets the market explanation listener.
                    // Any other type is shown with the existing label and listener.
                    if (PriceAvailabilityType.user.equals(priceAvailability.getMedian().getType())) {
                        activityConstants6.priceBinding.priceLabel.setText(R.string.based_on_prices_from_soltator);
                        activityConstants6.priceBinding.priceLabel.setTextColor(activityConstants6.getResources().getColor(R.color.ruby_bold, activityConstants6.getTheme()));
                        activityConstants6.priceBinding.priceView.setOnClickListener(new ExplainSoltatorPriceClickListener(activityConstants6));
                        return;
                    } else if (PriceAvailabilityType.market.equals(priceAvailability.getMedian().getType())) {
                        activityConstants6.priceBinding.priceView.setOnClickListener(new ExplainMarketPriceClickListener(activityConstants6));
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
