package adapters;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.SelectionListener;

/**
 * A row of years to pick from; the current year is shown in bold. Tapping another year tells the
 * listener (years that are not numbers cannot be picked).
 */
public final class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.YearViewHolder> {
    public final SelectionListener listener;
    public final String selectedYear;
    public final List<String> years;

    public YearsAdapter(SelectionListener listener, String selectedYear, List<String> years) {
        this.listener = listener;
        this.selectedYear = selectedYear;
        this.years = years;
    }

    @Override
    public final YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return new YearViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(YearViewHolder holder, int position) {
        final String year = years.get(position);
        holder.yearView.setText(year);
        boolean selected = year.equals(selectedYear);
        holder.yearView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.yearView.setOnClickListener(selected ? null : view -> {
            try {
                listener.onYearSelected(Integer.parseInt(year));
            } catch (NumberFormatException e) {
                // not a year
            }
        });
    }

    /** The position of the current year, or null when it is not among the years. */
    public final Integer getSelectedPosition() {
        int position = years != null ? years.indexOf(selectedYear) : -1;
        return position >= 0 ? Integer.valueOf(position) : null;
    }

    @Override
    public final int getItemCount() {
        return years != null ? years.size() : 0;
    }

    public static final class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearView;

        public YearViewHolder(TextView yearView) {
            super(yearView);
            this.yearView = yearView;
        }
    }
}
