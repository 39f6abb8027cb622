/*
 * On construction, copies the saved term set into a list and turns each term into a SearchItem
 * with the history icon. Rows are TextViews built in code that show that item's text and icon. The
 * preference is read only once, so terms saved later appear only in a new adapter. Taps go to the
 * listener in field b when it is set.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchItem;
import com.soltator.CoreApplication;
import com.soltator.ralvatix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The search field's suggestions: one row per earlier successful query, read from the
 * "places_search_terms" preference that SearchResultsHandler writes after each search.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /** Told when a suggestion row is tapped, with the row's text. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String text);
    }

    public final Context context;
    public final List<String> searchTerms = new ArrayList<>();
    public final List<SearchItem> searchItems = new ArrayList<>();
    public OnItemClickListener b;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        // getStringSet returns null when the key is absent, which leaves no rows; a Set keeps no
        // order, so row order need not match search order.
        Set<String> saved = CoreApplication.instance.getPreferences().getStringSet("places_search_terms", null);
        if (saved != null) {
            searchTerms.addAll(saved);
        }
        for (String term : searchTerms) {
            searchItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        // RecyclerView.LayoutParams is set explicitly because the view is created in code, not
        // inflated into the parent.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchItem item = searchItems.get(position);
        holder.text.setText(item.text);
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        holder.text.setOnClickListener(v -> {
            if (b != null) {
                int at = holder.getAdapterPosition();
                // The text is read from the list at the current position rather than captured at
                // bind time.
                b.onItemClick(v, at, String.valueOf(searchItems.get(at).text));
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchItems.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
