package app.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineFacts;
import com.soltator.views.databinding.WineFactsItemBinding;

import java.util.List;

import android.support.v4.media.ServiceUtils;
import binders.BaseController;

import soltator.web.app.R;

/**
 * The facts tab of a wine's summary card: one row per wine fact, titled by the fact's kind
 * (regional style, grapes, alcohol, ... see ServiceUtils.wineFactTitleRes).
 */
public final class ColumnConfig extends AdapterSection {

    /** A wine fact shown in the facts tab; it gives its kind, a code from 1 to 13. */
    public interface SpanCountSource {
        int getSpanCount();
    }

    public final FragmentActivity activity;
    public Vintage vintage;
    public UserVintage userVintage;
    public List<SpanCountSource> facts;
    public WineFacts wineFacts;
    public FactsAdapter factsAdapter;

    public ColumnConfig(FragmentActivity activity, BaseController manager) {
        super(manager);
        this.activity = activity;
    }

    /** The vintage's stored facts, or null when there is no vintage or it has none. */
    public static WineFacts extractFact(Vintage vintage) {
        return vintage != null ? vintage.getWineFacts() : null;
    }

    @Override
    public final int getTitle(Integer i) {
        return R.string.facts_title;
    }

    @Override
    public final ItemsAdapter createAdapter(BaseController manager) {
        // facts must be set before the adapter is created; the adapter is kept in a field as well
        // as returned.
        return factsAdapter = new FactsAdapter(manager, activity, facts);
    }

    /** Hands the current facts to the rows, when they exist yet. */
    public final void rebuild() {
        if (factsAdapter != null) {
            factsAdapter.items = facts;
            refresh();
        }
    }

    /** The rows of the facts tab, one fact each. */
    public static final class FactsAdapter extends ItemsAdapter {
        public final FragmentActivity activity;

        public FactsAdapter(BaseController manager, FragmentActivity activity, List<SpanCountSource> facts) {
            super(manager);
            this.activity = activity;
            this.items = facts;
        }

        @Override
        public final int itemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new FactViewHolder(WineFactsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WineFactsItemBinding binding = ((FactViewHolder) holder).binding;
            SpanCountSource fact = (SpanCountSource) items.get(position);
            binding.wineFactTitle.setText(ServiceUtils.wineFactTitleRes(fact.getSpanCount()));
            // The divider only separates rows.
            binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static final class FactViewHolder extends RecyclerView.ViewHolder {
        public final WineFactsItemBinding binding;

        public FactViewHolder(WineFactsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
