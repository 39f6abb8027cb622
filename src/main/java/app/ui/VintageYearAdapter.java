/*
 * Shows vintage years one per row and puts a checkmark on the selected year. A year of 0, or empty
 * text, shows a "don't know" label instead. The selection is compared as text, ignoring case,
 * against each year's string form.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import soltator.web.app.R;

public final class VintageYearAdapter extends BaseAdapter {

    public final String TAG = VintageYearAdapter.class.getSimpleName();

    public AppCompatActivity activity;
    public List<Integer> vintages;
    public String selectedVintage;
    public LayoutInflater inflater;

    /**
     * A raw list is assigned to List<Integer>, and its elements are read through toString.
     */
    public VintageYearAdapter(AppCompatActivity activity, List vintages, String vintageYear) {
        this.activity = activity;
        this.vintages = vintages;
        SharedPreferences wineListSharedPref = activity.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        this.selectedVintage = wineListSharedPref.getString("vintage_year", this.activity.getString(R.string.optional));
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The argument sets the final selection. A null or empty value shows no checkmark.
        this.selectedVintage = vintageYear;
    }

    @Override
    public int getCount() {
        return vintages.size();
    }

    @Override
    public Object getItem(int position) {
        return vintages.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {

            // The row is inflated without a parent, so layout params from its root element are not
            // applied.
            convertView = inflater.inflate(R.layout.select_vintage_item, null);

            holder = new ViewHolder();
            holder.vintageText = (TextView) convertView.findViewById(R.id.txtVintage);
            holder.extraInfo = (TextView) convertView.findViewById(R.id.extra_info);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        try {

            holder.extraInfo.setVisibility(View.GONE);
            String vintage = vintages.get(position).toString();
            // For example, 0 becomes the "don't know" text, while 2015 is shown as is.
            if (TextUtils.isEmpty(vintage) || "0".equalsIgnoreCase(vintage))
                holder.vintageText.setText(activity.getString(R.string.i_dont_know_the_vintage_year));
            else
                holder.vintageText.setText(vintage);

            // For example, selection "0" checks the "don't know" row, because the raw string is
            // compared, not the label shown.
            if (TextUtils.isEmpty(selectedVintage) || !selectedVintage.equalsIgnoreCase(vintage))
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            else
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } catch (Exception e) {
            // Any failure while filling a row is logged, and the row is returned as far as it got.
            Log.e(TAG, "Exception: ", e);
        }

        return convertView;
    }

    public static final class ViewHolder {
        public TextView vintageText;
        public TextView extraInfo;
    }
}
