/*
 * Shows the merchant filter as a paged list of merchants taken from the selected merchant facet.
 * The view model is created when the activity lifecycle reaches ON_CREATE. After that,
 * onCreateView builds the list, fills it through updateList and hands the facet's merchant ids to
 * the view model's executor; merchantsLiveData is observed for as long as the view exists. As the
 * user scrolls, the id list is cut into pages of ten and each page is handed to the executor. Each
 * row shows a merchant from the adapter's id-keyed map, or a loading state until that merchant is
 * known, plus a count of bottles in that merchant's cart.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.views.ShimmerView;
import com.soltator.views.WrapContentFrameLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import filters.FilterCategory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.campaign2.CartRepository;
import app.campaign2.ViewModelHelper;

import ui.binding.ShimmerCardBinding;
import ui.binding.WrapContentBinding;

import decoration.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import app.compat.TaggedCallback;
import app.dispatch4.DispatchRunnable;
import app.listeners2.ClickDispatcher;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Observes the host activity's lifecycle only until its first ON_CREATE callback, so that
 * viewModel exists before onCreateView reads it.
 */
public class FilterMerchantFragment extends FilterTypeFragment implements LifecycleObserver {
    /**
     * Page length shared by the scroll trigger and getIdsPage: a page is requested whenever the
     * last visible position is a multiple of this value.
     */
    private static final int PAGE_SIZE = 10;
    public static final int DEFAULT_POSITION = 0;
    public WrapContentBinding binding;
    public MerchantViewModel viewModel;
    /**
     * Facet last taken from callbacks by updateList; its ids are merchant ids stored as strings,
     * in the same order as the adapter rows.
     */
    public Facet selectedFacet;
    public MerchantAdapter merchantAdapter;

    /**
     * A lifecycle registry replays missed events to a newly added observer, so this runs inside
     * onAttach when the activity is already created, or later when it becomes created; removing
     * the observer right after keeps it to a single run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated() {
        ViewModelHelper.getInstance();
        // Scoped to this fragment's own ViewModelStore, so the view model outlives configuration
        // changes of the fragment.
        viewModel = new ViewModelProvider(this).get(MerchantViewModel.class);
        if (getActivity() != null && getActivity().getLifecycle() != null) {
            getActivity().getLifecycle().removeObserver(this);
        }
    }

    /**
     * Registering here, before onCreateView, is what lets onCreated set viewModel in time.
     */
    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null && getActivity().getLifecycle() != null) {
            getActivity().getLifecycle().addObserver(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_merchant_fragment, parent, false);
        // i always holds the id of the view looked up last, so the exception at the end names
        // whichever required view was missing.
        int i = R.id.loading;
        ContentLoadingProgressBar loadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, i);
        if (loadingProgressBar != null) {
            i = R.id.no_merchants;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    // binding and merchantAdapter must both be set before updateList runs, because
                    // it reads the list, the loading bar and the adapter.
                    this.binding = new WrapContentBinding((WrapContentFrameLayout) rootView, loadingProgressBar, textView, recyclerView);

                    // With no item animator, diff updates swap rows in place without fade or move
                    // animations.
                    recyclerView.setItemAnimator(null);
                    this.merchantAdapter = new MerchantAdapter();
                    updateList();

                    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
                    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_1dp));
                    ((RecyclerView) binding.contentView).addItemDecoration(itemDecoration);

                    ((RecyclerView) binding.contentView).setAdapter(merchantAdapter);

                    // selectedFacet is non-null here only if the updateList call above found a
                    // merchant facet with ids; a non-numeric id makes parseLong throw
                    // NumberFormatException before anything reaches the executor.
                    if (selectedFacet != null && selectedFacet.ids != null) {
                        List ids = selectedFacet.ids.stream().map(Long::parseLong).collect(Collectors.toList());
                        TaggedCallback callback = new TaggedCallback(this, 24);
                        viewModel.executor.execute(new androidx.emoji2.text.g_2(4, viewModel, ids, callback));
                    }

                    // Bound to the view lifecycle owner, so no updates are delivered after the
                    // fragment's view is destroyed.
                    viewModel.merchantsLiveData.observe(getViewLifecycleOwner(), new o_2(merchantAdapter, 19));

                    ((RecyclerView) binding.contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Assumes the list uses a LinearLayoutManager; the cast fails with any
                            // other layout manager.
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                            int itemCount = layoutManager.getItemCount();

                            // Despite its name, this is the last visible adapter position, or -1
                            // when nothing is visible, and -1 % 10 is -1, so no request is made
                            // then.
                            int totalLoadedItemCount = layoutManager.findLastVisibleItemPosition();
                            // Example with 25 ids: reaching position 10 requests ids 10 to 19,
                            // position 20 requests ids 20 to 24, and position 0 also passes and
                            // requests ids 0 to 9. Each scroll event that meets the test sends a
                            // request, so scrolling again at the same position sends the same page
                            // again.
                            if (totalLoadedItemCount % PAGE_SIZE == 0 && totalLoadedItemCount < itemCount) {
                                List ids = getIdsPage(selectedFacet, totalLoadedItemCount);
                                viewModel.executor.execute(new DispatchRunnable(19, viewModel, ids));
                            }
                        }
                    });

                    // Marks this fragment as the merchant filter for any FilterTypeFragment code
                    // that reads filterType.
                    filterType = FilterCategory.MERCHANT;
                    return (WrapContentFrameLayout) binding.rootFrame;
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id in i into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Returns a subList view over the facet's id strings, not a copy. Example: with 25 ids and
     * start 20 it covers indexes 20 to 24; a start above the list size makes subList throw
     * IndexOutOfBoundsException. A null or empty facet gives an empty list.
     */
    public static List getIdsPage(Facet selectedFacet, int start) {
        if (selectedFacet == null || selectedFacet.ids == null || selectedFacet.ids.isEmpty()) {
            return Collections.emptyList();
        }
        int startIndex = start;
        int endIndex = Math.min(selectedFacet.ids.size(), start + PAGE_SIZE);
        return selectedFacet.ids.subList(startIndex, endIndex);
    }

    @Override
    public final void updateList() {
        // Does nothing while the fragment is not attached to its host.
        if (!isAdded()) return;
        // Each branch below puts the screen into one of three states: list shown, title view
        // shown, or loading bar shown.
        Facet facet = callbacks.findFacet(FilterCategory.MERCHANT, false);
        if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
            selectedFacet = facet;
            if (selectedFacet.ids != null) {
                List ids = selectedFacet.ids.stream().map(Long::parseLong).collect(Collectors.toList());
                TaggedCallback callback = new TaggedCallback(this, 24);
                viewModel.executor.execute(new androidx.emoji2.text.g_2(4, viewModel, ids, callback));
            }
            MerchantAdapter adapter = merchantAdapter;
            // The diff compares the adapter's previous facet with the new one. adapter.facet is
            // replaced before dispatchUpdatesTo because the notified RecyclerView reads the
            // adapter again and must already get the new item count.
            FacetDiffCallback diffCallback = new FacetDiffCallback(adapter.facet, selectedFacet);
            adapter.facet = selectedFacet;
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter);
            ((RecyclerView) binding.contentView).getLayoutManager().scrollToPosition(0);

            ((RecyclerView) binding.contentView).setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
            ((ContentLoadingProgressBar) binding.imageView).hide();
        } else {
            // No usable merchant facet: if filter data has arrived, the list is hidden and the
            // title view shown; otherwise the loading bar stays until data arrives.
            if (callbacks.hasFilterData()) {
                ((RecyclerView) binding.contentView).setVisibility(View.GONE);
                binding.titleView.setVisibility(View.VISIBLE);
                ((ContentLoadingProgressBar) binding.imageView).hide();
            } else {
                ((RecyclerView) binding.contentView).setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
                ((ContentLoadingProgressBar) binding.imageView).show();
            }
        }
    }

    /**
     * Row count follows facet.ids; merchantsById supplies details for ids whose merchant is known,
     * and rows without an entry are drawn in a loading state.
     */
    public final class MerchantAdapter extends RecyclerView.Adapter<MerchantViewHolder> {
        /**
         * ids and results are read at the same position, so both lists must be the same length.
         */
        public Facet facet;
        /**
         * Keyed by the merchant id parsed to long, matching the lookup in onBindViewHolder.
         */
        public Map<Long, Merchant> merchantsById = new HashMap<>();
        /** The fragment this adapter lists merchants for. */
        public final FilterMerchantFragment fragment = FilterMerchantFragment.this;

        /**
         * Zero rows while no facet or no id list is set.
         */
        @Override public final int getItemCount() {
            return facet != null && facet.ids != null ? facet.ids.size() : 0;
        }

        @Override public final MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = android.support.v4.media.d_2.h(parent, R.layout.item_filter_merchant, parent, false);
            // As in onCreateView, i tracks the id looked up last so the error message names the
            // missing view.
            int i = R.id.merchant_image_end_barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = R.id.merchant_location_with_facet_count;
                TextView locationView = (TextView) ViewBindings.findChildViewById(view, i);
                if (locationView != null) {
                    i = R.id.merchant_logo;
                    ShapeableImageView logoView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (logoView != null) {
                        i = R.id.merchant_name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (nameView != null) {
                            i = R.id.merchant_shimmer;
                            ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(view, i);
                            if (shimmerView != null) {
                                i = com.facebook.R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                if (progressBar != null) {
                                    i = R.id.wines_in_cart;
                                    TextView winesInCartView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (winesInCartView != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        ShimmerCardBinding itemBinding = new ShimmerCardBinding(layout, barrier, locationView,
                                                logoView, nameView, shimmerView, progressBar, winesInCartView);
                                        final MerchantViewHolder merchantViewHolder = new MerchantViewHolder(itemBinding);
                                        merchantViewHolder.itemView.setOnClickListener(new ClickDispatcher(14, this, merchantViewHolder));
                                        return merchantViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        @Override public final void onBindViewHolder(MerchantViewHolder mh, int position) {
            // Ids are stored as strings and parsed on each bind; a non-numeric id throws
            // NumberFormatException here.
            long merchantId = Long.parseLong(facet.ids.get(position));
            // This count is unboxed below for the plural lookups, so every position needs a
            // non-null count.
            Integer facetResultCount = facet.results.get(position);
            Merchant merchant = merchantsById.get(merchantId);

            ShapeableImageView merchantImage = (ShapeableImageView) mh.binding.imageView;
            ProgressBar progressBar = (ProgressBar) mh.binding.progressView;

            // Unknown merchant: the image is hidden and the progress bar shown. Known merchant:
            // the progress bar is hidden and the small square image is loaded, falling back to the
            // placeholder when there is none.
            if (merchant == null) {
                merchantImage.setImageResource(R.drawable.thumbnail_placeholder_square);
                merchantImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                merchantImage.setVisibility(View.VISIBLE);
                if (merchant.getWineImage() != null && merchant.getWineImage().getVariation_small_square() != null) {
                    // Picasso shows the square placeholder both while loading and on error, and
                    // noFade skips its crossfade.
                    RequestCreator request = Picasso.get().load(merchant.getWineImage().getVariation_small_square());
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.centerInside();
                    request.into(merchantImage, null);
                } else {
                    merchantImage.setImageResource(R.drawable.thumbnail_placeholder_square);
                }
            }
            // Known merchant: the name is shown and contentView hidden. The count line uses the
            // location plural when the merchant has a non-empty state and the plain count plural
            // otherwise, both formatted with facetResultCount.
            if (merchant != null) {
                mh.binding.contentView.setVisibility(View.GONE);
                mh.binding.subtitleView.setVisibility(View.VISIBLE);
                mh.binding.subtitleView.setText(merchant.getName());
                if (TextUtils.isEmpty(merchant.getState())) {
                    mh.binding.titleView.setText(getResources().getQuantityString(R.plurals.merchant_facet_count, facetResultCount, facetResultCount));
                } else {
                    mh.binding.titleView.setText(getResources().getQuantityString(R.plurals.merchant_location_with_facet_count, facetResultCount, merchant.getState(), facetResultCount));
                }
            } else {
                // Unknown merchant: the name view is INVISIBLE rather than GONE, so it keeps its
                // space and the row height does not jump when the merchant arrives.
                mh.binding.subtitleView.setText(R.string.merchant);
                mh.binding.subtitleView.setVisibility(View.INVISIBLE);
                mh.binding.titleView.setText(getResources().getQuantityString(R.plurals.merchant_facet_count, facetResultCount, facetResultCount));
                mh.binding.contentView.setVisibility(View.VISIBLE);
            }
            // The cart line appears only when this merchant's cart holds at least one bottle; the
            // plural form is chosen by the same count it prints.
            CartBackend cart = CartRepository.getBackend(merchantId);
            if (cart != null && cart.total_bottle_count > 0) {
                ((TextView) mh.binding.toolbar).setText(getResources().getQuantityString(R.plurals.wines_in_cart, cart.total_bottle_count, cart.total_bottle_count));
                mh.binding.toolbar.setVisibility(View.VISIBLE);
            } else {
                mh.binding.toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views without looking them up
     * again.
     */
    public static final class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerCardBinding binding;

        public MerchantViewHolder(ShimmerCardBinding binding) {
            super(binding.getConstraintLayout());
            this.binding = binding;
        }
    }
}
