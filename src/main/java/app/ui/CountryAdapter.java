/*
 * Lists the names from a string array resource with a fast-scroll index keyed by each name's first
 * letter. The constructor builds the index once: it maps each upper-cased first letter to the
 * first position that starts with it, then keeps the letters sorted as the section array, so
 * getSections and getPositionForSection share the same order. Rows are recycled through a holder
 * in the view tag, and each bind resets the divider margins and the padding before handling the
 * last row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import soltator.web.app.R;

public final class CountryAdapter extends BaseAdapter implements SectionIndexer {
    public Context context;
    public LayoutInflater inflater;
    public String[] countries;
    public int bottomPadding;
    public int sideMargin;
    public HashMap<String, Integer> sectionIndexMap;
    public String[] sections;

    public CountryAdapter(FragmentActivity activity) {
        context = activity;
        countries = context.getResources().getStringArray(R.array.us_states);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomPadding = (int) ViewUtils.dipToPixelNew(context, 1);
        sideMargin = (int) ViewUtils.dipToPixelNew(context, 15);

        sectionIndexMap = new HashMap<String, Integer>();
        // Only the first name for each letter is stored, so for the names Alabama, Alaska and
        // California the map holds A to 0 and C to 2.
        for (int i = 0; i < countries.length; i++) {
            String country = countries[i];
            String section = country.substring(0, 1).toUpperCase();
            if (!sectionIndexMap.containsKey(section)) {
                sectionIndexMap.put(section, i);
            }

        }
        Set<String> sectionSet = sectionIndexMap.keySet();
        ArrayList<String> sectionList = new ArrayList<>(sectionSet);
        // Sorting gives an alphabetical section order, since the HashMap key set has no defined
        // order.
        Collections.sort(sectionList);
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    public int getCount() {
        return countries.length;
    }


    public Object getItem(int index) {
        return countries[index];
    }


    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getPositionForSection(int i) {
        // The section index selects a letter from the sorted array, and the map gives that
        // letter's first row; in the example above, section 1 is C and the result is 2.
        return sectionIndexMap.get(sections[i]);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    public View getView(int index, View convertView, ViewGroup viewGroup) {
        CountryViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.select_country_item, null);
            holder = new CountryViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txtCountry);
            holder.divider = convertView
                    .findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        // Hide divider while the item is loading
        holder.divider.setVisibility(View.GONE);
        String country = countries[index];

        holder.nameView.setText(country);
        // Set divider to it's default
        holder.divider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
        // Margins and padding are set on every bind so that a recycled row that was last before
        // does not keep the full-width divider or the extra padding.
        layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
        if (index == countries.length - 1) {
            convertView.setPadding(0, 0, 0, bottomPadding);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;

    }

    public static final class CountryViewHolder {
        public TextView nameView;
        public View divider;
    }
}
