/*
 * Single-choice list adapter that shows one label per row and puts a checkmark on the row whose
 * value matches the selected value, ignoring case. Labels and values are parallel lists read at
 * the same position. Labels alone set the row count, so values must hold at least as many entries
 * as labels.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import soltator.web.app.R;

public final class ChoiceListAdapter extends BaseAdapter {

    public final ArrayList<String> labels;
    public final ArrayList<String> values;
    /**
     * Mutable. A new value shows only on rows bound after the change, for example after
     * notifyDataSetChanged.
     */
    public String selectedValue;
    public final LayoutInflater inflater;

    public ChoiceListAdapter(FragmentActivity activity, String value, ArrayList<String> mLabels, ArrayList<String> mValues) {
        selectedValue = value;
        values = mValues;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labels = mLabels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled view without a holder tag is treated like a missing view and is inflated
        // fresh.
        if (convertView == null || convertView.getTag() == null) {

            convertView = inflater.inflate(R.layout.select_vintage_item, parent, false);

            holder = new ViewHolder();
            holder.txtVintage = (TextView) convertView.findViewById(R.id.txtVintage);
            holder.divider = convertView.findViewById(R.id.divider2);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        // The last row's divider gets zero margins on all four sides.
        if (position == labels.size() - 1) {

            int size_1dp = 0;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.divider.getLayoutParams();
            layoutParams.setMargins(size_1dp, size_1dp, size_1dp, size_1dp);
        }

        holder.txtVintage.setText(labels.get(position));

        // A null or empty selection leaves every row without a checkmark. For example, with values
        // ["2019","2020"] and selection "2020", only position 1 gets the checkmark.
        if (TextUtils.isEmpty(selectedValue) || !values.get(position).equalsIgnoreCase(selectedValue)) {
            holder.txtVintage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.txtVintage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        }

        return convertView;
    }

    public static final class ViewHolder {
        public TextView txtVintage;
        public View divider;
    }

}
