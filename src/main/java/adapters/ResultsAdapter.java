/*
 * Plain RecyclerView adapter that shows each result's name in the platform's one-line list row.
 * results and query are public fields replaced from outside; the adapter keeps the context and
 * user vintage but does not read them itself.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Winery;

import java.util.Collections;
import java.util.List;

/**
 * The wineries found for the last query (set by SearchResultsHandler), for the user vintage whose
 * winery is being changed.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {

    public final Context context;
    public final UserVintage userVintage;
    /**
     * Starts as an immutable empty list, so the count is 0 before the first search; each element
     * must be a Winery when it is bound.
     */
    public List<?> results = Collections.emptyList();
    public String query;

    public ResultsAdapter(Context context, UserVintage userVintage) {
        this.context = context;
        this.userVintage = userVintage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = android.view.LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Winery winery = (Winery) results.get(position);
        holder.name.setText(winery.getName());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View row) {
            super(row);
            // text1 is the id of the TextView inside simple_list_item_1.
            this.name = row.findViewById(android.R.id.text1);
        }
    }
}
