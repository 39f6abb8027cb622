/*
 * Holds a task number, a target and an argument, and when run casts both objects to the types that
 * number expects and performs one short action on them, so varied work can be handed to a thread,
 * handler or executor as one Runnable. Several cases do background work such as database writes or
 * a network call, then post a TaggedRunnable, a dispatch2 DispatchRunnable or an ActionRunnable
 * carrying the result to the UI thread or a main handler. The cast types must match the task
 * number, and a mismatch throws ClassCastException only at run time. Any number outside 0 to 28
 * falls to the blur step.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.o_2;
import androidx.appcompat.widget.c1_2;
import androidx.emoji2.text.g_2;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.market.band.SuperCardAdapter;

import adventure.AdventureManager;


import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.login.LoginLogger;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.datepicker.a0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.IxdaTixSubscriptionSuccessActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.CustomHorizontalScroll;
import com.soltator.views.PicassoHelper;

import app.net.interceptors.SessionManager;

import org.greenrobot.greendao.Property;

import app.database.DatabaseHelper;


import events.Listener;
import events.ListenerEvent;

import app.market2.ExploreResultsAdapter;

import jp.wasabeef.blurry.Blurry;


import retrofit2.Response;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;


import app.shopping.ProfileFragment2;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.stream.Collectors;


import me.relex.circleindicator.CircleIndicator3;

import messaging.IntentHandler;


import androidx.core.util.Pair;

import navigation.FriendProfileNavigator;

import app.campaign2.CartRepository;
import app.campaign2.ConfettiFactory;
import app.campaign2.MerchantUtils;
import app.campaign2.ResultsParser;
import app.campaign2.RegionCache;
import app.campaign2.TopListSaver;
import app.campaign2.VintageImageUtils;

import app.listeners2.MembershipPredicate;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;


import app.solbenor.ReviewTabsDelegate;

import soltator.web.app.R;

import app.market.ExploreResultCallback;
import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import app.market.VoidRequestCallback;

import app.dispatch5.TaggedRunnable;
import app.views.binding.CardLayoutBinding;

import location.LocationPickerFragment2;

/**
 * Runs one of several small deferred actions, chosen by taskId, on a target and an argument.
 */
public final class DispatchRunnable
        implements Runnable {
    /**
     * Selects the case in run. Values 0 to 28 each have their own case, and every other value runs
     * the blur default.
     */
    public final int taskId;
    /**
     * Cast in run to whatever the chosen case needs, so its real type depends on taskId.
     */
    public final Object target;
    /**
     * Cast in run like target. Some cases unbox it or call it directly, so null fails there with
     * NullPointerException.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong type or a null only fails later
     * inside run.
     */
    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends with a return or a throw, so none falls through. The default is last and
        // ends run on its own.
        switch (taskId) {
            case 0: {
                androidx.fragment.app.strictmode.FragmentStrictMode.OnViolationListener owner = (androidx.fragment.app.strictmode.FragmentStrictMode.OnViolationListener) target;
                androidx.fragment.app.strictmode.Violation violation = (androidx.fragment.app.strictmode.Violation) this.argument;
                // getClass on a null target throws NullPointerException before the violation is
                // reached.
                owner.getClass();
                // The violation is a runtime exception and is thrown on whatever thread runs this,
                // so it propagates out of run there.
                throw violation;
            }
            case 1: {
                ProfileInstallerInitializer owner = (ProfileInstallerInitializer) target;
                Context context = (Context) this.argument;
                owner.getClass();
                // Handler.createAsync exists only from API 28. Older versions fall back to a plain
                // handler on the same main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                                  ? Handler.createAsync(Looper.getMainLooper())
                                  : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the post waits between
                // 5000 and 5999 ms. For example, a draw of 250 posts after 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new c1_2(context, 2), nextInt + 5000);
                return;
            }
            case 2: {
                // Nearest public API: the queue's add (it runs the private add step on its executor).
                AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) this.argument);
                return;
            }
            case 3: {
                // Nearest public API: the login logger's own app-events logger is private; one for its app id logs the heartbeat.
                new com.facebook.appevents.InternalAppEventsLogger(com.facebook.FacebookSdk.getApplicationContext(), ((LoginLogger) target).getApplicationId()).logEventImplicitly("fb_mobile_login_heartbeat", (Bundle) this.argument);
                return;
            }
            case 4: {
                com.google.android.material.datepicker.c_2 owner = (com.google.android.material.datepicker.c_2) target;
                String text = (String) this.argument;
                TextInputLayout layout = owner.a;
                DateFormat format = owner.b;
                Context context = layout.getContext();
                // The error text joins three lines with newlines: the invalid-format message, a
                // usage hint built from the typed text, and an example built from a formatted
                // date.
                layout.setError(
                        o_2.e(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format), "\n",
                              String.format(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use),
                                            new Object[]{ text.replace(' ', (char) 0xA0) }), "\n",
                              String.format(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example),
                                            new Object[]{ format.format(new Date(
                                                                                 a0_2.f().getTimeInMillis()))
                                                    .replace(
                                                            ' ', (char) 0xA0) })));
                owner.a();
                return;
            }
            case 5:
                // firebase-components handing a provider to a deferred one: library-internal
                // (OptionalProvider is package-private), nothing runs here.
                target.getClass();
                return;
            case 6: {
                Map.Entry entry = (Map.Entry) target;
                ListenerEvent event = (ListenerEvent) this.argument;
                ((Listener) entry.getKey()).onEvent(event);
                return;
            }
            case 7: {
                IntentHandler owner = (IntentHandler) target;
                Intent intent = (Intent) this.argument;
                // The owner is only null-checked here, because handleIntent is called statically
                // with the intent alone.
                owner.getClass();
                IntentHandler.handleIntent(intent);
                return;
            }
            case 8:
                // firebase-perf recording a timer span: firebase-perf is not served.
                target.getClass();
                return;
            case 9: {
                BuyingOptionsActivity owner = (BuyingOptionsActivity) target;
                Integer position = (Integer) this.argument;
                // The Integer is unboxed for smoothScrollToPosition, so a null argument throws
                // NullPointerException.
                owner.recyclerView.smoothScrollToPosition(position);
                return;
            }
            case 10: {
                CreateNewAccountActivity owner = (CreateNewAccountActivity) target;
                EmailValidityCheckModel model = (EmailValidityCheckModel) this.argument;
                int defaultValue = CreateNewAccountActivity.DEFAULT_VALUE;
                owner.getClass();
                // Shows the warning from the validity model, then enables the next menu item.
                owner.showErrorMessage(model.warning);
                owner.nextMenuItem.setEnabled(true);
                return;
            }
            case 11: {
                MoodImageDetailsActivity owner = (MoodImageDetailsActivity) target;
                MoodImageDetailsActivity.ImageType item = (MoodImageDetailsActivity.ImageType) this.argument;
                owner.viewPager.setAdapter(owner.adapter);
                // The page indicator is bound and made visible only when there are at least two
                // pages. With one page, its visibility is left as it was.
                if (owner.adapter.getItemCount() > 1) {
                    CircleIndicator3 indicator = owner.findViewById(R.id.indicator);
                    indicator.setViewPager(owner.viewPager);
                    indicator.setVisibility(0);
                }
                // Jumps without animation to the first page of the given image type, using the
                // count of items before it as the index. For example, two items ahead of it gives
                // page 2.
                owner.viewPager.setCurrentItem(owner.adapter.countItemsBefore(item), false);
                return;
            }
            case 12: {
                SearchWineActivity owner = (SearchWineActivity) target;
                View keep = (View) this.argument;
                // Every tracked scroll view other than the one to keep is scrolled fully left (17
                // is View.FOCUS_LEFT) and disabled. Null entries are skipped.
                for (View view : owner.pagedViews) {
                    if (view != null && view != keep) {
                        CustomHorizontalScroll scroll = (CustomHorizontalScroll) view;
                        scroll.fullScroll(17);
                        scroll.setDisableStatus(true);
                    }
                }
                // Afterwards the list holds at most the kept view, so a later call only resets the
                // views added since this one.
                owner.pagedViews.clear();
                if (keep != null) {
                    owner.pagedViews.add(keep);
                }
                return;
            }
            case 13: {
                ActivityConstants owner = (ActivityConstants) target;
                List items = (List) this.argument;
                int jobFlag = ActivityConstants.JOB_FLAG;
                owner.getClass();
                // Exceptions from setting, refreshing or binding the adapter are dropped, and
                // onItemsLoaded still runs afterwards.
                try {
                    owner.itemsAdapter.setItems(items);
                    owner.itemsAdapter.refresh();
                    owner.bindAdapter(owner.itemsAdapter);
                }
                catch (Exception ignored) {

                }
                owner.onItemsLoaded();
                return;
            }
            case 14: {
                ReviewTabsDelegate owner = (ReviewTabsDelegate) target;
                ReviewTabsDelegate.ReviewTabsViewHolder holder = (ReviewTabsDelegate.ReviewTabsViewHolder) this.argument;
                int tabNone = ReviewTabsDelegate.TAB_NONE;
                // The owner's lock is held only while posting. TaggedRunnable task 16 itself runs
                // later on the UI thread, outside the lock.
                synchronized (owner) {
                    owner.activity.runOnUiThread(new TaggedRunnable(16, owner, holder));
                    return;
                }
            }
            case 15: {
                AddressFinderActivity owner = (AddressFinderActivity) target;
                Map params = (Map) this.argument;
                int defaultResultCode = AddressFinderActivity.DEFAULT_RESULT_CODE;
                // Passes the parameter map on unchanged, with the flag set to true.
                owner.launchAddressSelection(params, true);
                return;
            }
            case 16: {
                IxdaTixOrderSummaryActivity owner = (IxdaTixOrderSummaryActivity) target;
                PaymentMethodCreateParams params = (PaymentMethodCreateParams) this.argument;
                IxdaTixPayment payment = owner.clubPayment;
                // Without a stored payment there is no client secret, so no setup intent is
                // confirmed and the params are dropped.
                if (payment != null) {
                    owner.stripeHelper.confirmSetupIntent(params, payment.clientSecret);
                }
                return;
            }
            case 17: {
                IxdaTixSubscriptionSuccessActivity owner = (IxdaTixSubscriptionSuccessActivity) target;
                databinding.ActivityWineClubSubscriptionSuccessBinding binding = (databinding.ActivityWineClubSubscriptionSuccessBinding) this.argument;
                int defaultIndex = IxdaTixSubscriptionSuccessActivity.DEFAULT_INDEX;
                owner.getClass();
                // Starts confetti in the binding's container, with the owner as context and 0
                // passed to create as given.
                new ConfettiFactory().create(owner, binding.confettiContainer, 0).start();
                return;
            }
            case 18: {
                LocationPickerFragment2 owner = (LocationPickerFragment2) target;
                ((SupportMapFragment) this.argument).getMapAsync(owner.mapReadyCallback);
                return;
            }
            case 19: {
                MerchantViewModel owner = (MerchantViewModel) target;
                Collection<String> ids = (List<String>) this.argument;
                owner.getClass();
                // Each id string is parsed to a Long. A non-numeric string throws
                // NumberFormatException and stops the task before anything is added.
                Collection collection = (List) ids.stream().map(Long::parseLong).collect(Collectors.toList());
                // Keeps only the ids that pass a MembershipPredicate built from the owner and 1.
                // If none remain, nothing else happens.
                List list = (List) collection.stream().filter(new MembershipPredicate(owner, 1))
                        .collect(Collectors.toList());
                if (!list.isEmpty()) {
                    // The ids join merchants before the request is made. They are removed again
                    // only when there is no response or it is unsuccessful, so a successful reply
                    // keeps them even with an empty body.
                    owner.merchants.addAll(list);
                    Response response = null;
                    try {
                        SessionManager.getInstance().getClass();
                        // execute runs the Retrofit call synchronously on the current thread, so
                        // this case has to run off the main thread. An IOException leaves response
                        // null, which takes the removal branch.
                        response = SessionManager.getApi().getMerchants(list).execute();
                    }
                    catch (IOException ex) {

                    }
                    if (response != null && response.isSuccessful()) {
                        List bodyList = (List) response.body();
                        if (bodyList != null && !bodyList.isEmpty()) {
                            // Each returned merchant is saved first. Only after that is g_2 task
                            // 4, built from the owner and the filtered ids, queued on the owner's
                            // executor.
                            for (MerchantBackend merchant : (List<MerchantBackend>) bodyList) {
                                MerchantUtils.saveMerchant(merchant);
                            }
                            owner.executor.execute(new g_2(4, owner, list, null));
                        }
                    } else {
                        // Removes the ids this call added from merchants.
                        owner.merchants.removeAll(list);
                    }
                }
                return;
            }
            case 20: {
                ProfileFragment2 fragment = (ProfileFragment2) target;
                UserVintage vintage = (UserVintage) this.argument;
                boolean sFlag = ProfileFragment2.sFlag;
                fragment.getClass();
                // The challenge lookup for the RATE action runs on the current thread. Only the
                // resulting list of adventure and challenge pairs is handed to the UI thread as
                // dispatch2 task 17.
                ArrayList<Pair<UserAdventure, Challenge>> list = AdventureManager.getInstance()
                        .findChallenges(vintage, Challenge.Action.RATE);
                fragment.getActivity().runOnUiThread(new app.dispatch2.DispatchRunnable(17, fragment, list));
                return;
            }
            case 21: {
                List backends = (List) target;
                ResultsParser.PriceAvailabilityCallback callback = (ResultsParser.PriceAvailabilityCallback) this.argument;
                // Fetches price availability for the backends on the current thread, then posts
                // ActionRunnable task 17 with the response to ResultsParser's main handler.
                PriceAvailabilityResponse response = ResultsParser.fetchPriceAvailability(backends);
                ResultsParser.mainHandler.post(new ActionRunnable(17, callback, response));
                return;
            }
            case 22: {
                CartRepository.UpdateCallback owner = (CartRepository.UpdateCallback) target;
                String message = (String) this.argument;
                ArrayList<CartBackend> cartItems = CartRepository.cartItems;
                // Reports a fixed reason text together with the message that came in as the
                // argument.
                owner.onFailure("update user failed", message);
                return;
            }
            case 23: {
                ExploreResultCallback owner = (ExploreResultCallback) target;
                ExploreResult result = (ExploreResult) this.argument;
                owner.getClass();
                ArrayList list = new ArrayList();
                // Stores each match's vintage and reloads it from the vintage DAO inside one
                // transaction. setTransactionSuccessful runs only if the loop completes, so an
                // exception makes endTransaction roll back every write in it.
                DatabaseHelper.beginTransaction();
                try {
                    for (MatchBackend backend : result.matches) {
                        VintageImageUtils.storeVintage(backend.vintage, false);
                        list.add(DatabaseHelper.getVintageDao().load(Long.valueOf(backend.vintage.getId())));
                    }
                    DatabaseHelper.setTransactionSuccessful();
                }
                finally {
                    DatabaseHelper.endTransaction();
                }
                // Match results are built only after the transaction has ended. The vintages
                // loaded above then go to the UI thread as ActionRunnable task 19.
                ResultsParser.buildVintageMatches(result, true);
                owner.activity.runOnUiThread(new ActionRunnable(19, owner, list));
                return;
            }
            case 24: {
                RegionDetailActivity.RegionDetailCallback owner = (RegionDetailActivity.RegionDetailCallback) target;
                Response response = (Response) this.argument;
                owner.getClass();
                // The body is taken without checking whether the response succeeded, and is saved
                // to RegionCache before ActionRunnable task 20 carries it to the UI thread.
                RegionBackend body = (RegionBackend) response.body();
                RegionCache.save(body, null, null);
                owner.outer.runOnUiThread(new ActionRunnable(20, owner, body));
                return;
            }
            case 25: {
                GrapeDetailActivity.GrapeDetailCallback owner = (GrapeDetailActivity.GrapeDetailCallback) target;
                List backends = (List) this.argument;
                owner.getClass();
                // The top lists are saved first, so the query below can load them back from the
                // database by their ids.
                TopListSaver.saveTopLists(backends);
                ArrayList list = new ArrayList();
                for (TopListBackend backend : (List<TopListBackend>) backends) {
                    list.add(backend.getId());
                }
                QueryBuilder builder = DatabaseHelper.getTopListDao().queryBuilder();
                Property idProperty = TopListDao.Properties.Id;
                idProperty.getClass();
                // Matches rows whose id is among the collected ids. The empty array adds no
                // further conditions.
                WhereCondition condition = idProperty.in(list.toArray());
                WhereCondition[] conditions = new WhereCondition[0];
                builder.where(condition, conditions);
                List list1 = builder.list();
                // Shuffles the loaded lists, so their order differs between runs, before
                // ActionRunnable task 23 carries them to the UI thread.
                Collections.shuffle(list1);
                owner.outer.runOnUiThread(new ActionRunnable(23, owner, list1));
                return;
            }
            case 26: {
                VoidRequestCallback owner = (VoidRequestCallback) target;
                IxdaTixSubscriptionInfo info = (IxdaTixSubscriptionInfo) this.argument;
                // 8 is View.GONE, so the progress bar is hidden whether or not info arrived.
                owner.activity.progressBar.setVisibility(8);
                // A null info closes the screen with its exit transition instead of updating the
                // stored info and the adapter.
                if (info != null) {
                    IxdaTixSubscriptionManagementActivity2 activity = owner.activity;
                    activity.subscriptionInfo = info;
                    activity.adapter.updateSubscription(info);
                } else {
                    owner.activity.supportFinishAfterTransition();
                }
                return;
            }
            case 27: {
                Vintage vintage = (Vintage) target;
                ImageView view = (ImageView) this.argument;
                int flagNone = ExploreResultsAdapter.FLAG_NONE;
                // Loads the vintage image with a placeholder, no fade, scaled to fit inside the
                // view, and a white-border transform. Because of fit, Picasso waits until the view
                // has been measured before it loads.
                RequestCreator request = Picasso.get().load(VintageImageUtils.getVintageImageUrl(vintage));
                request.placeholder(com.soltator.elbevik.R.drawable.thumbnail_placeholder);
                request.noFade();
                request.fit();
                request.centerInside();
                Transformation whiteBorderTransformation = PicassoHelper.whiteBorderTransformation;
                request.transform(whiteBorderTransformation);
                request.into(view, null);
                return;
            }
            case 28: {
                VintageBackend vintage = (VintageBackend) target;
                ImageView view = (ImageView) this.argument;
                Pattern pattern = SuperCardAdapter.multiNewlinePattern;
                // Builds the same request as the Vintage case, but the URL comes from the backend
                // model.
                RequestCreator request = Picasso.get().load(VintageImageUtils.getBackendImageUrl(vintage));
                request.placeholder(com.soltator.elbevik.R.drawable.thumbnail_placeholder);
                request.noFade();
                request.fit();
                request.centerInside();
                Transformation whiteBorderTransformation = PicassoHelper.whiteBorderTransformation;
                request.transform(whiteBorderTransformation);
                request.into(view, null);
                return;
            }
            default: {
                FragmentActivity owner = (FragmentActivity) target;
                ViewGroup container = (ViewGroup) this.argument;
                int navigatorFlag = FriendProfileNavigator.DEFAULT_FLAG;
                // Any task number not matched above lands here. Blurry renders asynchronously and
                // animates onto the container, and any exception it throws is dropped, so run ends
                // without error.
                try {
                    // Radius 10, sampling 2.
                    Blurry.with(owner).radius(10).sampling(2).async().animate().onto(container);
                }
                catch (Exception ignored) {

                }
            }
        }
    }
}
