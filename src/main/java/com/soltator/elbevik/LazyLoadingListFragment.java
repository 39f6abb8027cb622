package com.soltator.elbevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.ResultCallback;
import app.market.bands.AbstractBinder;
import app.market.bands.LoadingBinder;
import app.market2.ViewTypeIdAdapter;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * A list of bands (binders) added when the fragment is created; each band's content loads when
 * the loading row after it is shown. Subclasses give the layout (holding a recycler_view) and add their bands
 * in loadBands (or rebuildBinders).
 */
public abstract class LazyLoadingListFragment extends Fragment implements ResultCallback {
    public RecyclerView recyclerView;
    public final ViewTypeIdAdapter listAdapter = new ViewTypeIdAdapter();
    /** The list's adapter under the name some screens read it by. */
    public final ViewTypeIdAdapter adapter = listAdapter;
    public boolean bandsLoaded;
    /** The index in the list of the binder being loaded (BinderLoadCallback) and when it began. */
    public int binderIndex;
    public long loadStart;
    /** The binder being loaded now (BinderLoadCallback), cancelled by a reset. */
    public AbstractBinder binder;
    /** Set while a binder loads, so only one loads at a time. */
    public final AtomicBoolean loading = new AtomicBoolean();

    /** The layout of the screen; it holds the list as recycler_view. */
    public abstract int getLayoutResource();

    /** Adds the bands of the list; called once, when the screen is first shown. */
    public void loadBands() {
        rebuildBinders();
        // The loading row goes last; each time it is bound the next band loads (BinderLoadCallback).
        addAdapter(new LoadingBinder(listAdapter, new BinderLoadCallback(this)));
    }

    /** The band loaded: show its content; rebinding the loading row then loads the next one. */
    @Override
    public void onSuccess() {
        loading.set(false);
        if (getActivity() != null) {
            getActivity().runOnUiThread(listAdapter::notifyDataSetChanged);
        }
    }

    /** Starts loading from the first band again (after a reset). */
    public void refreshState() {
        binderIndex = 0;
        loading.set(false);
        new BinderLoadCallback(this).onSuccess();
    }

    public void rebuildBinders() {
    }

    /** Whether the list ends with a footer row. */
    public boolean shouldShowFooter() {
        return false;
    }

    public void addAdapter(BaseDataBinder binder) {
        listAdapter.add(binder);
    }

    public void addBinder(BaseDataBinder binder) {
        addAdapter(binder);
    }

    /** A binder failed to load: it shows nothing, and rebinding the loading row loads the next one. */
    @Override
    public void onError() {
        onSuccess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        return view;
    }

    /** Subclasses set what their bands read (cart, activity) before calling this; the bands are added here, before the views that bind them. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!bandsLoaded) {
            bandsLoaded = true;
            loadBands();
            // A screen that adds its own bands ends them with the loading row as its footer.
            if (shouldShowFooter()) {
                addAdapter(new LoadingBinder(listAdapter, new BinderLoadCallback(this)));
            }
            listAdapter.notifyDataSetChanged();
        }
    }
}
