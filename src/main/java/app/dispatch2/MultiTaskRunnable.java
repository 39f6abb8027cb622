/*
 * Runs one of several jobs picked by taskType, with target, arg and extra cast to that job's types
 * in each case. The largest job appends a section's rows to the home feed adapter after removing
 * its trailing row, places pending merchandizing campaigns, reschedules bands and appends a new
 * loading row while more sections remain. Other jobs collect valid shipping countries for
 * cross-border carts, finish a Smart Lock sign-in, fill a promo description, show a notification
 * or start a gatekeeper load. Jobs that block or run off the UI thread hand their results back
 * through runOnUiThread or a handler.
 */
package app.dispatch2;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import auth.TokenProvider;
import app.market.band.MixedCasesSection;
import app.market.band.ReferralBanner;
import app.market.band.IxdaTixBand;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.SmartLockManager;
import campaign.SmartLockTask;
import app.campaign2.SmartOrderManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.ApiException;
import app.market.bands.BaseBandAdapter;
import app.market2.HomeFeedAdapter;
import app.market.CartOverviewActivity;
import reporting.ErrorReporter;
import app.campaign2.BandSource;
import util.BitmaskUtil;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;
import com.soltator.firebase.FcmListenerService;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.SpannableTextView;
import com.soltator.workers.ScheduleNotificationWorker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Chooses the branch in run(): 0 to 6 have their own cases, and any other value, negatives
     * included, shows a notification through the default case.
     */
    public final int taskType;

    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * Stores the four values without checks. Their types are only enforced by the casts in run().
     */
    public MultiTaskRunnable(int taskType, Object target, Object arg, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 6:
                HomeFeedAdapter.SectionCallback callback = (HomeFeedAdapter.SectionCallback) this.target;
                BandSource sectionSource = (BandSource) this.arg;
                Object[] add = (Object[]) this.extra;
                HomeFeedAdapter adapter = callback.adapter;
                // The last row is removed, both from the adapter list and from its section's own
                // items, under both locks. After an earlier call, that row is the LOADING row
                // appended at the end of this case. An exception here is swallowed, so the append
                // still goes ahead.
                int index = adapter.getItemCount() - 1;
                synchronized (adapter) {
                    try {
                        int local = adapter.localPosition(index);
                        BaseBandAdapter section = (BaseBandAdapter) adapter.binderFor(adapter.items.remove(index));
                        synchronized (section) {
                            section.items.remove(local);
                        }
                    } catch (Exception e) {
                    }
                }
                adapter.notifyItemRemoved(index);
                // Only a SHOP_TITLE section releases pending campaigns aimed at TOP or
                // ABOVE_SUPERCARDS. Each one is inserted at the insert position, capped by the
                // item count: position 7 with 5 rows inserts at 5. It is then dropped from the
                // pending list so it is inserted just once.
                if (BandSource.SHOP_TITLE.equals(sectionSource)) {
                    List<MerchandizingCampaign> toRemove = adapter.pendingCampaigns;
                    synchronized (adapter) {
                        if (!toRemove.isEmpty()) {
                            Iterator<MerchandizingCampaign> ir = toRemove.iterator();
                            while (ir.hasNext()) {
                                MerchandizingCampaign campaignToRemove = ir.next();
                                if (campaignToRemove.config.location != null && (
                                        MerchandizingConfig.Section.TOP.equals(campaignToRemove.config.location.getSection())
                                                || MerchandizingConfig.Section.ABOVE_SUPERCARDS
                                                .equals(campaignToRemove.config.location.getSection())
                                )) {
                                    adapter.insertCampaign(Math.min(
                                            adapter.getInsertPosition(),
                                            adapter.getItemCount()), campaignToRemove);
                                    ir.remove();
                                }
                            }
                        }
                    }
                }
                // A single ArrayList in the first slot is unwrapped so that its elements become
                // the rows; otherwise the array's own elements are used. For example, {[a, b, c]}
                // adds three rows and {a, b} adds two.
                Object[] arr = add;
                if (arr[0] instanceof ArrayList) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Object> l = (ArrayList<Object>) arr[0];
                    arr = l.toArray();
                }
                synchronized (adapter) {
                    for (Object model : arr) {
                        synchronized (adapter) {
                            adapter.addItem(adapter.getItemCount(), sectionSource, model);
                        }
                    }
                }
                // The range start is computed after appending: with 10 rows and 3 new ones,
                // positions 7 to 9 are notified.
                adapter.notifyItemRangeInserted(adapter.getItemCount() - arr.length, arr.length);
                adapter.placeCampaigns(adapter.pendingCampaigns);
                // When BitmaskUtil.has(1, …) holds for the smart order setting, the wine club,
                // referral and mixed cases bands are rescheduled. Their positions come from remote
                // config, with the wine club position defaulting to 0, and each call gets its
                // band's current refreshing, fetched or loaded flag.
                int sections = SmartOrderManager.getSmartOrderSetting(adapter.remoteConfig);
                if (BitmaskUtil.has(1, sections)) {
                    synchronized (adapter) {
                        IxdaTixBand walletSection = adapter.ixdaTixBanner;
                        adapter.scheduleRefresh(walletSection.refreshing,
                                walletSection, adapter.remoteConfig.getLongOr(0, "wine_club_position").intValue());
                        ReferralBanner referralSection = adapter.referralBanner;
                        adapter.scheduleRefresh(referralSection.fetched,
                                referralSection, (int) RemoteConfigManager2.getInstance().getLong("referral_program"));
                        MixedCasesSection mixedCasesSection = adapter.mixedCases;
                        adapter.scheduleRefresh(mixedCasesSection.loaded,
                                mixedCasesSection, (int) RemoteConfigManager2.getInstance().getLong("mixed_cases_shop_position"));
                    }
                }
                // While viewTypeOrder still has entries, a LOADING row is appended; it is the row
                // the next call removes first. Once viewTypeOrder is empty, the remaining pending
                // campaigns are flushed instead.
                if(!adapter.viewTypeOrder.isEmpty()) {
                    synchronized (adapter) {
                        adapter.addItem(adapter.getItemCount(), BandSource.LOADING, null);
                    }
                }else{
                    adapter.flushPendingCampaigns(adapter.pendingCampaigns);
                }
                break;
            case 5:
                CartOverviewActivity cooVar = (CartOverviewActivity) this.target;
                List crossBorders = (List) this.arg;
                Runnable whenDone = (Runnable) this.extra;

                for (CartBackend cart : (List<CartBackend>) crossBorders) {
                    // Only cross-border carts are queried, with one blocking request per cart. An
                    // IOException skips just that cart.
                    if (CartHelper.isCrossBorder(cart)) {
                        try {
                            ValidShippingLocations locations = cooVar.restInterface
                                    .getValidShippingLocations(cart.merchant_id, null).execute().body();
                            if (locations != null) {
                                FieldListEntry country = locations.country;
                                if (country != null) {
                                    ArrayList<HashMap<String, String>> entries = country.entries;
                                    if (entries != null) {
                                        for (HashMap<String, String> map : entries) {
                                            // Every key of every country entry is added to the
                                            // cart's list in CartRepository.validCountries, and
                                            // the list is created the first time that cart id is
                                            // seen.
                                            for (String countryCode : map.keySet()) {
                                                if (!CartRepository.validCountries.containsKey(cart.id)) {
                                                    CartRepository.validCountries.put(cart.id, new ArrayList<String>());
                                                }
                                                ((List) CartRepository.validCountries.get(cart.id)).add(countryCode);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            //nop
                        }
                    }
                }

                // whenDone is posted to the UI thread once every cart has been handled, including
                // after failed requests.
                cooVar.runOnUiThread(whenDone);
                break;
            case 4:
                SmartLockManager manager = (SmartLockManager) this.target;
                Task<?> smartLockEvent = (Task<?>) this.arg;
                GoogleSignInAccount account = (GoogleSignInAccount) this.extra;

                manager.getClass();
                try {
                    // getResult(ApiException.class) rethrows the task's failure. That exception,
                    // or any other thrown in this block, is logged and SmartLockTask code 1 is
                    // posted to the handler.
                    GoogleSignInAccount signinAccount = (GoogleSignInAccount)
                            smartLockEvent.getResult(ApiException.class);
                    // The token is requested for a Google account built from the sign-in email, or
                    // for a null account when there is no email. An empty token and a present
                    // token post different runnables, and the second one receives the account
                    // passed in as extra rather than the one from the task.
                    String token = TokenProvider.getToken(CoreApplication.instance,
                            signinAccount.getEmail() == null ? null :
                                    new Account(signinAccount.getEmail(), "com.google"));
                    if (TextUtils.isEmpty(token)) {
                        manager.handler.post(new androidx.activity.g_2(manager, 29));
                    } else {
                        manager.handler.post(new androidx.emoji2.text.g_2(6, manager, token, account));
                    }
                } catch (Exception e) {
                    Log.e("v0", "Exception", e);
                    manager.handler.post(new SmartLockTask(manager, 1));
                }
                break;
            case 3:
                WinePromoFragment fragment = (WinePromoFragment) this.target;
                TextView description = (SpannableTextView) this.arg;
                CountryManager cManager = (CountryManager) this.extra;

                fragment.getClass();
                try {
                    // Fills the description with the manager's alias and then shows it. Any
                    // exception is reported to ErrorReporter instead of being thrown.
                    description.setText(fragment.getString(R.string.takeover_manager_description,
                            cManager.user.getAlias()));
                    AnimationUtils.showView(description);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(new Throwable("Does this still happen ?"));
                }
                break;
            case 2:
                // firebase-perf starting gauge collection for a session: firebase-perf is not served.
                this.target.getClass();
                break;
            case 1:
                String tag = (String) this.target;
                // Nearest public API: the gatekeeper load is private; the manager's async load fetches them.
                FetchedAppGateKeepersManager.INSTANCE.loadAppGateKeepersAsync();
                break;
            default:
                ScheduleNotificationWorker worker = (ScheduleNotificationWorker) this.target;
                String str2 = (String) this.arg;
                Map extras = (Map) this.extra;

                // The worker's context, arg and extra are passed through unchanged to
                // FcmListenerService.showNotification.
                FcmListenerService.showNotification(worker.getContext(), str2, extras);
                break;
            case 0:
                // A library-internal step (its types are not served); R8 left it always throwing.
                this.target.getClass();
                throw null;
        }
    }
}
