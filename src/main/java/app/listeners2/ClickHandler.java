/*
 * Handles clicks for several unrelated screens through one listener class. The kind value picks a
 * branch of onClick, and the three Object fields carry that branch's inputs, which the branch
 * casts back to the types it expects. The branches start activities with extras, log analytics
 * events, send a cart request, or update state held on the adapter, band or controller passed in.
 * Each kind must be paired with arguments of exactly the types its branch casts to, or the click
 * throws ClassCastException. The slot each argument lands in also differs between the two
 * constructors.
 */
package app.listeners2;
import org.greenrobot.greendao.query.QueryBuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.Debouncer;
import app.campaign2.SmartOrderManager;
import app.campaign2.WishlistVintage;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.PromoCodeController;
import app.database.DatabaseHelper;
import app.market.band.EditorialArticleBand;
import app.market.band.PreferenceSuggestionsBand;
import app.market.bands.BaseBandAdapter;
import app.market2.ExploreResultsAdapter;
import app.market2.RegionAdapter;
import queries.QueryHelper;
import app.shopping.ProfileAdapter;
import app.campaign2.BandSource;
import app.ui.TopListAdapter;

import com.google.gson.Gson;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.checkout.activities.FieldTypeListActivity;
import com.soltator.checkout.activities.FieldTypeListActivityWithBottomSheetBehaviour;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import soltator.web.app.R;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int kind;
    /**
     * Set from the last argument of the four-argument constructor, but from the view holder in the
     * kind 1 constructor. Kind 0 reads it as the color map list, kind 2 as the top-list item, kind
     * 6 as the debouncer, and the default branch as the mixed case.
     */
    public final Object data;
    /**
     * Set from the second Object argument of the four-argument constructor, or from the review in
     * the kind 1 constructor. Its type varies by branch, from a review (kinds 0 and 1) to a
     * Context (default branch).
     */
    public final Object holder;
    /**
     * The object the branch acts on or through, such as the band view, adapter or controller. In
     * the default branch it is the banner source string instead.
     */
    public final Object target;

    /**
     * Always builds a kind 1 handler. Its argument order differs from the four-argument form: the
     * view holder goes into data and the review into holder.
     */
    public ClickHandler(BandView bandView, WineViewHolder wineViewHolder, ReviewBackend reviewBackend) {
        this.kind = 1;
        this.target = bandView;
        this.data = wineViewHolder;
        this.holder = reviewBackend;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            // Stores the review as the outer activity's selected review, then opens its comment
            // feed for result under request code 2004, passing the activity id and the color map
            // list.
            case 0:
                ReviewsByTasteActivity.ReviewItem reviewItem = (ReviewsByTasteActivity.ReviewItem) this.target;
                ReviewBackend reviewBackend = (ReviewBackend) this.holder;
                ArrayList arrayList = (ArrayList) this.data;
                reviewItem.outer.selectedReview = reviewBackend;
                Intent intent = new Intent(reviewItem.context, CommentFeedActivity.class);
                intent.putExtra("activity_id", reviewBackend.activity.id);
                intent.putExtra("color_map", arrayList);
                reviewItem.outer.startActivityForResult(intent, 2004);
                return;
            case 1:
                BandView bandView = (BandView) this.target;
                WineViewHolder wineViewHolder = (WineViewHolder) this.data;
                ReviewBackend reviewBackend2 = (ReviewBackend) this.holder;
                // Key-value pairs for the event. The band position slot is sent as null, and the
                // layout is "Perfect Bottles" when the band view's perfectBottles flag is set,
                // else "Labels".
                Serializable[] serializables = {"Band type", bandView.bandType, "Action", "Tap on review",
                        "Position in band", wineViewHolder.getAdapterPosition(), "Position of the band", null,
                        "Layout", bandView.perfectBottles ? "Perfect Bottles" : "Labels"};
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, serializables);
                Context context = wineViewHolder.itemView.getContext();
                Long l = reviewBackend2.activity.id;
                Intent intent2 = new Intent();
                // The comment feed is targeted by its class name string, started from the holder
                // view's context.
                intent2.setClassName(context, "com.soltator.activities.CommentFeedActivity");
                intent2.putExtra("activity_id", l);
                context.startActivity(intent2);
                return;
            case 2:
                TopListAdapter topListAdapter = (TopListAdapter) this.target;
                TopListAdapter.ItemHolder itemHolder = (TopListAdapter.ItemHolder) this.holder;
                TopListItem topListItem = (TopListItem) this.data;
                CheckedTextView checkedTextView = itemHolder.wishlistButton;
                // Nothing happens when the item or its vintage is null. The button's checked state
                // before the click decides the direction: checked means remove from the wishlist,
                // unchecked means add.
                if (topListItem != null && topListItem.getVintage() != null) {
                    UserVintage the_first_by_vintage_to_be_wishlisted = null;
                    if (checkedTextView.isChecked()) {
                        // Find the current user's wishlist entry for this vintage
                        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        // Filters on the user id condition built by QueryHelper, this vintage's
                        // id, and a non-null wishlisted date.
                        queryBuilder.where(QueryHelper.property(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull());
                        // The count runs first so the second query only runs when a match exists.
                        // limit(1) makes unique() get a single row even if several wishlisted rows
                        // match.
                        if (queryBuilder.count() > 0L) {
                            QueryBuilder firstQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                            firstQueryBuilder.where(QueryHelper.property(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull());
                            firstQueryBuilder.limit(1);
                            the_first_by_vintage_to_be_wishlisted = (UserVintage) firstQueryBuilder.unique();
                        }
                        // If no wishlisted row is found, the button stays checked and nothing is
                        // toggled, but the still-checked state is written to wishlistStates below.
                        if (the_first_by_vintage_to_be_wishlisted != null) {
                            checkedTextView.setChecked(false);
                            checkedTextView.setText(R.string.wish_list);
                            new WishlistVintage(the_first_by_vintage_to_be_wishlisted).toggleWishlist();
                        }
                    } else {
                        checkedTextView.setChecked(true);
                        checkedTextView.setText(R.string.wish_listed);
                        // Passes the vintage and the new checked state, now true, to
                        // WishlistVintage.
                        new WishlistVintage(topListItem.getVintage(), null, checkedTextView.isChecked()).toggleWishlist();
                    }
                    // Records the final button state on the adapter, keyed by vintage id, after
                    // either direction.
                    topListAdapter.wishlistStates.put(topListItem.getVintage().getId(), checkedTextView.isChecked());
                    return;
                }
                return;
            case 3:
                CheckoutAnalytics checkoutAnalytics = (CheckoutAnalytics) this.target;
                Field field = (Field) this.holder;
                String str = (String) this.data;
                FieldListEntry fieldListEntry = field.list;
                ArrayList<HashMap<String, String>> arrayList2 = fieldListEntry.entries;
                // Only the "state" field may swap in the deliverable locations list, and only when
                // that list is non-empty. Otherwise the entries of field.list are used.
                boolean equals = "state".equals(str);
                if (equals) {
                    // States may be limited to the locations that can be delivered to
                    FieldListEntry availableLocationsList = field.availableLocationsList;
                    if (availableLocationsList != null) {
                        ArrayList<HashMap<String, String>> locationEntries = availableLocationsList.entries;
                        if (locationEntries != null && !locationEntries.isEmpty()) {
                            arrayList2 = field.availableLocationsList.entries;
                        }
                    }
                }
                String str2 = field.title;
                // The picker opens for "state" whenever a list exists, but for other fields only
                // with at least two entries to choose from. A null list never opens it.
                if (arrayList2 != null && (equals || arrayList2.size() > 1)) {
                    // Fewer than 10 entries use the bottom-sheet picker, 10 or more use
                    // FieldTypeListActivity: 9 states give the bottom sheet, 10 give the list
                    // activity. Entries travel as a Gson JSON string with the current value as the
                    // selected key, and the result comes back under request code 1001.
                    Intent putExtra = (arrayList2.size() < 10 ? new Intent(checkoutAnalytics.activity, FieldTypeListActivityWithBottomSheetBehaviour.class) : new Intent(checkoutAnalytics.activity, FieldTypeListActivity.class)).putExtra("ARG_FIELD_KEY", str).putExtra("ARG_FIELD_TITLE", str2).putExtra("ARG_LIST_ENTRIES", new Gson().toJson(arrayList2)).putExtra("ARG_SELECTED_KEY", checkoutAnalytics.selectedValue(str));
                    checkoutAnalytics.activity.startActivityForResult(putExtra, 1001);
                    return;
                }
                return;
            case 4:
                PromoCodeController promoCodeController = (PromoCodeController) this.target;
                CartHelper.CartUpdateCallback cartUpdateCallback = (CartHelper.CartUpdateCallback) this.holder;
                CartBackend cartBackend = (CartBackend) this.data;
                // onUpdateStarted runs before the request is sent. The same callback is then
                // handed to CartRefreshCallback, which receives the response.
                cartUpdateCallback.onUpdateStarted();
                CartBackend cartBackend2 = promoCodeController.cart;
                // Shipping details come from the controller's cart, while the cart id used in the
                // request comes from the data object. The first body argument is null.
                PutCartBody putCartBody = new PutCartBody(null, cartBackend2.shipping_country, cartBackend2.shipping_state, cartBackend2.ice_pack, cartBackend2.shipping_zip, cartBackend2.carrier_service_system_id, cartBackend2.pickup_location_id);
                android.support.v4.media.c_2.e().updateCart(cartBackend.id, putCartBody, CartRepository.getInstance(), null).enqueue(new PromoCodeController.CartRefreshCallback(promoCodeController, cartUpdateCallback));
                return;
            case 5:
                ProfileAdapter.ExtendedInfoAdapter extendedInfoAdapter = (ProfileAdapter.ExtendedInfoAdapter) this.target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.holder;
                String str3 = (String) this.data;
                Context context3 = viewHolder.itemView.getContext();
                // Any exception, such as no app able to handle the VIEW intent, is swallowed, and
                // the click then does nothing.
                try {
                    if (!str3.startsWith("http://") && !str3.startsWith("https://")) {
                        str3 = "http://" + str3;
                    }
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(str3));
                    context3.startActivity(intent3);
                } catch (Exception unused) {
                }
                return;
            case 6:
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.target;
                ExploreResultsAdapter.FilterHeaderHolder filterHeaderHolder = (ExploreResultsAdapter.FilterHeaderHolder) this.holder;
                Debouncer debouncer = (Debouncer) this.data;
                // Resets the search in three steps: it clears the field, clears the adapter's
                // search history, and pushes an empty query through the debouncer with its second
                // argument set to true.
                filterHeaderHolder.searchEdit.setText("");
                exploreResultsAdapter.searchHistory.clear();
                debouncer.debounce("", true);
                return;
            case 7:
                RegionAdapter regionAdapter = (RegionAdapter) this.target;
                RegionAdapter.RegionViewHolder regionViewHolder = (RegionAdapter.RegionViewHolder) this.holder;
                ViewGroup viewGroup = (ViewGroup) this.data;
                // The item is looked up by the holder's adapter position at click time, not by a
                // position captured when the row was bound.
                RegionAdapter.RegionItem item = regionAdapter.getItem(regionViewHolder.getAdapterPosition());
                Intent intent4 = new Intent(viewGroup.getContext(), RegionDetailActivity.class);
                intent4.putExtra("object_id", item.region.id);
                viewGroup.getContext().startActivity(intent4);
                return;
            case 8:
                EditorialArticleBand editorialArticleBand = (EditorialArticleBand) this.target;
                MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) this.holder;
                EditorialArticleBand.ArticleViewHolder articleViewHolder = (EditorialArticleBand.ArticleViewHolder) this.data;
                // Delegates to the band, passing the article's top image view along with the
                // campaign.
                editorialArticleBand.openArticle(merchandizingCampaign, articleViewHolder.topImage);
                return;
            case 9:
                BaseBandAdapter band = (PreferenceSuggestionsBand) this.target;
                PreferenceSuggestionsBand.SuggestionItem suggestionItem = (PreferenceSuggestionsBand.SuggestionItem) this.holder;
                PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = (PreferenceSuggestionsBand.SuggestionHolder) this.data;
                // Records the tap and logs a positive-preference event. It then queues
                // SendSignalWorker with the suggestion's first signal and its object id.
                SmartOrderManager.InteractionType.PREFERENCE_BUTTON_TAPPED.record(BandSource.PREFERENCE_SUGGESTIONS, band.prefsHelper);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Positive Preference");
                SendSignalWorker.enqueueSignal(view.getContext(), new SignalInput(suggestionItem.firstSignal, Long.valueOf(suggestionItem.backend.objectId)));
                // Sets child 1 both on the item and on the holder's flipper, so the item's
                // displayChild field matches what the view shows.
                suggestionItem.displayChild = 1;
                suggestionHolder.flipper.setDisplayedChild(1);
                return;
            default:
                // Reached for any kind outside 0 to 9. The source string in target is used both as
                // the event value and as the mixed_case_source extra.
                String str4 = (String) this.target;
                Context context2 = (Context) this.holder;
                MixedCase mixedCase = (MixedCase) this.data;
                EventTracker.getInstance().trackEvent(EventTracker.EventName.App_Banner_Action, "Banner", str4);
                Intent intent5 = new Intent(context2, MixedCaseActivity.class);
                intent5.putExtra("mixed_case", mixedCase);
                intent5.putExtra("mixed_case_source", str4);
                context2.startActivity(intent5);
                return;
        }
    }

    /**
     * Stores obj as target, obj2 as holder and obj3 as data. The caller picks i to match the
     * branch whose casts these arguments satisfy.
     */
    public ClickHandler(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.holder = obj2;
        this.data = obj3;
    }
}
