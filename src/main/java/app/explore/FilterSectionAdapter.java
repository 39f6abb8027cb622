/*
 * Supplies a fixed two-row RecyclerView adapter whose rows are plain TextViews built in code, each
 * titled from a string resource chosen by position. Click handling is attached once per holder
 * when the holder is created, and the listener receives both the adapter and the holder.
 */
package app.explore;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.market2.RowClickListener;
import com.soltator.views.R;

/**
 * Explore's filter sections. FilterSection holds the special filters: row 0 natural wines, row 1
 * Wine Style Awards; a tap opens Explore with that filter (RowClickListener's default kind).
 */
public final class FilterSectionAdapter {

    private FilterSectionAdapter() {
    }

    public static final class FilterSection extends RecyclerView.Adapter<FilterSection.FilterViewHolder> {
        public final Context context;

        public FilterSection(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FilterViewHolder holder = new FilterViewHolder(new TextView(parent.getContext()));
            // The holder is passed rather than a position because the listener is built before any
            // binding, and the same holder is later rebound to other positions.
            holder.itemView.setOnClickListener(new RowClickListener(8, this, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
            // Every position other than 0 gets the second title; getItemCount keeps positions to 0
            // and 1.
            holder.titleView.setText(position == 0 ? R.string.natural : R.string.filter_wsa);
        }

        @Override
        public int getItemCount() {
            // Fixed count; a third filter row would also need its own case in onBindViewHolder,
            // since every non-zero position binds the same title.
            return 2;
        }

        public static final class FilterViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;

            public FilterViewHolder(TextView titleView) {
                super(titleView);
                this.titleView = titleView;
            }
        }
    }
}
