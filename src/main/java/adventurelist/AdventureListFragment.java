/*
 * Lists the user's adventures in a RecyclerView backed by the adventures list. onCreateView builds
 * the list, fills it once from AdventureManager and queues a background sync job. While started,
 * the fragment is registered on the default EventBus, and each AdventuresUpdatedEvent refills the
 * list on the main thread. Each row wraps an AdventureViewHolder and gets a ClickDispatcher bound
 * to this fragment and that holder.
 */
package adventurelist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import adventure.AdventureManager;
import app.adventure.ui.AdventureAdapter.AdventureViewHolder;
import app.events.AdventuresUpdatedEvent;
import app.listeners2.ClickDispatcher;
import sync.UserAdventureSyncJob;

/**
 * A list of the user's wine adventures, as the last sync left them; opening it queues a sync and
 * every update lists them again. A tapped row opens that adventure (ClickDispatcher's default kind).
 */
public class AdventureListFragment extends Fragment {
    public Context context;
    /** The job queue, filled in by the injector. */
    public JobManager eventBus;
    /**
     * Changed only on the main thread (from onCreateView and the MAIN-mode subscriber), so
     * getItemCount and onBindViewHolder always see a consistent list.
     */
    public final List<UserAdventure> adventures = new ArrayList<>();

    public final RecyclerView.Adapter<AdventureHolder> adapter = new RecyclerView.Adapter<AdventureHolder>() {
        @Override
        public AdventureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AdventureHolder holder = new AdventureHolder(AdventureViewHolder.create(parent));
            // The listener is attached once when a holder is created, not on each bind, so a
            // recycled row keeps the same dispatcher.
            holder.itemView.setOnClickListener(new ClickDispatcher(28, AdventureListFragment.this, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(AdventureHolder holder, int position) {
            holder.row.bind(adventures.get(position));
        }

        @Override
        public int getItemCount() {
            return adventures.size();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // Called directly with null because the method ignores its argument; this shows the
        // adventures AdventureManager already holds before any sync runs.
        onEventMainThread(null);
        // eventBus must be injected before the view is created, or this call throws a
        // NullPointerException.
        eventBus.addJobInBackground(new UserAdventureSyncJob());
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events posted while the fragment is stopped are not
        // delivered and the list may stay stale until the next update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventuresUpdatedEvent event) {
        adventures.clear();
        adventures.addAll(AdventureManager.getInstance().getUserAdventures());
        // The whole list is replaced, so a full refresh is signalled instead of per-item changes.
        adapter.notifyDataSetChanged();
    }

    public static class AdventureHolder extends RecyclerView.ViewHolder {
        public final AdventureViewHolder row;

        public AdventureHolder(AdventureViewHolder row) {
            super(row.itemView);
            this.row = row;
        }
    }
}
