/*
 * One click listener class serves several screens. The integer type picks the behaviour, and the
 * untyped slots first, second and third are cast to whatever that branch expects. Type 0 puts a
 * review action behind guest registration, 1 opens sale terms for a country, 2 saves
 * taste-structure feedback and queues its upload, 3 advances a club presentation list, 4 expands
 * or collapses sub-regions, and 5 fills a sub-region list. Any other value opens an editorial
 * article. If type and argument classes do not match, the cast fails with ClassCastException at
 * click time.
 */
package app.listeners2;

import androidx.work.ExistingWorkPolicy;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import handlers.CaseSubmitHandler;
import app.analytics.EventTracker;
import app.campaign2.GuestVerificationGate;
import app.checkout3.NavigationHelper;
import app.database.DatabaseHelper;
import app.market.band.EditorialArticleBand;
import app.market2.RegionAdapter;
import app.elbevik.WineStyleModels;
import app.regions.RegionListSection;
import app.regions.SubRegionListAdapter;
import network.NetworkUtils;
import app.vintage.model.OrderHistoryView;
import app.solbenor.TasteCharacteristicsAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.elbevik.activities.IxdaTixPresentationActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SubmitTasteCharacteristicsWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * This selects the branch in onClick. The constructor does not check it against the classes of
     * the three slots.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener2(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ReviewsByTasteActivity.ReviewHolder reviewHolder = (ReviewsByTasteActivity.ReviewHolder) this.first;
                ReviewsByTasteActivity.ReviewHolder.ReviewCard card = (ReviewsByTasteActivity.ReviewHolder.ReviewCard) this.second;
                ReviewBackend review = (ReviewBackend) this.third;
                // The work is delegated entirely: the card, the clicked view and the review go to
                // CaseSubmitHandler with mode 1, and the gate is given the holder's activity.
                GuestVerificationGate.requireRegistration(reviewHolder.activity, new CaseSubmitHandler(1, card, view, review));
                break;
            }
            case 1: {
                OrderHistoryView holder = (OrderHistoryView) this.first;
                CartBackend info = (CartBackend) this.second;
                String country = (String) this.third;
                // The cart's shipping country is used when cart info exists; otherwise the passed
                // country is used. For example, with info null and country "SE" the URL ends in
                // ?country=SE.
                String domain = "https://www.wineshop.example/terms-of-sale?country=" + (info != null ? info.shipping_country : country);
                NavigationHelper.openUrl(holder, domain);
                break;
            }
            case 2: {
                TasteCharacteristicsStructureFeedbackFragment fragment = (TasteCharacteristicsStructureFeedbackFragment) this.first;
                // Each dimension value is copied into the matching field of a new Structure.
                // Dimensions missing from the list keep the Structure's defaults, and if a
                // dimension appears twice, the later value wins.
                List<TasteCharacteristicsStructureFeedbackFragment.DimensionValue> dimensionValues = (List) this.second;
                Vintage vintage = (Vintage) this.third;
                TasteCharacteristics.Structure structure = new TasteCharacteristics.Structure();
                Iterator<TasteCharacteristicsStructureFeedbackFragment.DimensionValue> iterator = dimensionValues.iterator();

                while (iterator.hasNext()) {
                    TasteCharacteristicsStructureFeedbackFragment.DimensionValue sectionData = iterator.next();
                    // FIZZINESS lacks a break but is the last case, so nothing falls through.
                    switch (sectionData.dimension) {
                        case INTENSITY:
                            structure.intensity = sectionData.value;
                            break;
                        case TANNIN:
                            structure.tannin = sectionData.value;
                            break;
                        case SWEETNESS:
                            structure.sweetness = sectionData.value;
                            break;
                        case ACIDITY:
                            structure.acidity = sectionData.value;
                            break;
                        case FIZZINESS:
                            structure.fizziness = sectionData.value;
                    }
                }

                // Create the local user vintage first if the user has none for this vintage yet
                if (fragment.localUserVintageId == null) {
                    // The inserted row id becomes the fragment's localUserVintageId, which the
                    // work data below needs. The label id comes from the local copy of the vintage
                    // returned by NetworkUtils.getLocalVintage.
                    UserVintage userVintage = new UserVintage();
                    userVintage.setUser_id(CoreApplication.getUserId());
                    userVintage.setVintage_id(fragment.vintageId);
                    userVintage.setCreated_at(new Date());
                    userVintage.setLocal_label_id(NetworkUtils.getLocalVintage(vintage).getLocal_id());
                    fragment.localUserVintageId = DatabaseHelper.getUserVintageDao2().insert(userVintage);
                    if (fragment.structureFeedbackListener != null) {
                        TasteCharacteristicsStructureFeedbackFragment.StructureFeedbackListener listener = fragment.structureFeedbackListener;
                        ActivityConstants activity = ((ActivityConstants.DimensionListener) listener).activity;

                        // The host activity takes this new user vintage only if it has none yet.
                        // It then copies the local id into its page state and redraws the details
                        // list.
                        if (activity.userVintage == null) {
                            activity.userVintage = userVintage;
                            activity.localVintageId = userVintage.getLocal_id();
                            activity.pageState.localVintageId = activity.localVintageId;
                            activity.vintageDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // The event name depends on whether the fragment was opened right after a review
                // was added.
                if (fragment.openedAfterAddingReview) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT);
                } else {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.TASTE_SUMMARY_EDIT_SUBMIT);
                }

                long vintageId = fragment.vintageId;
                // localUserVintageId is non-null here, because the block above fills it whenever
                // it was missing, so unboxing to long succeeds.
                long userVintageId = fragment.localUserVintageId;
                HashMap<String, Object> datamap = new HashMap<>();
                // The keys "vintage id", "local user vintage id" and "body" make up the worker's
                // input, and the worker reads its data by these names.
                datamap.put("vintage id", vintageId);
                datamap.put("local user vintage id", userVintageId);
                byte[] serializedStructure = ConnectedWorker.serialize(structure);
                // The structure is serialized to bytes before it goes into the work data.
                Data workData = new Data.Builder().putAll(datamap).putByteArray("body", serializedStructure).build();
                workData.toByteArray();
                // The work name is built from the worker's name and the local user vintage id.
                // With ExistingWorkPolicy.REPLACE, enqueueing under a name that still has pending
                // work cancels that work and queues this one.
                String workName = androidx.viewpager2.adapter.a_2.e("SubmitTasteCharacteristicsWorker", userVintageId);
                ConnectedWorker.enqueueWork(workName, workData, SubmitTasteCharacteristicsWorker.class, ExistingWorkPolicy.REPLACE);

                if (fragment.structureFeedbackListener != null) {
                    TasteCharacteristicsStructureFeedbackFragment.StructureFeedbackListener listener = fragment.structureFeedbackListener;
                    ActivityConstants activity = ((ActivityConstants.DimensionListener) listener).activity;

                    // The taste section is set to animate again. Its animated positions are
                    // cleared, its displayed values switch to the structure pairs, and the new
                    // structure is stored and marked as user input before the taste adapter is
                    // refreshed.
                    TasteCharacteristicsAdapter.TasteState tasteState = activity.pageState.tasteState;
                    tasteState.animationEnabled = true;
                    tasteState.animatedPositions.clear();
                    tasteState.dimensionValues = tasteState.structurePairs;
                    TasteCharacteristicsAdapter.TasteState updatedState = ((ActivityConstants.DimensionListener) listener).activity.pageState.tasteState;
                    updatedState.hasUserInput = true;
                    updatedState.structure = structure;
                    ((ActivityConstants.DimensionListener) listener).activity.refreshAdapter(((ActivityConstants.DimensionListener) listener).activity.tasteAdapter);
                }

                // The dialog is dismissed last, after the database insert and the work enqueue
                // have both run synchronously inside the click.
                fragment.dismiss();
                break;
            }
            case 3: {
                IxdaTixPresentationActivity clubActivity = (IxdaTixPresentationActivity) this.first;
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.second;
                RecyclerView.SmoothScroller scroller = (RecyclerView.SmoothScroller) this.third;
                // The target is the item after the first visible one, plus one more when
                // isItemPastThreshold returns true. For example, first visible 2 gives next 3, and
                // a true check makes the target 4.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int next = firstVisible + 1;
                scroller.setTargetPosition((clubActivity.isItemPastThreshold(next) ? 1 : 0) + next);
                layoutManager.startSmoothScroll(scroller);
                // The section title is read for the first visible position, which is the page the
                // user was on when tapping.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", clubActivity.ixdaTixId, "Type", "Signup", "Page", clubActivity.adapter.getSectionTitle(firstVisible), "Action", "Next USP");
                break;
            }
            case 4: {
                RegionAdapter adapter = (RegionAdapter) this.first;
                RegionAdapter.RegionViewHolder holder = (RegionAdapter.RegionViewHolder) this.second;
                ViewGroup parent = (ViewGroup) this.third;
                // The position is read at click time, because earlier expansions and collapses
                // shift the rows.
                int position = holder.getAdapterPosition();
                RegionAdapter.RegionItem item = adapter.getItem(position);
                // item.flags counts the sub-region rows currently inserted below this item, so a
                // value above zero means the item is expanded.
                if (item.flags > 0) {
                    // Collapse: remove the sub-regions shown below this item
                    TextView subRegionsText = holder.subRegions;
                    Resources resources = parent.getContext().getResources();
                    int pluralsId = R.plurals.show_x_subregions;
                    int count = item.count;
                    subRegionsText.setText(resources.getQuantityString(pluralsId, count, count));
                    // For example, with position 5 and flags 3 the removal notice covers rows 6 to
                    // 8. Flags then drops to 0, so the next click expands again.
                    adapter.removeItems(position, item.flags);
                    adapter.notifyItemRangeRemoved(position + 1, item.flags);
                    item.flags = 0;
                } else {
                    // Expand: insert the sub-regions loaded from the database below this item
                    TextView subRegionsText = holder.subRegions;
                    Resources resources = parent.getContext().getResources();
                    int pluralsId = R.plurals.hide_x_subregions;
                    int count = item.count;
                    subRegionsText.setText(resources.getQuantityString(pluralsId, count, count));
                    // Before the children are loaded, the list smooth-scrolls to the tapped
                    // region's position.
                    adapter.resourceHelper.setTargetPosition(position);
                    adapter.recyclerView.getLayoutManager().startSmoothScroll(adapter.resourceHelper);
                    QueryBuilder queryBuilder = DatabaseHelper.getRegionDao2().queryBuilder();
                    WhereCondition condition = RegionDao.Properties.Parent_id.eq(item.region.id);
                    queryBuilder.where(condition, new WhereCondition[0]);
                    // Children are the regions whose parent id equals the item's region id, sorted
                    // by name in ascending order.
                    queryBuilder.orderAsc(RegionDao.Properties.Name);
                    List<Region> resultList = (List<Region>) queryBuilder.list();

                    int inserted = 0;
                    for (Region region : resultList) {
                        int next = inserted + 1;
                        // Each child goes at position + 1 + its index, which keeps the query's
                        // name order. With position 5, the first child lands at 6 and the second
                        // at 7.
                        int insertPosition = next + position;
                        WineStyleModels.WineStyleEntry entry = adapter.regionsById.get(region.getId());
                        long regionId = region.getId();
                        String name = region.getName();
                        // Rating data comes from regionsById when it has an entry; children
                        // without an entry get rating 0 and count 0.
                        float averageRating = entry != null ? entry.rating : 0.0F;
                        int ratingCount = entry != null ? entry.ratingsCount : 0;
                        TypeOf type2 = TypeOf.INFERRED;
                        // Every child row reuses the parent region's description.
                        String description = item.region.description;
                        Long countryCode = region.getId();
                        WineStyleModels.WineStyleEntry wineStyleEntry = new WineStyleModels.WineStyleEntry(regionId, name, averageRating, ratingCount, type2, description, countryCode);
                        long itemRegionId = item.region.id;
                        RegionAdapter.RegionItem item1 = new RegionAdapter.RegionItem(3, item, 0, wineStyleEntry);

                        // Both lists change under the adapter's lock, so they stay in step for any
                        // code that synchronizes on the adapter.
                        synchronized (adapter) {
                            adapter.allItems.add(insertPosition, item1);
                            adapter.items.add(insertPosition, item1);
                        }

                        inserted = next;
                        // Flags goes up once per inserted child. Starting from 0, four children
                        // give flags 4, and the notice below covers rows position+1 to position+4.
                        item.flags = item.flags + 1;
                    }
                    adapter.notifyItemRangeInserted(position + 1, item.flags);
                }
                break;
            }
            case 5: {
                RegionListSection section = (RegionListSection) this.first;
                RegionListSection.SubRegionViewHolder holder1 = (RegionListSection.SubRegionViewHolder) this.second;
                SubRegionListAdapter adapter1 = (SubRegionListAdapter) this.third;
                // The spinner is hidden (8 is View.GONE) before the section's already loaded
                // sub-regions are added.
                holder1.progressBar.setVisibility(8);
                List<RegionBackend> subRegions = section.regionBackend.subRegions;
                // The item list is created on first use. A null sub-region list adds nothing, but
                // the adapter is still refreshed.
                if (adapter1.items == null) {
                    adapter1.items = new ArrayList<>();
                }
                if (subRegions != null) {
                    adapter1.items.addAll(subRegions);
                }
                adapter1.notifyDataSetChanged();
                break;
            }
            default: {
                EditorialArticleBand editorialArticleBand = (EditorialArticleBand) this.first;
                MerchandizingCampaign data = (MerchandizingCampaign) this.second;
                EditorialArticleBand.ArticleViewHolder articleHolder = (EditorialArticleBand.ArticleViewHolder) this.third;
                // The holder's top image is passed to openArticle together with the campaign data.
                editorialArticleBand.openArticle(data, articleHolder.topImage);
            }
        }

    }
}
