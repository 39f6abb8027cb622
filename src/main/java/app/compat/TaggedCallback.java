/*
 * One object implements many listener, callback and continuation interfaces, and each callback
 * casts target to the type it expects before working on it. Interfaces with several uses (activity
 * results, task completion, failure, success, refresh and task continuation) switch on tag, and a
 * tag not listed in a switch falls to its default branch. Both fields are final and set only by
 * the constructor, so whoever builds an instance must pair the target with a tag and an interface
 * that fit together, or the cast throws ClassCastException when the callback fires. The class
 * keeps no state of its own; the work is done through the target's fields and methods or static
 * helpers.
 */
package app.compat;

import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.maps.CameraUpdateFactory;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.ChipGroup;
import app.campaign2.RemoteConfigManager2;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.TaskResultHost;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.elbevik.CartFragment;
import com.soltator.elbevik.activities.OrderHistoryParent;
import com.soltator.elbevik.activities.SignalPriceRangeSelectorActivity;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;

import app.analytics.EventTracker;
import app.checkout.AddressFinderCallback;
import app.checkout.BillingAddressFormActivity;
import checkout.ui.PaymentMethodsAdapter2;
import androidx.core.view.ContentInfoCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.shopping.FindFriendsFragment2;
import app.shopping.WineListFragment2;
import jd.TaskFactory;
import com.google.android.gms.tasks.Task;
import app.checkout3.CheckoutTracker;
import app.checkout3.AddressFinderController;
import checkout2.CouponItem;
import checkout2.PaymentMethod2;
import app.campaign2.CartHelper;
import app.campaign2.DateFormatHelper;
import app.campaign2.GuestVerificationGate;
import app.campaign2.ImageLabeler;
import app.campaign2.MentionHelper;
import app.dispatch3.TaskDispatcher;
import app.jobs.UpdateMyWinesJob;
import app.net.interceptors.SessionManager;
import locale.LocaleProvider;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.android.gms.maps.GoogleMap;
import errors.ErrorParser;

import io.apptik.widget.MultiSlider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import soltator.web.app.R;

/**
 * Shared callback whose behaviour is chosen by {@link #tag}; {@link #target} is the object it acts on.
 */
public final class TaggedCallback implements androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, com.google.firebase.inject.Deferred.DeferredHandler, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.SuccessContinuation, androidx.activity.result.ActivityResultCallback, GoogleMap.OnMapClickListener, GuestVerificationGate.LikeRequestCallback, SwipeRefreshLayout.OnRefreshListener, PaymentMethod2.PrepareCallback, com.google.android.gms.tasks.OnFailureListener, ChipGroup.OnCheckedChangeListener, MerchantViewModel.Listener, PaginatedRecyclerView.OnLoadMoreListener, CartHelper.ItemIdCallback, MultiSlider.OnThumbValueChangeListener, com.google.android.gms.tasks.OnCompleteListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    /**
     * Branch selector for the methods that switch on it; any value not listed in a given switch
     * runs that switch's default branch.
     */
    public final int tag;

    /**
     * Object the callbacks act on; each callback casts it to its own expected type, so a target of
     * the wrong type fails only when that callback runs.
     */
    public final Object target;

    public TaggedCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void handle(com.google.firebase.inject.Provider provider) {
        // firebase-components handing a provider to its optional proxy: library-internal, no
        // public API reaches it.
        this.target.getClass();
    }

    @Override
    public Object execute() {
        // datatransport's scheduler cleaning its event store: library-internal, no public API
        // reaches it.
        this.target.getClass();
        return null;
    }

    /**
     * Leaves at most one payment method enabled and then redraws the adapter. With mayOpenSheet
     * the enabled entry is the activity's coupon item, and only if the adapter list contains it;
     * otherwise the entry at requestedPaymentMethodPosition() is used.
     */
    @Override
    public void onPrepared(final PaymentMethod2 item, final boolean mayOpenSheet) {

        final OrderSummaryBaseActivity activity = (OrderSummaryBaseActivity) this.target;
        if (mayOpenSheet) {
            final PaymentMethodsAdapter2 paymentMethodsAdapter2 = activity.paymentMethodAdapter;
            final CouponItem coupon = activity.couponItem;
            // indexOf compares with equals and gives -1 when the coupon is absent; then no entry's
            // flag is touched at all. Example: items [A, coupon, B] give index 1, so all three are
            // disabled and then the coupon alone is enabled again.
            final int index = paymentMethodsAdapter2.items.indexOf(coupon);
            if (index >= 0) {
                final Iterator<PaymentMethod2> iterator = paymentMethodsAdapter2.items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().enabled = false;
                }
                // The index came from indexOf on this same list, so it lies within range; any
                // exception is swallowed all the same.
                try {
                    paymentMethodsAdapter2.items.get(index).enabled = true;
                } catch (Exception ex) {
                }
            }
        } else {
            final PaymentMethodsAdapter2 paymentMethodsAdapter3 = activity.paymentMethodAdapter;
            // Without the sheet, only the entry the opener named (else the first) stays enabled;
            // on an empty list get(0) throws, is caught, and nothing is enabled.
            final Iterator<PaymentMethod2> iterator2 = paymentMethodsAdapter3.items.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().enabled = false;
            }
            try {
                paymentMethodsAdapter3.items.get(activity.requestedPaymentMethodPosition()).enabled = true;
            } catch (Exception ex2) {
            }
        }
        // Runs in both branches, even when no flag changed, so the list is always redrawn from the
        // current flags.
        activity.paymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the spend text while a thumb moves: thumb 0 sets the lower bound and thumb 1 the
     * upper. The moved thumb's value goes through priceForPosition, and the other bound comes from
     * getMinPrice or getMaxPrice. A thumb index other than 0 or 1 changes nothing.
     */
    @Override
    public void onValueChanged(final MultiSlider multiSlider, final MultiSlider.Thumb thumb, final int thumbIndex, final int priceInCents) {

        final SignalPriceRangeSelectorActivity target = (SignalPriceRangeSelectorActivity) this.target;
        // With no price range loaded, nothing is converted or shown.
        if (target.priceRange != null) {
            // The float price is rounded with Math.round before formatting, so 12.5 becomes 13 and
            // 12.4 becomes 12; each bound is formatted with the range's currency and the current
            // locale.
            float price = ErrorParser.priceForPosition(target.priceRange, priceInCents);
            if (thumbIndex == 0) {
                target.setSpendText(ErrorParser.formatPrice(Math.round(price), target.priceRange.currency, LocaleProvider.getInstance().getLocale(), target.priceRange), ErrorParser.formatPrice(Math.round(target.getMaxPrice()), target.priceRange.currency, LocaleProvider.getInstance().getLocale(), target.priceRange));
            }
            if (thumbIndex == 1) {
                target.setSpendText(ErrorParser.formatPrice(Math.round(target.getMinPrice()), target.priceRange.currency, LocaleProvider.getInstance().getLocale(), target.priceRange), ErrorParser.formatPrice(Math.round(price), target.priceRange.currency, LocaleProvider.getInstance().getLocale(), target.priceRange));
            }
        }
    }

    /**
     * Puts a single marker where the map was tapped, stores that point and zooms the camera onto
     * it.
     */
    @Override
    public void onMapClick(final LatLng latLng) {
        final AddPlaceActivity target = (AddPlaceActivity) this.target;
        // The keyboard opened for the name field is hidden so the map is not covered.
        DateFormatHelper.hideKeyboard(target.getApplicationContext(), target.nameInput);
        target.locationPicked = true;
        final GoogleMap map = target.map;
        // Clearing first leaves only the newest marker on the map.
        map.clear();
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
        // With no custom icon, the marker keeps the map library's default icon.
        if (target.markerIcon != null) {
            markerOptions.icon(target.markerIcon);
        }
        target.map.addMarker(markerOptions);
        target.latitude = latLng.latitude;
        target.longitude = latLng.longitude;
        // Save is enabled only when both name and address hold non-blank text. It is never
        // disabled here, so an earlier enabled state stays.
        if (target.nameInput.getText().toString().trim().length() > 0 && target.addressInput.getText().toString().trim().length() > 0) {
            target.saveButton.setEnabled(true);
        }
        // Zoom level 15, centred on the stored coordinates, which equal the tapped point.
        target.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(target.latitude, target.longitude), 15.0f));
    }

    /**
     * Shows one of three rating states. If hidden, all rating views are hidden but hasRating is
     * still set. If value is null, hasRating is cleared and the rating is redrawn from the view
     * model. Otherwise the user's own rating is shown with its label, text, avatar and tinted
     * icon.
     */
    public void showRating(final Float value, final String s, final boolean hidden) {
        final ActivityConstants target = (ActivityConstants) this.target;
        if (hidden) {
            target.hasRating = true;
            // 8 and 0 are the platform values View.GONE and View.VISIBLE.
            target.binding.ratePrompt.setVisibility(8);
            target.binding.rateControls.setVisibility(8);
            target.binding.userRatingContainer.setVisibility(8);
        } else if (value == null) {
            target.hasRating = false;
            target.bindRating(target.viewModel.rating.getValue());
        } else {
            target.hasRating = true;
            target.binding.ratePrompt.setVisibility(8);
            target.binding.rateControls.setVisibility(8);
            target.binding.userRatingContainer.setVisibility(0);
            String s2;
            // A null or empty s picks the plain label; otherwise s fills the format argument of
            // the edition label.
            if (TextUtils.isEmpty(s)) {
                s2 = target.getString(R.string.you_rated_it_basic);
            } else {
                s2 = target.getString(R.string.you_rated_the_year_edition_basic, s);
            }
            final SpannableString text = new SpannableString(s2);
            // The underline covers the whole label, from 0 to its length.
            text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            target.binding.userRatingLabel.setText(text);
            target.binding.userRatingText.setText(com.soltator.views.TextUtils.getRatingString(value));
            // The avatar URL is read from preferences; when it is null or empty, the placeholder
            // drawable is set directly and no image is loaded.
            final String string = target.preferences.getString("pref_key_logo", null);
            if (!TextUtils.isEmpty(string)) {
                // The image is fitted and centre-cropped with the profile transformation; the
                // placeholder shows while it loads and again if it fails.
                final RequestCreator request = Picasso.get().load(string);
                final Transformation transformation = PicassoHelper.profileImageTransformation;
                request.transform(transformation);
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.ic_user_placeholder_round);
                request.error(R.drawable.ic_user_placeholder_round);
                request.into(target.binding.userAvatar, null);
            }
            else {
                target.binding.userAvatar.setImageResource(R.drawable.ic_user_placeholder_round);
            }
            target.binding.ratingIcon.setImageTintList(ReviewViewHelper.getIconTintForRating(value));
        }
    }

    /**
     * Reacts to a review chip change by showing or hiding child fragments in one transaction,
     * which is committed at the end. Nothing happens while the fragment is not attached.
     */
    @Override
    public void onCheckedChanged(final ChipGroup chipGroup, final int checkedId) {

        final DecimalReviewFragment target = (DecimalReviewFragment) this.target;
        // Without this check, getChildFragmentManager would throw on a fragment that is not
        // attached.
        if (target.isAdded()) {
            final FragmentManager childFragmentManager = target.getChildFragmentManager();
            final FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // -1 means no chip is checked, so the actions panel shows; any checked chip hides it.
            if (-1 == chipGroup.getCheckedChipId()) {
                transaction.show(target.actionsFragment);
            } else {
                transaction.hide(target.actionsFragment);
            }
            target.adjustGuideline();
            target.binding.motionLayout.transitionToState(R.id.state_collapsed);
            // The flavours tab is optional; mentionsFragment below is used without a null check.
            if (target.flavourFragment != null) {
                // Checking the flavour chip shows the flavours tab and hides the soft keyboard.
                // Any other state hides the tab and brings the keyboard back.
                if (target.binding.reviewActions.buttons.addFlavourChip.getId() == chipGroup.getCheckedChipId()) {
                    transaction.show(target.flavourFragment);
                    if (target.getActivity() != null) {
                        ((InputMethodManager) target.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(target.binding.addReviewContainer.reviewNote.getWindowToken(), 0);
                    }
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Flavours tab");
                }
                else {
                    transaction.hide(target.flavourFragment);
                    target.showKeyboard();
                }
            }
            boolean endsWithMention;
            // The mention chip shows the mentions list in its loading state and makes sure the
            // review text ends in '@', so a name can be typed straight after it.
            if (target.binding.reviewActions.buttons.userMentionChip.getId() == chipGroup.getCheckedChipId()) {
                target.mentionsFragment.setLoading(true);
                transaction.show(target.mentionsFragment);
                boolean lastCharIsAt;
                // On empty text, charAt(-1) throws, and the catch counts that as not ending in
                // '@', so '@' is inserted. Example: "Nice @" is left as it is, while "Nice" or ""
                // gets '@' inserted.
                try {
                    final CharSequence text = target.binding.addReviewContainer.reviewNote.getText();
                    if (text.charAt(text.length() - 1) == '@') {
                        lastCharIsAt = true;
                    }
                    else {
                        lastCharIsAt = false;
                    }
                    endsWithMention = lastCharIsAt;
                }
                catch (Exception ex) {
                    endsWithMention = false;
                }
                if (!endsWithMention) {
                    MentionHelper.getInstance();
                    MentionHelper.insertText(target.binding.addReviewContainer.reviewNote, 520, "@", false);
                }
                target.showKeyboard();
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_RATING_ACTION, "Type", "Mention someone tab");
            }
            else {
                transaction.hide(target.mentionsFragment);
            }
            // commitAllowingStateLoss still commits after the host's state was saved, though the
            // change may then be missing after a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Turns content committed by the keyboard into a ContentInfoCompat and hands it to the view.
     * Returns true only when performReceiveContent returns null, meaning the view consumed all of
     * it.
     */
    public boolean onCommitContent(final androidx.core.view.inputmethod.InputContentInfoCompat contentInfo, final int flags, Bundle extras) {
        final View view = (View) this.target;
        // On API 25 and above, if flag bit 0x1 (read-URI permission grant) is set, permission is
        // requested first. If that fails, a warning is logged and the content is rejected with
        // false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 0x1) != 0x0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            // The caller's Bundle is copied rather than changed, so the added extra stays out of
            // it.
            if (extras == null) {
                extras = new Bundle();
            }
            else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        final ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // Source 2 is ContentInfoCompat's source code for content that comes from the keyboard.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(extras);
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Routes an activity result by tag. Tags 8 to 12 forward the typed result to the target's own
     * handler, 19 handles the card scan on the billing form, 13 does nothing, and any other tag
     * recreates the order history screen.
     */
    @Override
    public void onActivityResult(final Object o) {
        switch (this.tag) {
            default: {
                final OrderHistoryParent activity = (OrderHistoryParent) this.target;
                final ActivityResult result = (ActivityResult) o;
                // -1 is Activity.RESULT_OK; any other code, cancel included, leaves the screen as
                // it is.
                if (result.getResultCode() == -1) {
                    activity.recreate();
                }
                return;
            }
            case 19: {
                final BillingAddressFormActivity activity = (BillingAddressFormActivity) this.target;
                final ActivityResult result = (ActivityResult) o;
                final Intent data = result.getData();
                // Null data is taken as the user leaving the scanner and is only tracked; with
                // data, the parsed card fills the form fields.
                if (data != null) {
                    CheckoutTracker.track(activity.analytics, EventTracker.EventName.CARD_IO_FLOW_SCAN_COMPLETE);
                    activity.fillCardFields(activity.cardScanner.parseResult(data));
                } else {
                    CheckoutTracker.track(activity.analytics, EventTracker.EventName.CARD_IO_FLOW_BUTTON_BACK);
                }
                return;
            }
            case 13: {
                // The card scanner's camera permission result (stripe card scan, not served): nothing runs.
                this.target.getClass();
                return;
            }
            case 12: {
                ((CardScanSheet.CardScanResultCallback) this.target).onCardScanSheetResult((CardScanSheetResult) o);
                return;
            }
            case 11: {
                ((CardImageVerificationSheet.CardImageVerificationResultCallback) this.target).onCardImageVerificationSheetResult((CardImageVerificationSheetResult) o);
                return;
            }
            case 10: {
                ((DefaultFlowController) this.target).onGooglePayResult$paymentsheet_release((GooglePayPaymentMethodLauncher.Result) o);
                return;
            }
            case 9: {
                ((PaymentLauncherViewModel) this.target).onPaymentFlowResult$payments_core_release((PaymentFlowResult.Unvalidated) o);
                return;
            }
            case 8: {
                ((GooglePayLauncher.ResultCallback) this.target).onResult((GooglePayLauncher.Result) o);
                return;
            }
        }
    }

    /**
     * Tag 0 cancels a scheduled future once the task completes. Any other tag stores the task's
     * string result as the push token and registers it.
     */
    @Override
    public void onComplete(final Task completionEvent) {
        switch (this.tag) {
            default: {
                final SharedPreferences sharedPreferences = (SharedPreferences) this.target;
                // getResult throws if the task failed, and the catch drops that, so the stored
                // token and the registration both stay unchanged.
                try {
                    final String s = (String) completionEvent.getResult();
                    // The token is stored before it is registered, so if registration throws, the
                    // stored value remains.
                    sharedPreferences.edit().putString("push_token", s).apply();
                    SessionManager.registerPushToken(s);
                }
                catch (Exception ex) {}
                return;
            }
            // cancel(false) stops a future that has not run yet but does not interrupt one that is
            // already running.
            case 0: {
                ((ScheduledFuture) this.target).cancel(false);
                return;
            }
        }
    }

    /**
     * Tag 6 only logs the failure. Any other tag reports the failure to the host as a null result,
     * and the exception itself is dropped.
     */
    @Override
    public void onFailure(final Exception ex) {
        switch (this.tag) {
            default: {
                ((TaskResultHost) this.target).onTaskResult(null);
                return;
            }
            case 6: {
                // The remote config fetch failed: it is logged and the stored values stay in force.
                android.util.Log.w("RemoteConfigManager", "fetch failed", ex);
                return;
            }
        }
    }

    /**
     * Runs only when no source is selected: a non-empty query runs the user search again,
     * otherwise the request gate loads more.
     */
    @Override
    public void onLoadMore() {
        final FindFriendsFragment2 target = (FindFriendsFragment2) this.target;
        // With a source selected, load-more requests are ignored.
        if (target.selectedSource == null) {
            if (!TextUtils.isEmpty(target.getSearchQuery())) {
                target.searchUsers(target.getSearchQuery());
            }
            else {
                target.requestGate.loadMore();
            }
        }
    }

    /**
     * Default tag: hands the labeler's texts on as one string. Tag 21: reverse-geocodes a location
     * for the address finder, tracks which address parts were found, and falls back to an error
     * when none can be used.
     */
    @Override
    public void onSuccess(final Object o) {
        switch (this.tag) {
            default: {
                // The labeler's result is the list of texts it found, handed on as one text.
                final List<String> labels = (List<String>) o;
                final ImageLabeler.ResultCallback resultCallback = (ImageLabeler.ResultCallback) this.target;
                // Joined with single spaces: ["red", "bottle"] becomes "red bottle", and an empty
                // list gives "".
                resultCallback.onSuccess(TextUtils.join(" ", labels));
                return;
            }
            case 21: {
                final AddressFinderController resolver = (AddressFinderController) this.target;
                final Location location = (Location) o;
                if (location != null) {
                    try {
                        // Asks for at most one address at that point.
                        final List<Address> fromLocation = new Geocoder(((AddressFinderCallback) resolver.callback).activity)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (fromLocation != null && !fromLocation.isEmpty()) {
                            final Address address = fromLocation.get(0);
                            // Report which address parts the geocoder could fill in
                            final StringBuilder builder = new StringBuilder(100);
                            if (address.getThoroughfare() != null) {
                                builder.append("street,");
                            }
                            if (address.getSubLocality() != null || address.getLocality() != null) {
                                builder.append("city,");
                            }
                            if (address.getAdminArea() != null) {
                                builder.append("state,");
                            }
                            if (address.getPostalCode() != null) {
                                builder.append("zip code,");
                            }
                            if (address.getCountryCode() != null) {
                                builder.append("country,");
                            }
                            // Drops the trailing comma. If no part was found, the builder is empty
                            // and setLength(-1) throws; the catch below then sends control to the
                            // error path. Example: street and city give "street,city," and then
                            // "[street,city]".
                            builder.setLength(builder.length() - 1);
                            final Serializable[] fields = {"Fields", "[" + builder.toString() + "]"};
                            // Only the names of the address parts are tracked, not their values.
                            EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND, fields);
                            ((AddressFinderCallback) resolver.callback).activity.runOnUiThread(new TaskDispatcher(12, resolver, address));
                            // Returning here skips the error path; the found address goes to a
                            // TaskDispatcher run on the activity's UI thread.
                            return;
                        }
                    } catch (Exception ex) {}
                }
                // Reached for a null location, an empty or null geocoder result, or any exception:
                // loading stops and the location error is shown.
                final AddressFinderActivity activity = ((AddressFinderCallback) resolver.callback).activity;
                activity.setLoading(false);
                resolver.showError(com.soltator.checkout.R.string.location_error);
                return;
            }
        }
    }

    /**
     * Tag 16 refreshes the notifications list by paging. Any other tag queues an UpdateMyWinesJob
     * on the app's job manager, found through the Hilt entry point on the application context.
     */
    @Override
    public void onRefresh() {
        switch (this.tag) {
            default: {
                dagger.hilt.EntryPoints.get(((WineListFragment2) this.target).requireContext().getApplicationContext(), app.api2.AppComponent2.class).getJobManager().addJobInBackground(new UpdateMyWinesJob());
                return;
            }
            case 16: {
                NotificationsActivityImpl target = (NotificationsActivityImpl) this.target;
                PagingScrollHelper helper = target.pagingScrollHelper;
                // The helper is reset before loading, so paging state from the earlier list does
                // not carry over into the new one.
                helper.reset();
                target.loadNextPage(0L);
                return;
            }
        }
    }

    /**
     * Ignores the previous task's result and returns a new task from the target factory, so the
     * chain goes on with that task.
     */
    @Override
    public Task then(final Object o) {
        return ((TaskFactory) this.target).create();
    }

    /**
     * Tag 4 reports whether a crash report was sent. Any other tag turns a registration response
     * Bundle into a token string or an IOException.
     */
    @Override
    public Object then(final Task completionEvent) {
        try {
            switch (this.tag) {
                default: {
                    // getResult(IOException.class) rethrows an IOException failure as it is; other
                    // failures surface as runtime exceptions.
                    final Bundle bundle = (Bundle) completionEvent.getResult(IOException.class);
                    // A missing response counts as the service being unavailable.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Checked in order: registration_id, then unregistered; the first of these two
                    // that is non-null is the result.
                    final String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    final String string2 = bundle.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    final String string3 = bundle.getString("error");
                    // "RST" becomes INSTANCE_ID_RESET; any other error text becomes the exception
                    // message unchanged.
                    if ("RST".equals(string3)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string3 != null) {
                        throw new IOException(string3);
                    }
                    // A Bundle with none of the three keys is logged with a stack trace and
                    // treated as service unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                case 4: {
                    boolean delivered;
                    // On success the sent report's file is deleted, and true is returned even if
                    // the delete fails, which only logs a warning. On failure the task's exception
                    // is logged and false is returned.
                    if (completionEvent.isSuccessful()) {
                        final CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) completionEvent.getResult();
                        report.getSessionId();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        final File file = report.getReportFile();
                        if (file.delete()) {
                            file.getPath();
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        } else {
                            Log.w("FirebaseCrashlytics",
                                    android.support.v4.media.e_2.h("Crashlytics could not delete report file: ")
                                    .append(file.getPath()).toString(), null);
                        }
                        delivered = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", completionEvent.getException());
                        delivered = false;
                    }
                    // Returned boxed as a Boolean, since the continuation's result type is Object.
                    return delivered;
                }
            }
        } catch (Throwable thrown) {
            // Lets the checked IOExceptions above leave this method, whose signature can't declare
            // them, unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Inserts '@' into the comment box and focuses it, so a mention can be typed straight away.
     */
    @Override
    public void onSuccess() {
        final CommentFeedActivity target = (CommentFeedActivity) this.target;
        MentionHelper.getInstance();
        MentionHelper.insertText(target.commentInput, 512, "@", false);
        target.commentInput.requestFocus();
    }

    @Override
    public void onMerchantsLoaded() {
        // FilterMerchantFragment (tag 24): the merchant rows are redrawn with what was read.
        ((FilterMerchantFragment) this.target).merchantAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the chosen id to the cart fragment unchanged, null included.
     */
    @Override
    public void onItemIdSelected(final Long itemId) {
        ((CartFragment) this.target).onItemIdSelected(itemId);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type lets callers write "throw rethrow(x)", so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
