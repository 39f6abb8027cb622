/*
 * Builds one page for a single entry of a mixed case: the case, the entry position, a source
 * string and tracking data come from the fragment arguments, and the chosen entry fills the bottle
 * or label images, rating, winery, wine name, price and type/region/country line. Click listeners
 * built from this fragment and the same data are attached to the images, the header and the bottom
 * sheet, and addToCart logs an open-wine event before launching vintage details. A cart task is
 * handed to a single-thread executor, and a reviews request is enqueued so the first review fills
 * the review group later. The bottom sheet callback reads the bottomSheetBehavior field, which
 * onCreateView assigns before registering it.
 */
package com.soltator.elbevik.fragments;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.o_2;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EventTracker;
import click.dispatch.DispatchingClickListener;
import app.database.DatabaseHelper;
import app.campaign2.CartVintageTask;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.market2.BottleImageLoader;
import listeners.IndexedClickListener;
import loaders.LabelImageTask;
import app.campaign.MixedCaseBinder;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.elbevik.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;
import elbevik.ui.MixedCaseBackendClickListener;
import elbevik.ui.MixedCaseImageClickListener;
import elbevik.ui.MixedCaseImagePriceClickListener;
import elbevik.ui.MixedCaseImageSecondClickListener;
import elbevik.ui.MixedCaseNoImageClickListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
public class MixedCaseFragment extends Fragment {

    /**
     * Formats the first review's creation date as two-digit month, two-digit day and four-digit
     * year; the fixed US locale keeps that order and those digits on every device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Assigned in onCreateView from the bottom sheet frame; bottomSheetCallback reads it when the
     * sheet changes state.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mixed_case_item, container, false);

        final ImageView bottle1 = view.findViewById(R.id.bottle_1);
        final ImageView bottle2 = view.findViewById(R.id.bottle_2);
        final ImageView label1 = view.findViewById(R.id.label_1);
        final FancyPriceView fancyPriceView = view.findViewById(R.id.fancy_price);
        final TextView quantityTextView = view.findViewById(R.id.label_quantity);
        final View topTextsView = view.findViewById(R.id.top_background);
        final TextView ratingTextView = view.findViewById(R.id.text_rating);
        final RatingBar ratingBar = view.findViewById(R.id.star_rating);
        final TextView ratingsCountTextView = view.findViewById(R.id.rating_count);
        final TextView wineryTextView = view.findViewById(R.id.winery_name);
        final TextView wineNameTextView = view.findViewById(R.id.wine_name);
        final FrameLayout bottomSheetView = view.findViewById(R.id.bottom_sheet);
        final Group groupReview = view.findViewById(R.id.group_review);
        final ImageView reviewProfileImage = view.findViewById(R.id.review_profile_image);
        final TextView reviewTextView = view.findViewById(R.id.review);
        final TextView reviewAliasTextView = view.findViewById(R.id.review_alias);
        final TextView reviewDateTextView = view.findViewById(R.id.review_date);
        final TextView reviewRating = view.findViewById(R.id.rating);
        final View reviewParent = view.findViewById(R.id.review_background);
        final Group groupHighlight = view.findViewById(R.id.group_highlight);
        final ImageView highlightImageView = view.findViewById(R.id.highlight_badge);
        final SpannableTextView highlightTextView = view.findViewById(R.id.highlight_message);
        final View highlightBackground = view.findViewById(R.id.highlight_background);
        final Group groupLabel = view.findViewById(R.id.label_group);
        final SpannableTextView type_country = view.findViewById(R.id.type_region_country);

        // getArguments() is dereferenced with no null check, so the fragment must be created with
        // a Bundle holding a MixedCase under "mixed_case" and an index under "position"; a missing
        // source, event name or tracking list just passes null on to the listeners.
        final MixedCase mixedCase = (MixedCase) getArguments().getSerializable("mixed_case");
        final int itemPosition = getArguments().getInt("position");
        final String source = getArguments().getString("source");
        final EventTracker.EventName eventName = (EventTracker.EventName) getArguments().getSerializable("TRACKING_EVENT_ACTION");
        // Unchecked cast: a list with other element types is not caught here and only fails where
        // an element is used.
        final ArrayList<Serializable> eventTrackingArgs = (ArrayList<Serializable>) getArguments().getSerializable("EXTRA_TRACKING_ARGS");

        // Sets the data.
        MixedContent mixedContent = mixedCase.contents.get(itemPosition);
        // itemPosition must be a valid index into contents, otherwise get throws; the vintage, its
        // image and its variations are all dereferenced below without null checks.
        final VintageBackend vintage = mixedContent.item.vintage;

        final Uri bottleUri;
        final boolean isBottle;
        // The large bottle image is used only when it is non-null and its string passes
        // URLUtil.isValidUrl; in every other case the label URI is used and the page switches to
        // label mode.
        if (vintage.image.variations.bottle_large != null && URLUtil.isValidUrl(vintage.image.variations.bottle_large.toString())) {
            isBottle = true;
            bottleUri = vintage.image.variations.bottle_large;
        } else {
            isBottle = false;
            bottleUri = VintageImageUtils.getLabelUri(vintage.image);
        }

        // post queues each loader on the view's message queue, so loading runs after onCreateView
        // has returned; bottle mode loads the same URI into both bottle views, while label mode
        // loads one label, shows the quantity and hides both bottles.
        if (isBottle) {
            bottle1.post(new BottleImageLoader(bottleUri, bottle1, 2));
            bottle2.post(new BottleImageLoader(bottleUri, bottle2, 2));
        } else {
            label1.post(new LabelImageTask(19, bottleUri, label1));

            // getQuantityString picks the plural form from the quantity and also formats it, e.g.
            // a quantity of 3 selects the "other" form with 3 inserted.
            quantityTextView.setText(getResources().getQuantityString(R.plurals.bottle_quantity, mixedContent.quantity, mixedContent.quantity));

            bottle1.setVisibility(View.GONE);
            bottle2.setVisibility(View.GONE);

            groupLabel.setVisibility(View.VISIBLE);
        }

        topTextsView.setOnClickListener(new MixedCaseBackendClickListener(this, vintage, mixedContent, mixedCase, source, eventName, eventTrackingArgs));

        Statistics statistics = VintageImageUtils.getStatistics(vintage);
        // ratingsAverage must be non-null, since both toString and setRating dereference it.
        ratingTextView.setText(statistics.ratingsAverage.toString());
        ratingBar.setRating(statistics.ratingsAverage);

        int ratingsCount = statistics.ratingsCount;
        // The count both selects and fills the plural form, e.g. 1 gives the singular string with
        // 1.
        ratingsCountTextView.setText(getResources().getQuantityString(R.plurals.ratings_plural, ratingsCount, ratingsCount));

        // With no winery, the winery text keeps its layout default.
        if (vintage.wine.winery != null) {
            wineryTextView.setText(vintage.wine.winery.getName());
        }

        // A single bottle applies only in bottle mode: the second bottle is hidden and the first
        // loses any horizontal offset it had for the pair.
        if (mixedContent.quantity == 1 && isBottle) {
            bottle2.setVisibility(View.GONE);
            bottle1.setTranslationX(0);
        }

        // Each image listener receives the view it is attached to, alongside the same fragment,
        // vintage, entry, case, source and tracking data the other listeners get.
        bottle1.setOnClickListener(new MixedCaseImageClickListener(this, vintage, mixedContent, mixedCase, bottle1, source, eventName, eventTrackingArgs));
        label1.setOnClickListener(new MixedCaseImagePriceClickListener(this, vintage, mixedContent, mixedCase, label1, source, eventName, eventTrackingArgs));
        bottle2.setOnClickListener(new MixedCaseImageSecondClickListener(this, vintage, mixedContent, mixedCase, bottle2, source, eventName, eventTrackingArgs));

        final Region region = vintage.wine.region;
        wineNameTextView.setText(vintage.wine.getName());
        PriceAvailabilityResponse.Price price = mixedContent.item.price;
        // A null price leaves the price view untouched.
        if (price != null) {
            fancyPriceView.setPrice(price.amount, price.currency);
        }

        // Without a region the type/region/country line is not bound at all.
        if (region != null) {
            MixedCaseBinder.bindTypeRegionCountry(type_country, region.getCountry(), region.getName(), vintage.wine.getType_id());
        }

        // BottomSheetBehavior.from throws if the frame has no BottomSheetBehavior in a
        // CoordinatorLayout; the field is assigned before the callback is added because the
        // callback reads it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        bottomSheetView.setOnClickListener(new MixedCaseNoImageClickListener(this, vintage, mixedContent, mixedCase, source, eventName, eventTrackingArgs));
        // A new executor is created for each view; shutdown right after execute lets the queued
        // task run to completion and then lets the thread end, while rejecting any further tasks.
        ExecutorService cartExecutor = Executors.newSingleThreadExecutor();
        cartExecutor.execute(new CartVintageTask(this, vintage, highlightImageView, groupHighlight, highlightTextView, highlightBackground,1));
        cartExecutor.shutdown();

        // The response arrives after onCreateView has returned, so the callback works only through
        // the view references captured above.
        SessionManager.getInstance().getRestService().getWineReviews(vintage.getWine_id(), 1).enqueue(new Callback<List<ReviewBackend>>() {

            @Override
            public void onResponse(@NonNull Call<List<ReviewBackend>> call, @NonNull Response<List<ReviewBackend>> response) {
                // The review group is made visible only when response.isSuccessful() holds and the list is
                // non-empty. In every other case it is left as it was.
                if (response.isSuccessful()) {
                    // A successful response can still have a null body, hence the null check
                    // before the empty check.
                    List<ReviewBackend> reviewBackends = response.body();

                    if (reviewBackends != null && !reviewBackends.isEmpty()) {
                        groupReview.setVisibility(View.VISIBLE);
                        // Only the first review in the list is shown.
                        ReviewBackend reviewBackend = reviewBackends.get(0);
                        ReviewViewHelper.setRatingTextAndIcon(reviewRating, reviewBackend.getRating());
                        reviewDateTextView.setText(dateFormat.format(reviewBackend.getCreated_at()));
                        String reviewText = reviewBackend.getNote();
                        reviewTextView.setText(reviewText);
                        //limit to three lines
                        if (reviewTextView.getLineCount() > 3) {
                            // Text that wraps past three lines is capped at three.
                            reviewTextView.setMaxLines(3);
                        }

                        // The helper runs after the text and the rating view have both been set,
                        // and it receives null for its last two arguments.
                        ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(reviewTextView, reviewRating, null, null);

                        //store review
                        ReviewRepository.storeReview(reviewBackend, reviewBackend.user.getId(), vintage.getWine_id(), false);

                        //set user info
                        User user = DatabaseHelper.getUserDao2().load(reviewBackend.user.getId());
                        // A null user skips the alias, the profile image and the alias click
                        // listener, leaving those views as they were.
                        if (user != null) {
                            reviewAliasTextView.setText(ReviewViewHelper.getNameWithRatingCountText(user.getAlias(), user.getUserStatistics().getRatings_count()));

                            if (user.getWineImage() != null) {
                                // The large wine image is fitted to the view's size and passed
                                // through the shared profile transformation before loading, with
                                // no completion callback.
                                RequestCreator request = Picasso.get().load(user.getWineImage().getVariation_large());
                                request.fit();
                                o_2.k(request);
                                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                                request.transform(profileImageTransformation);
                                request.into(reviewProfileImage, null);
                            }

                            // Inside this anonymous Callback, this is the callback object, not the
                            // fragment.
                            reviewAliasTextView.setOnClickListener(new DispatchingClickListener(26, this, user));
                        }

                        if (reviewBackend.activity != null) {
                            // A review without activity gets no click listener on its background;
                            // this again refers to the callback object.
                            reviewParent.setOnClickListener(new IndexedClickListener(25, this, reviewBackend));
                        }
                    }
                }
            }

            // Failures are ignored, so the review group keeps whatever visibility the layout gave
            // it.
            @Override
            public void onFailure(@NonNull Call<List<ReviewBackend>> call, @NonNull Throwable t) {

            }
        });

        return view;
    }

    /**
     * Logs the open-wine event, then opens vintage details. The tracking array alternates key and
     * value, so caller-supplied args must also come in pairs. Vintage ID and style_id are read
     * from the vintage argument.
     */
    public final void addToCart(VintageBackend vintage, Long priceId, MixedCase mixedCase, ImageView image, String source, EventTracker.EventName event, @Nullable ArrayList<Serializable> eventTrackingArgs) {
        // Eight fixed key/value pairs take the first 16 slots and the caller's args are appended
        // after them, e.g. a caller list of "Position" and 2 lands as entries 17 and 18.
        ArrayList<Serializable> finalEventTrackingArgs = new ArrayList<>();
        finalEventTrackingArgs.add("Band type");
        finalEventTrackingArgs.add("Mixed case page");
        finalEventTrackingArgs.add("Action");
        finalEventTrackingArgs.add("Open wine");
        finalEventTrackingArgs.add("Vintage ID");
        finalEventTrackingArgs.add(vintage.getId());
        finalEventTrackingArgs.add("style_id");
        finalEventTrackingArgs.add(vintage.wine.getStyle_id());
        finalEventTrackingArgs.add("merchant_id");
        finalEventTrackingArgs.add(mixedCase.merchantId);
        finalEventTrackingArgs.add("total_price");
        finalEventTrackingArgs.add(mixedCase.totalPrice);
        finalEventTrackingArgs.add("average_rating");
        finalEventTrackingArgs.add(mixedCase.averageRating);
        finalEventTrackingArgs.add("qualify_free_shipping");
        finalEventTrackingArgs.add(mixedCase.qualifyFreeShipping);

        if (eventTrackingArgs != null) {
            finalEventTrackingArgs.addAll(eventTrackingArgs);
        }

        // toArray with a zero-length array returns a new array sized to the list.
        EventTracker.getInstance().trackEvent(event, finalEventTrackingArgs.toArray(new Serializable[0]));

        // The image is handed to the launcher as its shared view, and priceId becomes its
        // deep-link price id.
        final FragmentActivity activity = getActivity();
        VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
        launcher.setVintageId(vintage.getId());
        launcher.sharedView = image;
        launcher.deepLinkPriceId = priceId;
        launcher.source = source;
        launcher.launch();
    }

    /**
     * Created when the fragment is constructed, before onCreateView runs; bottomSheetBehavior is
     * read only when a state change arrives, not at construction.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            //Nothing
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // A hidden state is immediately reset to collapsed, so the sheet cannot remain hidden.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

    };
}
