package androidx.activity;
import dagger.hilt.EntryPoints;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.widget.c1_2;
import androidx.appcompat.widget.e1_2;
import androidx.compose.ui.platform.h2_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.emoji2.text.n_2;

import fonts.FontInfo;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.UserDataStore;
import com.facebook.internal.FileLruCache;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.gson.Gson;
import com.stripe.android.camera.Camera1Adapter;
import com.soltator.activities.BlurActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.ExploreResultsActivity.Observer;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WineListResultActivity.Clicker;
import com.soltator.android.R$color;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.views.AnimationUtils;

import app.analytics.EventTracker;
import app.api2.ApiClient;
import api.ApiComponent;
import app.campaign2.CartRepository;
import app.checkout3.AuthActivityHelper;
import app.checkout3.CartTracking;
import compat.ActivityRecreator;
import app.compat.FieldAssigner;
import app.compat.LifecycleUnregisterTask;
import app.dispatch2.ChainStub;
import app.dispatch2.DispatchRunnable;
import app.dispatch2.QueryStub;
import listeners.ButtonHolder;
import app.listeners2.SearchPageChangeListener;
import app.market.bands.WishlistBand;
import app.shopping.FindFriendsFragment2;
import app.shopping.HomeFeedFragment2;
import adapters.NotificationsHelper;
import app.ui.SearchPagerAdapter;
import app.solbenor.TasteCharacteristicsAdapter;
import checkout2.PaymentMethod2;

import tracing.TraceCompat;

import perftransport.PendingEvent;
import perftransport.PerfInitializer;
import perftransport.PerfTransport;
import perftransport.SessionManager;

import perfutil.ConfigValue;
import perfutil.RateLimiter;

import perfmetrics.AppInfoMetric;
import perfmetrics.ApplicationProcessState;
import perfmetrics.PerfMetric;
import perfmetrics.PerfMetricBuilder;

import jp.wasabeef.blurry.Blurry;

import appcore.AppContextHolder;


import inject.PendingResult;

import reporting.ErrorReporter;

import providers.RemoteConfigProvider;

import androidx.core.content.ContextCompat;

import perfflags.BuildFlags;

import appstate.AppStateMonitor;

import typeface.FontFamilyBuilder;
import typeface.FontFileMapper;

import perfconfig.ConfigResolver;
import perfconfig.LogSourceCache;

import protolite.GeneratedMessage;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * Runs one of several small tasks on {@link #b}, selected by {@link #a}.
 */
public final class b_2 implements Runnable {

    public final Object b;

    public final int a;

    /**
     * The index a picks the case in run, and b must have the type that case casts it to, or run
     * fails with ClassCastException. Any index outside 0 to 28 takes the default branch.
     */
    public b_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj3 = this.b;
        // Tab loop counter, used only by case 20.
        int i2 = 0;

        switch (i) {
            case 0:
                ((ComponentActivity) obj3).invalidateMenu();
                return;
            case 1:
                ((e1_2) obj3).c(false);
                return;
            case 2: {
                Activity activity = (Activity) obj3;
                // A finishing activity is left alone, so a screen that is going away is never
                // restarted.
                if (!activity.isFinishing()) {
                    int i6 = Build.VERSION.SDK_INT;
                    boolean z3 = false;
                    // API levels 26 and 27 take the reflective relaunch path below. Other levels
                    // before 28 call recreate while the lifecycle callbacks are registered.
                    boolean z4 = i6 == 26 || i6 == 27;
                    // From API 28 the platform recreate is called directly and counts as handled.
                    if (i6 >= 28) {
                        Class<?> cls2 = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                        z3 = true;
                    } else {
                        Class<?> cls2 = ActivityRecreator.activityThreadClass;
                        // Reflection is tried only if the needed hidden members were found: the
                        // relaunch method on 26 and 27, and at least one stop method on every
                        // level before 28.
                        if ((!z4 || ActivityRecreator.relaunchMethod != null) && (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)) {
                            try {
                                Object obj5 = ActivityRecreator.tokenField.get(activity);
                                // Without a token or an activity thread the reflective path is
                                // skipped, and the plain recreate at the end runs instead.
                                if (obj5 != null) {
                                    Object obj6 = ActivityRecreator.threadField.get(activity);
                                    if (obj6 != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreator.Callbacks callbacks = new ActivityRecreator.Callbacks(activity);
                                        // Callbacks are registered before the relaunch or recreate
                                        // starts, so they see every lifecycle event it produces.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreator.mainHandler;
                                        // The token reaches the callbacks through a posted task,
                                        // so it is assigned on the main handler after the current
                                        // message.
                                        handler.post(new FieldAssigner(callbacks, obj5));
                                        try {
                                            if (z4) {
                                                ActivityRecreator.relaunchMethod.invoke(obj6, obj5, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th3) {
                                            // On failure the unregister is still posted, so the
                                            // callbacks are not left registered. The rethrow
                                            // reaches the outer catch, which falls back to a plain
                                            // recreate.
                                            ActivityRecreator.mainHandler.post(new LifecycleUnregisterTask(application, callbacks));
                                            throw th3;
                                        }
                                        // Unregistering is posted rather than done at once, so the
                                        // callbacks stay registered until the main handler reaches
                                        // this task.
                                        handler.post(new LifecycleUnregisterTask(application, callbacks));
                                        z3 = true;
                                    }
                                }
                            } catch (Throwable unused2) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    // z3 is true only when one of the paths above finished. Otherwise a plain
                    // recreate is the fallback.
                    if (z3) {
                        return;
                    }
                    activity.recreate();
                    return;
                }
                return;
            }
            case 3: {
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) obj3;
                // Marks the bar as dismissed and cancels the pending runnable q before deciding
                // when to hide.
                contentLoadingProgressBar.d = true;
                contentLoadingProgressBar.removeCallbacks(contentLoadingProgressBar.q);
                contentLoadingProgressBar.c = false;
                long currentTimeMillis = System.currentTimeMillis();
                long j2 = contentLoadingProgressBar.a;
                long j3 = currentTimeMillis - j2;
                // A start time of -1 means the bar was never shown, so it hides at once. It also
                // hides at once after 500 ms on screen.
                if (j3 >= 500 || j2 == -1) {
                    contentLoadingProgressBar.setVisibility(8);
                    return;
                } else {
                    // A hide that is already posted is not posted a second time.
                    if (contentLoadingProgressBar.b) {
                        return;
                    }
                    // Otherwise the hide waits out the rest of the 500 ms. A bar shown at 1000 and
                    // dismissed at 1200 gives j3 = 200 and a delay of 300.
                    contentLoadingProgressBar.postDelayed(contentLoadingProgressBar.p, 500 - j3);
                    contentLoadingProgressBar.b = true;
                    return;
                }
            }
            case 4: {
                androidx.emoji2.text.l_2.b_2 fontRequestMetadataLoader = (androidx.emoji2.text.l_2.b_2) obj3;
                // Nothing is loaded once the callback h has been cleared.
                synchronized (fontRequestMetadataLoader.d) {
                    if (fontRequestMetadataLoader.h == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = fontRequestMetadataLoader.d();
                    int i7 = fontInfo.resultCode;
                    if (i7 == 2) {
                        synchronized (fontRequestMetadataLoader.d) {
                        }
                    }
                    // Any non-zero result code, 2 included, becomes an exception and is reported
                    // through the callback's error path.
                    if (i7 != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + i7 + ")");
                    }
                    n_2 emojiMetadataRepo;
                    try {
                        TraceCompat.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.l_2.a_2 typefaceBuilder = fontRequestMetadataLoader.c;
                        Context context = fontRequestMetadataLoader.a;
                        typefaceBuilder.getClass();
                        Typeface a = FontFamilyBuilder.provider.createTypeface(context, new FontInfo[]{fontInfo}, 0);
                        MappedByteBuffer mapFile = FontFileMapper.mapFile(fontRequestMetadataLoader.a, fontInfo.uri);
                        // Both the typeface and the mapped font file are required. If either is
                        // missing, the load fails.
                        if (mapFile == null || a == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.Impl.beginSection("EmojiCompat.MetadataRepo.create");
                            emojiMetadataRepo = new n_2(a, androidx.emoji2.text.m_2.a(mapFile));
                        } catch (Throwable th4) {
                            TraceCompat.Impl.endSection();
                            throw th4;
                        }
                        TraceCompat.Impl.endSection();
                    } catch (Throwable th4) {
                        TraceCompat.Impl.endSection();
                        throw th4;
                    }
                    TraceCompat.Impl.endSection();
                    // The callback is read again under lock d, so a callback cleared during
                    // loading receives nothing.
                    synchronized (fontRequestMetadataLoader.d) {
                        androidx.emoji2.text.f_2.h_2 loadCallback = fontRequestMetadataLoader.h;
                        if (loadCallback != null) {
                            loadCallback.b(emojiMetadataRepo);
                        }
                    }
                    // b runs after both success and failure.
                    fontRequestMetadataLoader.b();
                } catch (Throwable th5) {
                    synchronized (fontRequestMetadataLoader.d) {
                        androidx.emoji2.text.f_2.h_2 loadCallback = fontRequestMetadataLoader.h;
                        if (loadCallback != null) {
                            loadCallback.a(th5);
                        }
                    }
                    fontRequestMetadataLoader.b();
                }
                return;
            }
            case 5:
                ((QueryStub) obj3).getClass();
                Collections.emptyList();
                throw null;
            case 6:
                ((ChainStub) obj3).getClass();
                throw null;
            case 7:
                // Nearest public API: the store's setUserID (it writes the id on its executor).
                AnalyticsUserIDStore.setUserID((String) obj3);
                return;
            case 8:
                // Nearest public API: the store's setUserDataAndHash (it hashes and writes on its executor).
                UserDataStore.setUserDataAndHash((Bundle) obj3);
                return;
            case 9:
                for (File file : (File[]) obj3) {
                    file.delete();
                }
                return;
            case 10: {
                AppStartTrace appStartTrace = (AppStartTrace) obj3;
                GeneratedMessage.GeneratedBuilder p = appStartTrace.p;
                appStartTrace.b.logMetric((PerfMetric) p.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 11: {
                PerfInitializer perfInitializer = (PerfInitializer) obj3;
                AppContextHolder appContextHolder = perfInitializer.appContextHolder;
                // ensureActive is checked before the context is read. The same check guards the
                // options read further down.
                appContextHolder.ensureActive();
                perfInitializer.context = appContextHolder.context;
                perfInitializer.packageName = appContextHolder.context.getPackageName();
                ConfigResolver e = ConfigResolver.getInstance();
                perfInitializer.configResolver = e;
                perfInitializer.perfTransport = new PerfTransport(perfInitializer.context, new RateLimiter(100L, 1L, TimeUnit.MINUTES));
                perfInitializer.appStateMonitor = AppStateMonitor.getInstance();
                Object lock = SessionManager.lock;
                PendingResult<RemoteConfigProvider> pendingResult = perfInitializer.configProvider;
                e.getClass();
                LogSourceCache logSourceCache = LogSourceCache.instance;
                // The log-source cache is created lazily under a class lock, so only one instance
                // is ever stored.
                synchronized (LogSourceCache.class) {
                    if (LogSourceCache.instance == null) {
                        LogSourceCache.instance = new LogSourceCache();
                    }
                    logSourceCache = LogSourceCache.instance;
                }
                String str;
                // The build flag forces the default "FIREPERF" source and never consults remote
                // config.
                if (BuildFlags.useDefaultLogSource) {
                    logSourceCache.getClass();
                    str = "FIREPERF";
                } else {
                    logSourceCache.getClass();
                    // -1 is the value when nothing is set remotely. That value, or any number
                    // missing from sourceNames, gives null and falls through to resolveSource.
                    long longValue = e.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> map = LogSourceCache.sourceNames;
                    str = map.containsKey(longValue) ? map.get(longValue) : null;
                    if (str != null) {
                        // A recognised source name is saved in the device cache under this key.
                        e.deviceCache.setValue("com.google.firebase.perf.LogSourceName", str);
                    } else {
                        ConfigValue<String> resolveSource = e.resolveSource(logSourceCache);
                        // If no source resolves either, the default "FIREPERF" is used.
                        str = resolveSource.isAvailable() ? resolveSource.get() : "FIREPERF";
                    }
                }
                perfInitializer.sessionManager = new SessionManager(pendingResult, str);
                AppStateMonitor appStateMonitor = perfInitializer.appStateMonitor;
                PerfInitializer perfInitializer2 = PerfInitializer.instance;
                WeakReference weakReference = new WeakReference<>(perfInitializer2);
                synchronized (appStateMonitor.callbacks) {
                    appStateMonitor.callbacks.add(weakReference);
                }
                PerfMetricBuilder.Builder builder = PerfMetricBuilder.newBuilder();
                perfInitializer.metricBuilder = builder;
                perfInitializer.appContextHolder.ensureActive();
                String str2 = perfInitializer.appContextHolder.options.appId;
                builder.copyOnWrite();
                PerfMetricBuilder.setAppId(builder.instance, str2);
                GeneratedMessage.GeneratedBuilder appInfoBuilder = AppInfoMetric.newBuilder();
                String str3 = perfInitializer.packageName;
                appInfoBuilder.copyOnWrite();
                AppInfoMetric.setPackageName((AppInfoMetric) appInfoBuilder.instance, str3);
                appInfoBuilder.copyOnWrite();
                AppInfoMetric.setSdkVersion((AppInfoMetric) appInfoBuilder.instance);
                Context context2 = perfInitializer.context;
                String str4;
                try {
                    str4 = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionName;
                    // A missing version name or package is recorded as an empty string, never
                    // null.
                    if (str4 == null) {
                        str4 = "";
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    str4 = "";
                }
                appInfoBuilder.copyOnWrite();
                AppInfoMetric.setVersionName((AppInfoMetric) appInfoBuilder.instance, str4);
                builder.copyOnWrite();
                PerfMetricBuilder.setAppInfo(builder.instance, (AppInfoMetric) appInfoBuilder.build());
                // initialized is set only once the metric builder holds the app id and app info.
                // Events queued before that point are then replayed.
                perfInitializer.initialized.set(true);
                while (!perfInitializer.pendingEvents.isEmpty()) {
                    PendingEvent pendingEvent = (PendingEvent) perfInitializer.pendingEvents.poll();
                    // A null poll result is skipped. Each event is handed to the executor rather
                    // than run here.
                    if (pendingEvent != null) {
                        perfInitializer.executor.execute(new DispatchRunnable(5, perfInitializer, pendingEvent));
                    }
                }
                return;
            }
            case 12:
                Camera1Adapter.c((Camera1Adapter) obj3);
                return;
            case 13: {
                BlurActivity blurActivity = (BlurActivity) obj3;
                List<String> list3 = BlurActivity.blurTargets;
                blurActivity.getClass();
                try {
                    int color = ContextCompat.getColor(blurActivity, R$color.glass_bright_40);
                    Blurry.with(blurActivity).color(color).radius(20).sampling(3).async().onto(blurActivity.blurTarget);
                    return;
                } catch (Error e2) {
                    ErrorReporter.getInstance().record(e2);
                    return;
                } catch (Exception unused3) {
                    return;
                }
            }
            case 14:
                AnimationUtils.showView((Button) ((ButtonHolder) obj3).holder.view);
                return;
            case 15:
                ((ExploreResultsActivity) obj3).adapter.notifyDataSetChanged();
                return;
            case 16:
                ((Observer) obj3).owner.adapter.notifyDataSetChanged();
                return;
            case 17: {
                FilterSelectActivity filterSelectActivity = (FilterSelectActivity) obj3;
                filterSelectActivity.refreshTabBadges(filterSelectActivity.filterTabs);
                return;
            }
            case 18: {
                NotificationsActivityImpl notificationsActivityImpl = (NotificationsActivityImpl) obj3;
                int i9 = NotificationsActivityImpl.TAG_ID;
                // Nothing happens until the adapter exists. Activation is done under the helper's
                // own lock.
                if (notificationsActivityImpl.notificationsAdapter != null) {
                    NotificationsHelper notificationsHelper = notificationsActivityImpl.notificationsAdapter;
                    synchronized (notificationsHelper) {
                        notificationsHelper.controller.setActive(true);
                    }
                    return;
                }
                return;
            }
            case 19: {
                PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) obj3;
                int i10 = PostUserStoryActivity.DEFAULT_RESULT_CODE;
                try {
                    Blurry.with(postUserStoryActivity).radius(10).sampling(2).async().animate().onto(postUserStoryActivity.blurryView);
                    return;
                } catch (Exception unused4) {
                    return;
                }
            }
            case 20: {
                SearchWineActivity searchWineActivity = (SearchWineActivity) obj3;
                // The page listener is attached only when there is no merchant. This matches the
                // tab strip, which is shown only in that case (0 is VISIBLE, 8 is GONE).
                if (searchWineActivity.merchant == null) {
                    searchWineActivity.viewPager.addOnPageChangeListener(new SearchPageChangeListener(searchWineActivity));
                }
                searchWineActivity.fragmentAdapter = new SearchPagerAdapter(searchWineActivity.getSupportFragmentManager(), searchWineActivity, searchWineActivity.merchant, searchWineActivity.suggestionsMode, searchWineActivity.dropdownVariant);
                searchWineActivity.viewPager.setAdapter(searchWineActivity.fragmentAdapter);
                searchWineActivity.viewPager.setOffscreenPageLimit(2);
                searchWineActivity.tabLayout.setVisibility(searchWineActivity.merchant == null ? 0 : 8);
                searchWineActivity.tabLayout.setupWithViewPager(searchWineActivity.viewPager);
                // Custom tab views are applied after setupWithViewPager, which creates the tabs.
                // Any tab returned as null is skipped.
                while (i2 < searchWineActivity.tabLayout.getTabCount()) {
                    TabLayout tabLayout = searchWineActivity.tabLayout;
                    TabLayout.Tab h = tabLayout.getTabAt(i2);
                    if (h != null) {
                        h.setCustomView(R.layout.search_tab);
                    }
                    i2++;
                }
                return;
            }
            case 21:
                ((Clicker) obj3).owner.actionButton.performClick();
                return;
            case 22: {
                TasteCharacteristicsAdapter.StructureAdapter.StructureViewHolder structureViewHolder = (TasteCharacteristicsAdapter.StructureAdapter.StructureViewHolder) obj3;
                TasteCharacteristicsAdapter.StructureAdapter structureAdapter = structureViewHolder.owner;
                SeekBar seekBar = structureViewHolder.seekBar;
                // Converts 8 dp to pixels for the corner radii and the thumb height. At density
                // 2.0 this gives 16 px.
                float applyDimension = TypedValue.applyDimension(1, 8.0f, structureAdapter.context.getResources().getDisplayMetrics());
                RoundRectShape roundRectShape = new RoundRectShape(new float[]{applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension, applyDimension}, null, null);
                int width;
                // Before layout the seek bar width is 0, so the width is estimated from
                // scrollview_width, or from the screen width if that dimension is missing.
                if (seekBar.getWidth() > 0) {
                    width = seekBar.getWidth();
                } else {
                    int available;
                    try {
                        available = (int) structureAdapter.context.getResources().getDimension(R.dimen.scrollview_width);
                    } catch (Resources.NotFoundException unused5) {
                        available = structureAdapter.context.getResources().getDisplayMetrics().widthPixels;
                    }
                    // The estimate is five ninths of the available width less two radii. At
                    // density 2.0, 900 px gives 500 - 32 = 468.
                    width = (int) (available * 5.0f / 9.0f - 2.0f * applyDimension);
                }
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                shapeDrawable.getPaint().setColor(seekBar.getResources().getColor(structureAdapter.inactive ? R.color.cork : R.color.ruby_bold_247));
                shapeDrawable.setIntrinsicHeight((int) applyDimension);
                // The thumb is a fifth of the width, and half of it is padded on each side so the
                // thumb stays inside the bar at both ends. A width of 468 gives a 93 px thumb and
                // 46 px padding.
                shapeDrawable.setIntrinsicWidth(width / 5);
                int padding = shapeDrawable.getIntrinsicWidth() / 2;
                seekBar.setPadding(padding, 0, padding, 0);
                seekBar.setThumb(shapeDrawable);
                return;
            }
            case 23: {
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) obj3;
                CarrierService carrierService = orderConfirmationActivity.purchaseOrderFull.carrier;
                String str;
                String str2;
                long j2;
                long j3;
                BigDecimal bigDecimal = null;
                // Without a carrier, the name and service type are empty and both delivery values
                // are 0. The shipping price stays null unless a cart total exists.
                if (carrierService != null) {
                    str = carrierService.carrierDisplayName;
                    str2 = carrierService.service_type;
                    j3 = h2_2.C(carrierService.promisedDeliveryDateFrom);
                    j2 = h2_2.C(orderConfirmationActivity.purchaseOrderFull.carrier.promisedDeliveryDateTo);
                    CartTotal cartTotal = orderConfirmationActivity.purchaseOrderFull.carrier.cart_total;
                    if (cartTotal != null) {
                        bigDecimal = cartTotal.shipping_amount;
                    }
                } else {
                    str = "";
                    str2 = "";
                    j2 = 0;
                    j3 = 0;
                }
                // Properties alternate label then value and are sent in that order, so every label
                // must be followed by exactly one value.
                ArrayList arrayList = new ArrayList();
                arrayList.add("Existing customer");
                arrayList.add(Boolean.valueOf(AuthActivityHelper.isExistingCustomer()));
                arrayList.add("Order id");
                arrayList.add(orderConfirmationActivity.purchaseOrderFull.id);
                arrayList.add("Currency code");
                arrayList.add(orderConfirmationActivity.purchaseOrderFull.currency_code.getCurrencyCode());
                arrayList.add("Items total sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_total_sum));
                arrayList.add("Items shipping sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_shipping_sum));
                arrayList.add("Items tax sum");
                arrayList.add(Float.valueOf(orderConfirmationActivity.purchaseOrderFull.items_tax_sum));
                arrayList.add("Shipping Option");
                arrayList.add(Boolean.valueOf(orderConfirmationActivity.purchaseOrderFull.allows_shipping_upgrade));
                arrayList.add("Coupon code");
                Coupon coupon = orderConfirmationActivity.cartBackend.coupon_discount;
                // Each coupon field falls back to an empty string when no coupon discount is set.
                arrayList.add(coupon != null ? coupon.code : "");
                arrayList.add("Coupon message");
                Coupon coupon2 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon2 != null ? coupon2.message : "");
                arrayList.add("Coupon subtotal_amount");
                Coupon coupon3 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon3 != null ? coupon3.subtotal_amount : "");
                arrayList.add("Coupon shipping_amount");
                Coupon coupon4 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon4 != null ? coupon4.shipping_amount : "");
                arrayList.add("Coupon total_amount");
                Coupon coupon5 = orderConfirmationActivity.cartBackend.coupon_discount;
                arrayList.add(coupon5 != null ? coupon5.total_amount : "");
                arrayList.add("Payment method");
                PaymentMethod2 paymentMethod2 = orderConfirmationActivity.addressIntentData.payConfirmUrl;
                arrayList.add(paymentMethod2 != null ? orderConfirmationActivity.getString(paymentMethod2.titleRes) : "");
                arrayList.add("carrier_display_name");
                arrayList.add(str);
                arrayList.add("shipping_price");
                arrayList.add(bigDecimal);
                arrayList.add("shipping_option");
                arrayList.add(str2);
                arrayList.add("estimated_delivery_time_min_hours");
                arrayList.add(Long.valueOf(j3));
                arrayList.add("estimated_delivery_time_max_hours");
                arrayList.add(Long.valueOf(j2));
                Long priceIdForFirstValidItem = orderConfirmationActivity.cartBackend.getPriceIdForFirstValidItem();
                // Price properties are appended only when a valid item has a price id.
                if (priceIdForFirstValidItem != null) {
                    arrayList.addAll(CartRepository.eventProperties(((ApiComponent) EntryPoints.get(orderConfirmationActivity.getApplicationContext(), ApiComponent.class)).database().getExplorePriceDao().load(priceIdForFirstValidItem)));
                }
                // toArray requires every entry to be Serializable or null. A value of any other
                // type fails with ArrayStoreException.
                CartTracking.logCartEvent(orderConfirmationActivity.cartBackend, EventTracker.EventName.CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN, (Serializable[]) arrayList.toArray(new Serializable[0]));
                return;
            }
            case 24: {
                ((ApiClient.RefreshRequest) obj3).refreshLock.release();
                Gson gson = ApiClient.gson;
                return;
            }
            case 25:
                ((FilterTypeFragment) obj3).recyclerView.getAdapter().notifyDataSetChanged();
                return;
            case 26:
                ((FilterTypeFragment.FilterAdapter.BaseViewHolder) obj3).itemView.setEnabled(true);
                return;
            case 27: {
                FindFriendsFragment2.RequestCallback requestCallback = (FindFriendsFragment2.RequestCallback) obj3;
                // The gate is released first, before the done handler runs and the loading state
                // changes.
                requestCallback.owner.requestGate.release();
                FindFriendsFragment2 findFriendsFragment2 = requestCallback.owner;
                FindFriendsFragment2.onRequestDone(findFriendsFragment2);
                // The loading indicator is switched on only for the first page, at offset 0.
                if (findFriendsFragment2.pageOffset == 0) {
                    findFriendsFragment2.usersAdapter.setLoading(true);
                }
                // The follow-up task is posted to the recycler view's queue, so it runs after this
                // task returns.
                requestCallback.owner.recyclerView.post(new c1_2(requestCallback, 28));
                return;
            }
            case 28:
                ((HomeFeedFragment2) obj3).feedView.smoothScrollToPosition(0);
                return;
            default: {
                WishlistBand wishlistBand = (WishlistBand) obj3;
                // The band is marked invalidated before update(0), so the update sees the stale
                // state.
                wishlistBand.invalidated = true;
                wishlistBand.update(0);
                return;
            }
        }
    }
}
