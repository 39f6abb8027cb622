/*
 * Fetches the user's purchase orders from the REST service page by page into one list that the
 * adapter draws. onCreateView builds the adapter over the shared orders list and adds the
 * paginator as a scroll listener. onViewCreated shows the spinner and asks for page 0; later pages
 * come through loadNextPage from the paginator. Each answer replaces (page 0) or extends the list,
 * tells the paginator how many orders arrived, drops the loading footer and redraws.
 */
package com.soltator.elbevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;

import app.dispatch.CallbackDispatcher;
import app.market2.OrderHistoryAdapter2;
import app.net.interceptors.SessionManager;
import app.shopping.ActionRunnable2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The user's purchase orders, newest first, a page at a time; pulling down loads them again.
 */
public class OrderHistoryOverviewFragment extends Fragment implements PagingScrollHelper.Callbacks {

    /** Stops the refresh spinner once a page has come (ActionRunnable2 kind 5). */
    public static final class RefreshHolder {
        public final OrderHistoryOverviewFragment fragment;

        public RefreshHolder(OrderHistoryOverviewFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Passed to the adapter at creation and never reassigned (it is final); pages are cleared and
     * appended in place.
     */
    public final ArrayList<PurchaseOrder> orders = new ArrayList<>();
    public OrderHistoryAdapter2 adapter;
    public PagingScrollHelper paginator;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.adapter = new OrderHistoryAdapter2(this, getActivity(), getChildFragmentManager(), this.orders);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        // The paginator gets the saved bundle, which its own onSaveInstanceState filled in this
        // fragment's onSaveInstanceState below.
        this.paginator = new PagingScrollHelper(this, savedInstanceState);
        this.recyclerView.addOnScrollListener(this.paginator);
        this.swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 0));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner shows before the first request, so the empty list is not mistaken for "no
        // orders".
        this.swipeRefreshLayout.setInRefreshState(true);
        loadNextPage(0L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state can be saved before onCreateView ever ran, and then there is no paginator yet.
        if (this.paginator != null) {
            this.paginator.onSaveInstanceState(outState);
        }
    }

    @Override
    public void loadNextPage(final long page) {
        int pageSize = this.paginator.getPageSize();
        // Only later pages show the footer; page 0 has the pull-to-refresh spinner instead.
        this.adapter.loadingFooter = page > 0;
        // The offset is page × page size, computed as a long and cast to int: page 2 with a page
        // size of 20 asks for 20 orders from offset 40.
        SessionManager.getRestService().getPurchaseOrders(CoreApplication.getUserId(), (int) (page * pageSize), pageSize).enqueue(new Callback<ArrayList<PurchaseOrder>>() {
            @Override
            public void onResponse(Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                // The answer can come after the fragment is detached; then its views and adapter
                // are left alone.
                if (!isAdded()) {
                    return;
                }
                ArrayList<PurchaseOrder> pageOrders = response.body();
                // This clear happens before the success check, so a failed page 0 answer leaves
                // the list empty.
                if (page == 0) {
                    orders.clear();
                }
                if (response.isSuccessful() && pageOrders != null) {
                    orders.addAll(pageOrders);
                    // The paginator hears how many orders arrived; an unsuccessful answer or a
                    // null body counts as 0.
                    paginator.setAdded(pageOrders.size());
                } else {
                    paginator.setAdded(0);
                }
                adapter.loadingFooter = false;
                adapter.notifyDataSetChanged();
                new ActionRunnable2(new RefreshHolder(OrderHistoryOverviewFragment.this), 5).run();
            }

            @Override
            public void onFailure(Call<ArrayList<PurchaseOrder>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A network failure reports 0 orders like an unsuccessful answer, but it never
                // clears the list, even for page 0.
                paginator.setAdded(0);
                adapter.loadingFooter = false;
                adapter.notifyDataSetChanged();
                new ActionRunnable2(new RefreshHolder(OrderHistoryOverviewFragment.this), 5).run();
            }
        });
    }
}
