package com.soltator.elbevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;
import app.market2.OrderHistoryAdapter2;
import app.net.interceptors.SessionManager;
import app.shopping.ActionRunnable2;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's purchase orders, a page at a time as the list scrolls; pulling down loads them
 * again from the first page (CallbackDispatcher.onRefresh).
 */
public class OrderHistoryOverviewFragment extends Fragment implements PagingScrollHelper.Callbacks {

    /** Handed to ActionRunnable2 (kind 5), which stops the refresh spinner. */
    public static final class RefreshHolder {
        public final OrderHistoryOverviewFragment fragment;

        public RefreshHolder(OrderHistoryOverviewFragment fragment) {
            this.fragment = fragment;
        }
    }

    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public OrderHistoryAdapter2 adapter;
    public final ArrayList<PurchaseOrder> orders = new ArrayList<>();
    public PagingScrollHelper paginator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderHistoryAdapter2(this, requireActivity(), getParentFragmentManager(), orders);
        recyclerView.setAdapter(adapter);
        paginator = new PagingScrollHelper(this, null);
        recyclerView.addOnScrollListener(paginator);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 0));
        loadNextPage(0L);
        return view;
    }

    @Override
    public void loadNextPage(final long page) {
        final int pageSize = paginator.getPageSize();
        SessionManager.getRestInterface().getPurchaseOrders(CoreApplication.getUserId(), (int) (page * pageSize), pageSize)
                .enqueue(new Callback<ArrayList<PurchaseOrder>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PurchaseOrder>> call, Response<ArrayList<PurchaseOrder>> response) {
                        stopRefreshing();
                        if (!response.isSuccessful() || response.body() == null || adapter == null) {
                            paginator.loading = false;
                            return;
                        }
                        if (page == 0L) {
                            orders.clear();
                        }
                        orders.addAll(response.body());
                        paginator.setAdded(response.body().size());
                        adapter.loadingFooter = paginator.hasMore;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PurchaseOrder>> call, Throwable t) {
                        stopRefreshing();
                        paginator.loading = false;
                    }
                });
    }

    public final void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new ActionRunnable2(new RefreshHolder(this), 5));
        }
    }
}
