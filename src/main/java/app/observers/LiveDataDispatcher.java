/*
 * Implements one androidx Observer whose work is picked by an integer kind fixed at construction.
 * Each call to onChanged switches on that kind, casts the stored target to the screen or helper
 * that branch expects, and casts the emitted value to the type the branch reads. It then pushes
 * that value into views, adapters, fields or navigation. The only state is the two final fields,
 * so each instance serves a single target and a single meaning of the value. A kind paired with a
 * target or value of a type its branch does not expect fails with a ClassCastException on the
 * first update, not at construction.
 */
package app.observers;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.o_2;
import androidx.appcompat.widget.c1_2;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.googlepaylauncher.GooglePayLauncherResult;
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.AddPaymentMethodActivity;
import com.stripe.android.view.PaymentAuthWebViewActivity;
import com.stripe.android.view.PaymentMethodsActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RecommendedFeaturedUsersActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.AddressFinderAdapter;
import com.soltator.checkout.activities.ConfirmAddressActivity;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.activities.IxdaTixPreviewActivity;
import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.models.BannerGrid;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Default;
import com.soltator.models.Explore;
import com.soltator.models.ExploreBand;
import com.soltator.models.OneVintage;
import com.soltator.models.Slideshow;
import com.soltator.models.TopListBand;
import com.soltator.models.VoucherCode;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewModels.RankViewModel;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.DecimalRatingView;
import com.soltator.views.R;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.Util;
import com.soltator.views.ViewUtils;
import com.soltator.workers.UpdateCartCouponCodeWorker;

import app.campaign2.CartRepository;
import app.campaign2.DialogHelper;
import campaign.EditorialParser;
import app.campaign2.Result;
import app.campaign2.VoucherCodeManager;
import checkout.CartState;
import app.checkout.AddressDiffCallback;
import app.checkout.AddressSaveListener;
import app.checkout.BillingAddressFormActivity;
import kotlin.collections.CollectionsKt;
import androidx.core.util.Pair;
import androidx.compose.runtime.MutableState;
import network.NetworkUtils;
import events.AddedToCartEvent;
import org.greenrobot.greendao.Property;
import editorial.ArticleBuckets;
import errors.ErrorParser;
import org.greenrobot.eventbus.EventBus;
import filters.FilterCategory;
import app.search.filter.FilterType;
import com.squareup.picasso.Picasso;
import app.listeners2.AppBarOffsetListener;
import app.listeners2.EditorialRecyclerProvider;
import app.listeners2.EditorialScrollListener;
import listeners.LogoPostRunnable;
import listeners.ReviewScreen;
import location.LocationPickerFragment2;
import location.SearchTouchListener;
import app.market2.IxdaTixSellingPointsAdapter;
import retrofit2.Response;
import checkout2.FinalAddressItem;
import app.checkout3.AuthActivityHelper;
import app.shopping.ProfileFragment2;
import app.shopping.UserBackendCallback;
import app.shopping.WineListFragment2;
import app.search.ui.FilterKey;
import kotlin.text.StringsKt;
import app.ui.EditorialArticleHost;
import app.ui.LoadingAdapter;
import app.ui.RankAdapter;
import app.ui.TasteProfileAdapter;
import app.ui.TasteProfileBadgeAdapter;
import app.ui.UserPagedAdapter;
import app.util2.Helpers;
import app.workstate.WorkState;

import org.json.JSONException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LiveDataDispatcher implements Observer {
    /**
     * The object each branch acts on: a Compose state, a Stripe activity or fragment, an app
     * activity, fragment or view. Its runtime type must match the branch that kind selects.
     */
    public final Object target;
    /**
     * Selects the switch branch in onChanged. It is final, so the meaning of an instance never
     * changes after construction.
     */
    public final int kind;

    public LiveDataDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The kind is copied to a local once, so the switch reads the final field a single time
        // per update.
        int kindValue = this.kind;

        switch (kindValue) {
            case 0: { // MutableState
                // Forwards the emitted value unchanged into a Compose MutableState, so composables
                // reading that state recompose with it.
                MutableState state = (MutableState) this.target;
                state.setValue(value);
                break;
            }

            case 1: // PaymentSession
                // The listener getter is internal to the payments library, so it is reached
                // through its release-suffixed name; a null listener means nobody is told about
                // the change.
                PaymentSession.PaymentSessionListener sessionListener = ((PaymentSession) this.target).getListener$payments_core_release();
                if (sessionListener != null) {
                    // Only the Active network state counts as communicating; every other state,
                    // and null, reports false.
                    sessionListener.onCommunicatingStateChanged(value == PaymentSessionViewModel.NetworkState.Active);
                }
                break;

            case 2: // StripeGooglePayActivity
                // A null result is ignored, so the activity stays open until a real
                // GooglePayLauncherResult arrives.
                if (value != null) {
                    StripeGooglePayActivity googlePayActivity = (StripeGooglePayActivity) this.target;
                    // The result is packed into the intent extras as a bundle with RESULT_OK, and
                    // the activity then finishes so the caller receives it.
                    googlePayActivity.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().putExtras(((GooglePayLauncherResult) value).toBundle()));
                    googlePayActivity.finish();
                }
                break;

            case 3: // PaymentOptionsActivity
                // The sheet's error line shows the message, or hides when there is none.
                android.widget.TextView messageView = ((PaymentOptionsActivity) this.target).getMessageView();
                // Visibility is set before the text, so a null message both hides the line and
                // clears any old text.
                messageView.setVisibility(value != null ? View.VISIBLE : View.GONE);
                messageView.setText((String) value);
                break;

            case 4: // PaymentSheetActivity
                // Nearest public API: the sheet's wallet buttons follow the enabled state.
                com.stripe.android.paymentsheet.databinding.ActivityPaymentSheetBinding sheetBinding = ((PaymentSheetActivity) this.target).getViewBinding$paymentsheet_release();
                // Only Boolean.TRUE enables the buttons; false and null both disable them.
                sheetBinding.googlePayButton.setEnabled(Boolean.TRUE.equals(value));
                sheetBinding.linkButton.setEnabled(Boolean.TRUE.equals(value));
                break;

            case 5: // ChallengeFragment
                // The challenge text view may be absent, so the text is set only when one exists;
                // the value must be a String or null.
                com.stripe.android.stripe3ds2.views.ChallengeZoneTextView challengeText = ((ChallengeFragment) this.target).getChallengeZoneTextView$3ds2sdk_release();
                if (challengeText != null) {
                    challengeText.setText((String) value);
                }
                break;

            case 6: // AddPaymentMethodActivity
                // Nearest public API: the library's result handler is private, so the screen is closed.
                ((AddPaymentMethodActivity) this.target).finish();
                break;

            case 7: // PaymentAuthWebViewActivity
                // Once the page has loaded the progress bar goes.
                if (Boolean.TRUE.equals(value)) {
                    ((PaymentAuthWebViewActivity) this.target).findViewById(com.stripe.android.R.id.progress_bar).setVisibility(View.GONE);
                }
                break;

            case 8: // PaymentMethodsActivity
                ((PaymentMethodsActivity) this.target).getViewBinding$payments_core_release().progressBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;

            case 9: {
                // Handles a cart result for the Google Pay purchase screen; the value is a Pair of
                // the CartBackend and the ExplorePrice picked.
                BaseGooglePayActivity activity = (BaseGooglePayActivity) this.target;
                Pair bottleItem = (Pair) value;

                // When the picker asked only to add to cart, this branch starts payment
                // authorisation right away instead of moving on to the upselling screen.
                if (activity.pickedItem.addToCartOnly) {
                    // The checkout event is logged before any payment state is built, so it is
                    // recorded even if building the auth parameters throws.
                    activity.logCheckoutEvent((CartBackend) bottleItem.first, (ExplorePrice) bottleItem.second);

                    try {
                        CartBackend backend = (CartBackend) bottleItem.first;
                        AddressFormat format = activity.addressFormat;

                        activity.cartBackend = backend;
                        activity.addressFormat = format;
                        activity.googlePayHelper = new FinalAddressItem();
                        // The helper is built from the cart and address format just stored on the
                        // activity, and the CartState below points at this same helper as its
                        // payment method.
                        activity.googlePayHelper.init(backend, format, new com.facebook.j_2(11));

                        activity.googlePayResult = new CartState();
                        activity.googlePayResult.paymentMethod = activity.googlePayHelper;

                        CartBackend cart = (CartBackend) bottleItem.first;
                        // The publishable key comes from string resources and is passed with the
                        // cart total, currency and merchant name to build the auth request.
                        String stripeKey = activity.getString(R.string.STRIPE_PUBLISHABLE_KEY);
                        AuthActivityHelper helper = AuthActivityHelper.INSTANCE;

                        AuthActivityHelper.startAuth(activity, AuthActivityHelper.buildAuthParams(
                                cart.total_amount,
                                cart.currency,
                                cart.merchant.getName(),
                                stripeKey));
                    } catch (JSONException e) {
                        // A JSONException while building the auth parameters is only logged, so
                        // the screen stays open without starting authorisation.
                        Log.e("BaseGooglePayActivity", "JSONException", e);
                    }
                } else {
                    // The cart is saved before logging and navigation so the upselling screen,
                    // opened with this cart id, can find it.
                    CartRepository.saveCart((CartBackend) bottleItem.first);
                    activity.logCheckoutEvent((CartBackend) bottleItem.first, (ExplorePrice) bottleItem.second);

                    CartBackend cart = (CartBackend) bottleItem.first;
                    QuantityPickerBottomSheetFragment.PickerRequest pickedItem = activity.pickedItem;

                    Intent intent = new Intent();
                    // The upselling screen is targeted by class name, with the cart id and the
                    // number of bottles just added as extras.
                    intent.setClassName(activity, "com.soltator.elbevik.activities.UpsellingActivity");
                    intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                    intent.putExtra("ARG_BOTTLE_ADDED_TO_CART", pickedItem.bottleCount);

                    try {
                        // The activity is not started if this screen is already finishing, and any
                        // exception from the launch is swallowed so the flow below still runs.
                        if (!activity.isFinishing()) {
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Ignore
                    }

                    // This screen closes whether or not the upselling screen opened.
                    activity.supportFinishAfterTransition();

                    EventBus bus = EventBus.getDefault();
                    Object networkState = NetworkUtils.DEFAULT_STATE;
                    long merchant_id = ((CartBackend) bottleItem.first).merchant_id;
                    // A sticky event is posted, so subscribers that register later still receive
                    // the merchant id of the added cart.
                    bus.postSticky(new AddedToCartEvent(merchant_id));

                    CoreApplication app = CoreApplication.instance;
                    PostCartBody body = activity.postCartBody;
                    // Add-to-cart tracking uses the vintage, bottle count and price id from the
                    // request body the activity posted.
                    app.trackAddToCart(body.seen_vintage_id, body.bottle_count, body.price_id);

                    VoucherCodeManager voucherManager = activity.paymentHelper;
                    // A voucher is auto-applied only when the split test returns that exact
                    // variant string or the local override preference is true, and only when an
                    // active voucher exists.
                    if ("component_with_auto-apply".equals(
                            voucherManager.analysis.getVariant("voucher_code_component_v1"))
                            || voucherManager.preferences.getBoolean("IGNORE_COUPON_SPLIT_VARIANT", false)) {
                        VoucherCode code = voucherManager.getActiveVoucher();
                        if (code != null) {
                            CoreApplication appContext = CoreApplication.instance;
                            // The coupon update is handed to a background worker through the
                            // application context rather than done on this screen.
                            UpdateCartCouponCodeWorker.CartCouponCodeEnqueuer.enqueue(appContext, code);
                        }
                    }
                }
                break;
            }

            case 10: {
                // Applies filter results to the wine list: the value is the list of filter items
                // to show; an empty list leaves the list and its SQL untouched.
                BaseWineListActivity activity = (BaseWineListActivity) this.target;
                List items = (List) value;

                if (!items.isEmpty()) {
                    activity.filterAdapter.updateItems(items, false);

                    WineListFragment2 fragment = activity.listFragment;
                    // The current filter selection is read from the view model at this moment, not
                    // from the emitted value.
                    Iterable filters = activity.viewModel.filterResults.getValue();

                    ArrayList groupedFilters;
                    if (filters != null) {
                        ArrayList requiredFilters = new ArrayList();

                        for (Object element : filters) {
                            Object filterElement = element;
                            // Only filters marked required take part in the SQL condition built
                            // below.
                            if (((FilterKey) filterElement).required) {
                                requiredFilters.add(element);
                            }
                        }

                        // A LinkedHashMap groups values by filter type and keeps the order in
                        // which each type first appears, so the SQL clauses follow that order.
                        LinkedHashMap grouped = new LinkedHashMap();
                        for (FilterKey filter : (ArrayList<FilterKey>) requiredFilters) {
                            FilterType category = filter.filterType;
                            Object list = grouped.get(category);
                            if (list == null) {
                                list = new ArrayList();
                                grouped.put(category, list);
                            }
                            ((List) list).add(filter.value);
                        }

                        int size = grouped.size();
                        // Each group becomes a kotlin Pair of the filter type and its list of
                        // values, e.g. two selected grapes give one Pair holding both grape
                        // values.
                        groupedFilters = new ArrayList(size);

                        for (Object entryObj : grouped.entrySet()) {
                            Map.Entry entry = (Map.Entry) entryObj;
                            Object key = entry.getKey();
                            Object val = entry.getValue();
                            groupedFilters.add(new kotlin.Pair(key, val));
                        }
                    } else {
                        groupedFilters = new ArrayList();
                    }

                    StringBuilder filterSql = new StringBuilder();
                    // Clauses are joined with AND: once the builder holds text, the flag is set
                    // for this clause and then cleared at the end of the loop.
                    boolean needsAnd = false;

                    for (kotlin.Pair entry : (ArrayList<kotlin.Pair>) groupedFilters) {
                        FilterType category = (FilterType) entry.getFirst();
                        List values = (List) entry.getSecond();

                        // For the first group the builder is empty, so no AND is added; each later
                        // group is prefixed with " AND ".
                        if (filterSql.length() > 0) {
                            needsAnd = true;
                        }

                        if (needsAnd) {
                            filterSql.append(" AND ");
                        }

                        if (category != null) {
                            switch (category) {
                                case CATEGORYTYPE_WINES_STYLE:
                                    String column1 = WineDao.Properties.Style_id.columnName;
                                    // Values are joined with ", " and no prefix or suffix, so
                                    // style ids 1 and 3 become "1, 3" inside the IN list.
                                    String ids1 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);
                                    filterSql.append(o_2.e("W.", column1, " IN (", ids1, ")"));
                                    break;

                                case CATEGORYTYPE_GRAPE:
                                    String column2 = GrapeToWineDao.Properties.GrapeId.columnName;
                                    String ids2 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);
                                    String ids3 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);

                                    // A grape matches either through the wine's grape link when no
                                    // grape correction row exists, or through the corrected grape
                                    // id; trimIndent strips the tabs and newlines used to lay out
                                    // the text.
                                    filterSql.append(StringsKt.trimIndent(Helpers.tAppendArgLists("\n\t\t\t\t\t\t((GTC._id IS NULL AND GTW.", column2, "\n\t\t\t\t\t\tIN (", ids2, ")) OR (GTC.GRAPE_ID IN (").append(ids3).append(")))\n\t\t\t\t\t").toString()));
                                    break;

                                case CATEGORYTYPE_PLACE:
                                    String column3 = UserVintageDao.Properties.Scan_location_id.columnName;
                                    String ids4 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);
                                    String column4 = PriceDao.Properties.LocationId.columnName;
                                    String ids5 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);

                                    // A place matches when either the user vintage's scan location
                                    // or the price's location is in the selected list.
                                    filterSql.append(StringsKt.trimIndent(Helpers.tAppendArgLists("\n\t\t\t\t\t\t(UV.", column3, " \n\t\t\t\t\t\tIN (", ids4, ") OR P.").append(column4).append(" \n\t\t\t\t\t\tIN (").append(ids5).append("))\n\t\t\t\t\t").toString()));
                                    break;

                                case CATEGORYTYPE_FOOD:
                                    String column5 = FoodToWineDao.Properties.FoodId.columnName;
                                    String ids6 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);
                                    filterSql.append(o_2.e("FTW.", column5, " IN (", ids6, ")"));
                                    break;

                                case CATEGORYTYPE_WINES_TYPE:
                                    // The corrected wine type is preferred: a row matches on the
                                    // correction's type id, or on the wine's own type id when the
                                    // correction's type id is null.
                                    Property wineTypeId = CorrectionsDao.Properties.Wine_type_id;

                                    String column6 = wineTypeId.columnName;
                                    String ids7 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);

                                    String column7 = wineTypeId.columnName;
                                    String column8 = WineDao.Properties.Type_id.columnName;
                                    String ids8 = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null);

                                    StringBuilder typeBuilder = Helpers.tAppendArgLists("\n\t\t\t\t\t\t(C.", column6, " IN (", ids7, ") \n\t\t\t\t\t\tOR (C.");
                                    android.support.v4.media.a_2.q(typeBuilder, column7, " IS NULL AND \n\t\t\t\t\t\tW.", column8, " IN (");

                                    filterSql.append(StringsKt.trimIndent(typeBuilder.append(ids8).append(")))\n\t\t\t\t\t").toString()));
                                    break;

                                case CATEGORYTYPE_COUNTRY:
                                    UserVintageUnified.CustomColumns countryColumn = UserVintageUnified.CustomColumns.COUNTRY_CODE;
                                    // Country codes are text, so each one is wrapped in single
                                    // quotes: codes a and b become 'a','b' inside the IN list.
                                    String countryCodes = CollectionsKt.joinToString(values, "','", "'", "'", -1, "...", null);
                                    filterSql.append(StringsKt.trimIndent("\n\t\t\t\t\t\t" + countryColumn + "\n\t\t\t\t\t\tIN (" + countryCodes + ")\n\t\t\t\t\t"));
                                    break;

                                case CATEGORYTYPE_REGION:
                                    // Regions compare against the region alias R's ID column with
                                    // a plain comma-separated id list.
                                    String orderCondition = "R.ID IN (" + CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null) + ")";
                                    filterSql.append(orderCondition);
                                    break;

                                // Filter types with no case here add no clause of their own.
                                default:
                                    break;
                            }
                        }

                        needsAnd = false;
                    }

                    String finalFilterSql = filterSql.toString();

                    // The finished condition is given to the list adapter, and the fragment
                    // refreshes so the list is reloaded under it.
                    fragment.adapter.regionFilter = finalFilterSql;
                    fragment.refreshListState();

                    activity.updateVisibility();
                }
                break;
            }

            case 11: {
                // The value signals that a step finished; only Boolean.TRUE opens the review, and
                // false or null do nothing.
                ReviewScreen screen = (ReviewScreen) this.target;
                Boolean completed = (Boolean) value;

                if (Boolean.TRUE.equals(completed)) {
                    Boolean isCompleted = Boolean.TRUE;

                    // If the view model already reports the view as hidden, the review opens at
                    // once.
                    if (Boolean.FALSE.equals(screen.viewModel.visible.getValue())) {
                        screen.openReview();
                    } else {
                        ReviewViewModel model = screen.viewModel;
                        // Otherwise, including when visibility is still null, the view is told to
                        // hide and the opening is deferred to a callback the view model receives
                        // with it.
                        ReviewViewModel.CompletionCallback callback = () -> {
                            screen.openReview();
                        };

                        // Both updates use postValue, so they are delivered on the main thread
                        // later rather than during this call.
                        model.visible.postValue(Boolean.FALSE);
                        model.completionEvents.postValue(callback);
                    }
                }
                break;
            }

            case 12: { // EditorialArticleActivity
                EditorialArticleActivity activity = (EditorialArticleActivity) this.target;
                MerchandizingCampaign campaign = (MerchandizingCampaign) value;

                // A null campaign means no article was returned, so the screen closes in the else
                // branch below.
                if (campaign != null) {
                    activity.currentCampaign = campaign;
                    // The headline becomes both the window title and the action bar title, and the
                    // action bar typeface is reapplied after the title change.
                    activity.setTitle(campaign.headline);

                    ActionBar actionBar = activity.actionBar;
                    if (actionBar != null) {
                        actionBar.setTitle(campaign.headline);
                        ViewUtils.setActionBarTypeface(activity);
                    }

                    MerchandizingCampaign.Image image = campaign.image;
                    // The header image is loaded only when the campaign has an image with a
                    // non-empty mobile URL.
                    if (image != null && !TextUtils.isEmpty(image.mobile)) {
                        Picasso.get()
                                .load(campaign.image.mobile)
                                .into((ImageView) activity.binding.headerImage, null);
                    }

                    activity.binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(activity, 0));

                    ArrayList contentList = new ArrayList();

                    if (!TextUtils.isEmpty(campaign.headline)) {
                        Default.HeadingType headingType = Default.HeadingType.BOLD;
                        String headline = campaign.headline;

                        // The headline is turned into a level-one heading wrapped in the bold
                        // start and end tags and followed by a blank line, e.g. "# " + start tag +
                        // headline + end tag + "\n\n".
                        String headerText = android.support.v4.media.c_2.g(
                                android.support.v4.media.e_2.h("# ")
                                        .append(headingType.startTag)
                                        .append(headline),
                                headingType.endTag,
                                "\n\n"
                        );

                        contentList.add(new Default(headerText));
                    }

                    if (!TextUtils.isEmpty(campaign.content)) {
                        // The parsed body items are appended after the heading item, so the
                        // heading always comes first in the list.
                        contentList.addAll(EditorialParser.parseContent(campaign.content, campaign));
                    }

                    if (!contentList.isEmpty()) {
                        for (ChapterContentItemBase item : (ArrayList<ChapterContentItemBase>) contentList) {
                            // Each item is tagged with a source of "Editorial-Article-" plus the
                            // campaign id, used to tell where it was shown.
                            item.source = android.support.v4.media.e_2.h("Editorial-Article-")
                                    .append(campaign.config.campaignId)
                                    .toString();

                            // Items are also sorted into typed buckets on the activity; item types
                            // outside these six stay only in the flat content list.
                            if (item instanceof Explore) {
                                activity.content.explores.add((Explore) item);
                            } else if (item instanceof OneVintage) {
                                activity.content.vintages.add((OneVintage) item);
                            } else if (item instanceof TopListBand) {
                                activity.content.topLists.add((TopListBand) item);
                            } else if (item instanceof ExploreBand) {
                                activity.content.bands.add((ExploreBand) item);
                            } else if (item instanceof BannerGrid) {
                                activity.content.banners.add((BannerGrid) item);
                            } else if (item instanceof Slideshow) {
                                activity.content.slideshows.add((Slideshow) item);
                            }
                        }

                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        com.facebook.appevents.codeless.a_2 listener = new com.facebook.appevents.codeless.a_2(3, activity, campaign);

                        String campaignId = campaign.config.campaignId;
                        EditorialRecyclerProvider provider = new EditorialRecyclerProvider(activity);

                        ArticleBuckets.Buckets content = activity.content;
                        // The host adapter receives the fragment manager, the typed buckets and
                        // the campaign id, and is stored on the activity before its items are set.
                        EditorialArticleHost host = new EditorialArticleHost(activity, supportFragmentManager, listener, provider, content, campaignId);
                        activity.articleHost = host;

                        ((RecyclerView) activity.binding.recyclerView).setAdapter(host);
                        activity.articleHost.setItems(contentList);

                        // A single-thread executor runs one task off the main thread; shutdown
                        // right after lets that queued task finish but accepts no more.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new c1_2(activity, 17));
                        executor.shutdown();

                        DisplayMetrics metrics = new DisplayMetrics();
                        // The screen's display metrics are measured once and handed to the scroll
                        // listener along with the campaign.
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        ((RecyclerView) activity.binding.recyclerView).addOnScrollListener(
                                new EditorialScrollListener(activity, metrics, campaign)
                        );
                    }
                } else {
                    int defaultCode = EditorialArticleActivity.DEFAULT_CODE;
                    // With no campaign the screen closes and a warning is logged; nothing else is
                    // shown.
                    activity.supportFinishAfterTransition();

                    Log.w("EditorialArticleActivity",
                            "No valid article was returned - perhaps the article conditions are not met ?");

                    CoreApplication app = CoreApplication.instance;
                }
                break;
            }

            case 13: {
                EngagementClubRatingActivity activity = (EngagementClubRatingActivity) this.target;
                WorkState state = (WorkState) value;

                // RUNNING shows the progress bar and FAILED hides it and shows the failure image;
                // any other state changes nothing here.
                if (WorkState.RUNNING.equals(state)) {
                    activity.binding.progressBar.show();
                }

                if (WorkState.FAILED.equals(state)) {
                    activity.binding.progressBar.hide();
                    activity.binding.imageViewFailedState.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 14: { // FriendsListActivity
                FriendsListActivity activity = (FriendsListActivity) this.target;
                List friends = (List) value;

                // The friends list is handed over as is; the second argument is passed as true on
                // every update.
                activity.showFriends(friends, true);
                break;
            }

            case 15: { // RankActivity
                RankActivity activity = (RankActivity) this.target;
                Ranks ranks = (Ranks) value;
                int defaultPage = RankActivity.DEFAULT_PAGE;

                // A null or empty ranking result only removes the trailing footer, so no more
                // pages are offered.
                if (ranks != null) {
                    if (ranks.getRankings() == null || ranks.getRankings().isEmpty()) {
                        if (activity.rankItems != null && activity.rankItems.contains(activity.footer)) {
                            activity.rankItems.remove(activity.footer);
                        }
                    } else {
                        ((ViewFlipper) activity.binding.viewFlipper).setDisplayedChild(1);

                        RankViewModel model = activity.viewModel;
                        int offset = model.topOffset;
                        int limit = model.topLimit;

                        // The first page starts at offset 0: the offset then moves to 3 and the
                        // limit grows by 14, e.g. a limit of 3 becomes 17.
                        if (offset == 0) {
                            model.topOffset = offset + 3;
                            model.topLimit = limit + 14;

                            activity.description = ranks.getDescription();

                            // The footer is removed before appending so it stays the last item
                            // after the new rankings are added.
                            if (activity.rankItems.contains(activity.footer)) {
                                activity.rankItems.remove(activity.footer);
                            }
                            activity.rankItems.addAll(ranks.getRankings());
                            activity.rankItems.add(activity.footer);
                        } else {
                            // Later pages move in steps of 20: an offset of 3 jumps to 20, and an
                            // offset of 20 moves to 40, with the limit fixed at 20.
                            if (offset < 20) {
                                model.topOffset = 20;
                            } else {
                                model.topOffset = offset + 20;
                            }

                            model.topLimit = 20;
                            activity.description = ranks.getDescription();

                            if (activity.rankItems.contains(activity.footer)) {
                                activity.rankItems.remove(activity.footer);
                            }

                            activity.rankItems.addAll(ranks.getRankings());
                            // The footer is added back only when at least 17 rankings came back,
                            // e.g. 16 rankings leave no footer and so no further page.
                            if (ranks.getRankings().size() >= 17) {
                                activity.rankItems.add(activity.footer);
                            }
                        }

                        if (!activity.rankItems.isEmpty()) {
                            // Adapters are cached by the upper-cased description, so each ranking
                            // category keeps its own adapter.
                            ArrayAdapter adapter = (RankAdapter) activity.rankAdapters.get(activity.description.toUpperCase());

                            if (adapter == null) {
                                // A new adapter gets a copy of the items, so later changes to
                                // rankItems reach it only through the refill path below.
                                ArrayList itemsCopy = new ArrayList(activity.rankItems);
                                long userId = activity.userId;
                                RankAdapter newAdapter = new RankAdapter(activity, itemsCopy, userId);
                                activity.rankAdapters.put(activity.description.toUpperCase(), newAdapter);
                            } else {
                                // Change notices are switched off during clear and addAll so the
                                // refill runs without a notice per step, then switched back on.
                                adapter.setNotifyOnChange(false);
                                adapter.clear();
                                adapter.addAll(activity.rankItems);
                                adapter.setNotifyOnChange(true);
                            }
                        }

                        activity.rankAdapters.notifyDataSetChanged();
                    }
                } else {
                    if (activity.rankItems != null && activity.rankItems.contains(activity.footer)) {
                        activity.rankItems.remove(activity.footer);
                    }
                }
                break;
            }

            case 16: {
                RecommendedFeaturedUsersActivity activity = (RecommendedFeaturedUsersActivity) this.target;
                WorkState state = (WorkState) value;

                // A failure while the adapter holds exactly one item closes the screen; the state
                // is still recorded below.
                if (WorkState.FAILED.equals(state) && activity.featuredUsersAdapter.getItemCount() == 1) {
                    activity.supportFinishAfterTransition();
                }

                UserPagedAdapter adapter = activity.featuredUsersAdapter;
                WorkState previousState = adapter.loadState;
                // The new state is stored before the notify calls, so getItemCount is read after
                // the change.
                adapter.loadState = state;

                // Entering RUNNING from any other state reports an insertion at the last position;
                // leaving RUNNING reports a removal at the position equal to the count.
                if (previousState != WorkState.RUNNING && WorkState.RUNNING.equals(state)) {
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                } else if (WorkState.RUNNING.equals(previousState) && state != WorkState.RUNNING) {
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
                break;
            }

            case 17: // (Integer visibility)
                ((TextView) this.target).setVisibility((Integer) value);
                break;

            case 18: {
                AddressFinderActivity activity = (AddressFinderActivity) this.target;
                Result result = (Result) value;
                int defaultResultCode = AddressFinderActivity.DEFAULT_RESULT_CODE;

                // Any Result that is not a Success is cast to Failure below, so the value must be
                // one of those two.
                if (result instanceof Result.Success) {
                    List<AddressWSPayload> newItems = (List<AddressWSPayload>) ((Result.Success) result).body;
                    activity.locationDenied = true;

                    AddressFinderAdapter adapter = activity.adapter;
                    List<AddressWSPayload> oldItems = adapter.items;
                    // The old list is captured before the swap, so DiffUtil can compare old and
                    // new and send only the changes to the adapter.
                    adapter.items = newItems;

                    DiffUtil.DiffResult diff =
                            DiffUtil.calculateDiff(new AddressDiffCallback(oldItems, newItems));
                    diff.dispatchUpdatesTo(adapter);

                    activity.binding.serviceHeader.setVisibility(View.VISIBLE);
                    activity.binding.serviceFooter.setVisibility(View.VISIBLE);

                    // The service group is shown when either the service logo or the service name
                    // is present.
                    if (!TextUtils.isEmpty(activity.autocompleteFinder.service_logo)
                            || !TextUtils.isEmpty(activity.autocompleteFinder.service)) {
                        ((Group) activity.binding.serviceGroup).setVisibility(View.VISIBLE);
                    }

                    // The provider block is set up only once: it runs while isPickupMode is false
                    // and sets it to true at the end.
                    if (!activity.isPickupMode
                            && !TextUtils.isEmpty(activity.autocompleteFinder.service_logo)) {

                        int logoHeight;
                        AddressSaveListener listener = null;

                        if (!TextUtils.isEmpty(activity.autocompleteFinder.service)) {
                            activity.binding.providerInfo.setText(
                                    activity.getString(
                                            com.soltator.checkout.R.string.address_finder_provider_named_info,
                                            activity.autocompleteFinder.service));
                            // The save listener is created only when a service name exists;
                            // otherwise null is passed to the logo task.
                            listener = new AddressSaveListener(activity);
                        }

                        if (!TextUtils.isEmpty(activity.autocompleteFinder.service_logo)) {
                            logoHeight = ((ImageView) activity.binding.serviceLogo).getHeight();
                            // A height of 0 means the logo view has not been laid out yet, so 14
                            // dp converted to pixels is used instead.
                            if (logoHeight == 0) {
                                logoHeight = Util.dpToPx(activity, 14.0F);
                            }

                            int finalLogoHeight = logoHeight;
                            ((ImageView) activity.binding.serviceLogo).post(
                                    new LogoPostRunnable(activity, finalLogoHeight, listener));
                        }

                        activity.isPickupMode = true;
                    }

                    ((RecyclerView) activity.binding.addressList).setVisibility(View.VISIBLE);
                    ((Group) activity.binding.loadingGroup).setVisibility(View.GONE);

                    // An error group left visible from earlier is hidden with an animation, but
                    // only when the geocoder is available.
                    if (activity.geocoderAvailable
                            && ((Group) activity.binding.errorGroup).getVisibility() == View.VISIBLE) {
                        AnimationUtils.hideView((Group) activity.binding.errorGroup);
                    }

                } else {
                    activity.locationDenied = false;
                    Result.Failure failure = (Result.Failure) result;

                    // An empty failure message shows the empty-result texts; a message of any
                    // content shows the generic error texts instead.
                    if (TextUtils.isEmpty(failure.message)) {
                        activity.showMessage(
                                com.soltator.checkout.R.drawable.ic_home_48,
                                com.soltator.checkout.R.string.address_finder_empty_title,
                                com.soltator.checkout.R.string.address_finder_empty_subtitle);
                    } else {
                        activity.showMessage(
                                com.soltator.checkout.R.drawable.ic_home_48,
                                com.soltator.checkout.R.string.address_finder_error_title,
                                com.soltator.checkout.R.string.address_finder_error_subtitle);
                    }
                }
                break;
            }

            case 19: {
                BillingAddressFormActivity activity = (BillingAddressFormActivity) this.target;
                Result result = (Result) value;
                int defaultFlag = BillingAddressFormActivity.DEFAULT_FLAG;

                // Loading is hidden before either outcome, so the form is usable again whether
                // validation passed or failed.
                activity.setLoadingVisible(false);

                if (result instanceof Result.Success) {
                    // The success body is a list of field errors; it is serialized with Gson so
                    // the confirm screen can read it as a JSON string extra.
                    List errors = (List) ((Result.Success) result).body;

                    CartBackend cart = activity.cart;
                    Long cartId = cart != null ? cart.id : null;

                    String address = activity.analytics.getDisplayAddress();

                    Intent intent = new Intent(activity, ConfirmAddressActivity.class);
                    intent.putExtra("ARG_VALIDATE_FIELD_ERROR_LIST", new Gson().toJson(errors));
                    intent.putExtra("ARG_DISPLAY_ADDRESS", address);

                    // The cart id extra is added only when the activity holds a cart.
                    if (cartId != null) {
                        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    }

                    // The confirm screen is told this is a billing address, not a shipping one,
                    // and where it was opened from.
                    intent.putExtra("ARG_IS_SHIPPING", false);
                    intent.putExtra("ARG_LAUNCHED_FROM", "Billing info");

                    activity.resultLauncher.launch(intent);

                } else {
                    // A failure shows its message in a snackbar and stays on the form.
                    DialogHelper.showSnackbar(
                            activity,
                            ((Result.Failure) result).message);
                }
                break;
            }

            case 20: { // LocationPickerFragment2
                LocationPickerFragment2 fragment = (LocationPickerFragment2) this.target;
                AddressFormat format = (AddressFormat) value;

                // The address format is captured in the touch listener, so each new format
                // replaces the listener on the search field.
                fragment.searchText.setOnTouchListener(new SearchTouchListener(fragment, format));
                break;
            }

            case 21: { // DecimalRatingFragment
                DecimalRatingFragment fragment = (DecimalRatingFragment) this.target;
                Float rating = (Float) value;
                int defaultRating = DecimalRatingFragment.NO_RATING;

                // A null rating leaves the fragment unchanged.
                if (rating == null) {
                    break;
                }

                ((DecimalRatingView) fragment.binding.ratingView).setRating(rating);

                ReviewViewHelper.setRatingTextAndIcon(
                        fragment.binding.rating,
                        rating.floatValue());

                if (!fragment.hasReview) {
                    // Without an existing review, exactly 5.0 shows the top-marks label and any
                    // other rating clears it, e.g. 4.5 leaves the label empty.
                    if (rating.floatValue() == 5.0F) {
                        fragment.binding.ratingLabel.setText(soltator.web.app.R.string.decimal_top_marks);
                    } else {
                        fragment.binding.ratingLabel.setText(null);
                    }
                }

                AnimationUtils.showView(new View[]{
                        fragment.binding.rating,
                        fragment.binding.ratingLabel
                });

                fragment.callback.onRatingChanged();
                // After the parent is told of the change, the bottom sheet is unlocked and the
                // rating helper is called again.
                fragment.bottomSheetBehaviour.locked = false;

                fragment.ratingHelper.debounce(null, false);
                break;
            }

            case 22: { // ProfileFragment2
                ProfileFragment2 fragment = (ProfileFragment2) this.target;
                // The value carries no data; each emission only triggers a reload of the profile
                // lists.
                Void unused = (Void) value;

                TasteProfileAdapter wishlistAdapter = fragment.wishlistAdapter;
                if (wishlistAdapter != null) {
                    wishlistAdapter.loadTasteData();
                    fragment.wishlistAdapter.notifyDataSetChanged();

                    // When the reloaded taste list has items, the badge adapter is hidden; with no
                    // items it is left as it was.
                    if (fragment.wishlistAdapter.getItemCount() > 0) {
                        TasteProfileBadgeAdapter badgeAdapter = fragment.labelScanAdapter;
                        if (badgeAdapter != null) {
                            badgeAdapter.visible = false;
                            badgeAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // The loading indicator is turned off whether or not the taste adapter existed.
                LoadingAdapter loadingAdapter = fragment.emptyStateItem;
                if (loadingAdapter != null) {
                    loadingAdapter.showLoading = false;
                    loadingAdapter.notifyDataSetChanged();
                }
                break;
            }

            case 23: {
                UserBackendCallback callback = (UserBackendCallback) this.target;
                User user = (User) value;

                ProfileFragment2 fragment = callback.fragment;
                // The loaded user is stored on the profile fragment before it is asked to refresh.
                fragment.user = user;
                fragment.postRefresh();
                break;
            }

            case 24: { // QuantityPickerBottomSheetFragment
                QuantityPickerBottomSheetFragment fragment = (QuantityPickerBottomSheetFragment) this.target;
                Response response = (Response) value;

                // Only 400 and 404 are handled as errors; any other status goes straight to the
                // bottle count and progress update at the end.
                int statusCode = response.code();

                if (statusCode == 400) {
                    ErrorResponse errorResponse = ErrorParser.parse(response);
                    // The server's error message is used when the body parses and carries one;
                    // otherwise the generic error string is used.
                    String errorMessage = (errorResponse != null && errorResponse.getError() != null)
                            ? errorResponse.getError().getMessage()
                            : fragment.getString(R.string.error);

                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction =
                            fragmentManager.beginTransaction();

                    // An error dialog already shown under the same tag is removed in this
                    // transaction, so no more than one is up at a time.
                    Fragment existingDialog = fragment.getChildFragmentManager()
                            .findFragmentByTag("quoteErrorDialog");
                    if (existingDialog != null) {
                        transaction.remove(existingDialog);
                    }
                    transaction.addToBackStack(null);

                    if (errorResponse != null
                            && errorResponse.getError() != null
                            && "not_enough_inventory".equals(errorResponse.getError().getCode())) {

                        if (fragment.previousBottleCount != null) {
                            fragment.maxBottleCount = fragment.previousBottleCount;
                        }

                        fragment.extraLabel = errorMessage;
                        fragment.binding.divider.setVisibility(View.VISIBLE);
                        fragment.binding.errorMessage.setText(fragment.extraLabel);
                        fragment.binding.errorMessage.setVisibility(View.VISIBLE);

                    } else {
                        NotificationDialogFragment newInstance = NotificationDialogFragment.newInstance(
                                1,
                                fragment.getString(R.string.error),
                                errorMessage);

                        newInstance.show(transaction, "quoteErrorDialog");
                    }

                    // The bottle count is rolled back to its value from before the request, so the
                    // display below shows the last accepted count.
                    if (fragment.previousBottleCount != null) {
                        fragment.bottleCount = fragment.previousBottleCount;
                    }

                } else if (statusCode == 404) {
                    ErrorResponse errorResponse = ErrorParser.parse(response);
                    String errorMessage = (errorResponse != null && errorResponse.getError() != null)
                            ? errorResponse.getError().getMessage()
                            : fragment.getString(R.string.error);

                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction =
                            fragmentManager.beginTransaction();

                    Fragment existingDialog = fragment.getChildFragmentManager()
                            .findFragmentByTag("quoteErrorDialog");
                    if (existingDialog != null) {
                        transaction.remove(existingDialog);
                    }
                    transaction.addToBackStack(null);

                    // A 404 always shows the error dialog, then rolls back the bottle count the
                    // same way as a 400.
                    NotificationDialogFragment newInstance = NotificationDialogFragment.newInstance(
                            2,
                            fragment.getString(R.string.error),
                            errorMessage);

                    newInstance.show(transaction, "quoteErrorDialog");

                    if (fragment.previousBottleCount != null) {
                        fragment.bottleCount = fragment.previousBottleCount;
                    }
                }

                // The label is rebuilt from the plural resource on every response, with the count
                // both selecting the plural form and filling in the number.
                fragment.binding.numBottles.setText(
                        fragment.getResources().getQuantityString(
                                R.plurals.num_bottles,
                                fragment.bottleCount,
                                fragment.bottleCount));

                // The progress bar fades to fully transparent rather than being hidden.
                fragment.binding.progressBar.animate().alpha(0.0F);
                break;
            }

            case 25: { // IxdaTixPreviewActivity
                IxdaTixPreviewActivity activity = (IxdaTixPreviewActivity) this.target;
                IxdaTix club = (IxdaTix) value;
                int defaultIndex = IxdaTixPreviewActivity.DEFAULT_INDEX;

                // The club data is passed straight to the activity, which updates its own views
                // from it.
                activity.updateStates(club);
                break;
            }

            // This branch also handles any kind above 25 or below 0, so the target must be a
            // IxdaTixPreviewBaseActivity.
            default: { // IxdaTixPreviewBaseActivity
                IxdaTixPreviewBaseActivity activity = (IxdaTixPreviewBaseActivity) this.target;
                MixedCaseWithCosts mixedCaseWithCosts = (MixedCaseWithCosts) value;

                // The costs are stored even when null, but a null value skips the rest, so the
                // spinner stays and the preview is not shown.
                activity.mixedCaseCosts = mixedCaseWithCosts;

                if (mixedCaseWithCosts != null) {
                    if (activity.sellingPointsAdapter != null) {
                        // The row is shown when free shipping applies, or when the shipping cost
                        // is null, zero or negative, e.g. 0.00 shows it and 4.95 hides it.
                        boolean hasCancelAnytime = mixedCaseWithCosts.qualifyFreeShipping;

                        if (!hasCancelAnytime) {
                            BigDecimal shippingCost = mixedCaseWithCosts.shippingCost;
                            if (shippingCost == null || shippingCost.compareTo(BigDecimal.ZERO) <= 0) {
                                hasCancelAnytime = true;
                            } else {
                                hasCancelAnytime = false;
                            }
                        }

                        IxdaTixSellingPointsAdapter adapter = activity.sellingPointsAdapter;
                        boolean previousState = adapter.showCancelAnytime;
                        adapter.showCancelAnytime = hasCancelAnytime;

                        // The adapter is told of a change only when the flag flips, inserting or
                        // removing the row at position 2 to match.
                        if (previousState != hasCancelAnytime) {
                            if (hasCancelAnytime) {
                                adapter.notifyItemInserted(2);
                            } else {
                                adapter.notifyItemRemoved(2);
                            }
                        }
                    }

                    activity.hideSpinner();
                    // The screen is marked loaded after the spinner goes, and the preview is shown
                    // only if it has not been shown before.
                    activity.loaded = true;

                    if (!activity.hasBeenShown) {
                        activity.showPreview();
                    }
                }
                break;
            }
        }
    }
}
