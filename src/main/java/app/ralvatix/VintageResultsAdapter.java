/*
 * Lists search results, followed by one progress row while loading is true. View type 0 rows bind
 * a result into a SearchWineItemBinding, and view type 1 is the trailing ProgressBar. A
 * SearchExecutor.SearchItem2 shows the first vintage of its wine and a Vintage shows itself; any
 * other item leaves its row blank.
 */
package app.ralvatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.databinding.SearchWineItemBinding;

import java.util.ArrayList;
import java.util.List;

import search.SearchExecutor;

/**
 * The wines a vintage search found for a query (SearchExecutor.SearchItem2 rows, one per wine),
 * with a loading row at the end while a further page is on its way. hasLabelScan tells that the
 * search is for a scanned label.
 */
public final class VintageResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String query;
    /**
     * A raw list holding SearchItem2 or Vintage objects.
     */
    public List results = new ArrayList();
    public boolean hasLabelScan;
    public boolean loading;

    /** Appends a further page of results. */
    public final void addItems(List items) {
        // start is the old size, so with 20 results, adding 10 inserts positions 20 to 29, ahead
        // of any progress row.
        int start = results.size();
        results.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public final void setLoading(boolean loading) {
        // A full refresh is used because the trailing row appears or disappears.
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // For example, 20 results while loading give 21 rows, the last of them the progress row.
        return results.size() + (loading ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // The only position past the results is results.size(), which is the progress row.
        return position < results.size() ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // ViewHolder is abstract, so the progress row uses an empty anonymous subclass with
            // nothing to bind.
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return new ResultHolder(SearchWineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind.
        if (!(holder instanceof ResultHolder)) {
            return;
        }
        SearchWineItemBinding binding = ((ResultHolder) holder).binding;
        Object item = results.get(position);
        // A SearchItem2 whose wine has no vintages, or an item of any other type, leaves vintage
        // null and the row is blanked.
        Vintage vintage = item instanceof SearchExecutor.SearchItem2 && !((SearchExecutor.SearchItem2) item).wine.vintages.isEmpty()
                ? ((SearchExecutor.SearchItem2) item).wine.vintages.get(0)
                : item instanceof Vintage ? (Vintage) item : null;
        if (vintage != null && vintage.getLocal_wine() != null) {
            binding.winenameTextView.setText(vintage.getLocal_wine().getName());
            // When the wine has no winery, the text is set to null and so cleared.
            binding.winerynameTextView.setText(vintage.getLocal_wine().getLocal_winery() != null ? vintage.getLocal_wine().getLocal_winery().getName() : null);
        } else {
            // Both texts are cleared because the holder may be reused from a row that showed a
            // wine.
            binding.winenameTextView.setText(null);
            binding.winerynameTextView.setText(null);
        }
        // The unmatched message is hidden on every bound result row.
        binding.unmatchedTextMessage.setVisibility(View.GONE);
    }

    public static final class ResultHolder extends RecyclerView.ViewHolder {
        public final SearchWineItemBinding binding;

        public ResultHolder(SearchWineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
