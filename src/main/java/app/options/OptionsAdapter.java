/*
 * Shows each integer in options as a checkbox row that is checked when it equals selected. Taps on
 * a row go to a RowClickListener built with kind 4, the adapter and the row's holder. The checked
 * state comes only from the public selected field, so a new selection shows only after the rows
 * are bound again.
 */
package app.options;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.market2.RowClickListener;

/**
 * A list of numeric options with one checked; a tap on another row selects it and tells the
 * activity (an OptionSelectionListener) through RowClickListener kind 4.
 */
public final class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    /** A screen that shows options. */
    public interface Listener {
    }

    public final FragmentActivity activity;
    public final List<Integer> options;
    /**
     * Holds an option value, not a position, and is compared with each option on bind, so if
     * options holds the same value twice, both rows are checked.
     */
    public int selected;

    public OptionsAdapter(FragmentActivity activity, List<Integer> options, int selected) {
        this.activity = activity;
        this.options = options;
        this.selected = selected;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        // The checkbox itself ignores taps, and since it is also the row's itemView, the click
        // listener set on itemView receives them instead.
        checkBox.setClickable(false);
        OptionViewHolder holder = new OptionViewHolder(checkBox);
        holder.itemView.setOnClickListener(new RowClickListener(4, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        int value = options.get(position);
        holder.checkBox.setText(String.valueOf(value));
        // For example, with options [5, 10, 20] and selected 10, only the second row is checked.
        holder.checkBox.setChecked(value == selected);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public OptionViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
