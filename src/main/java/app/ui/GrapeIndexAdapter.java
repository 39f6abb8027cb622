/*
 * Backs a ListView of grapes with fast-scroll sections. The constructor scans the list once, maps
 * each upper-cased first letter to the first position holding it and sorts those letters into
 * sections; getPositionForSection turns a section index back into that position. Rows show the
 * name, a checkmark when the selector reports the grape selected, and a bottom divider only on the
 * last row. A section jumps to the first grape with its letter, so it lands at the start of a
 * group only when the list arrives sorted by name.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import soltator.web.app.R;

public final class GrapeIndexAdapter extends BaseAdapter implements SectionIndexer {
    public final List<Grape> grapes;
    public final GrapeSelectionListener selector;
    /**
     * Section letters in String order; indexes into this array are the section numbers the list
     * uses.
     */
    public String[] sections;
    public HashMap<String, Integer> sectionIndex;
    public final LayoutInflater inflater;

    public GrapeIndexAdapter(FragmentActivity activity, ArrayList<Grape> grapes, GrapeSelectionListener selector) {
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.grapes = grapes;
        this.selector = selector;
        sectionIndex = new HashMap<>();

        for (int size = grapes.size(), i = 0; i < size; i++) {
            // Every name must be non-empty, since substring(0, 1) throws otherwise; upper-casing
            // uses the default locale, so "merlot" and "Malbec" share "M".
            String first = this.grapes.get(i).getName().substring(0, 1).toUpperCase(Locale.getDefault());

            // Only the first position per letter is kept: [Cabernet, Chardonnay, Merlot] gives C
            // to 0 and M to 2.
            if (!sectionIndex.containsKey(first))
                sectionIndex.put(first, i);
        }

        Set<String> sectionLetters = sectionIndex.keySet();
        ArrayList<String> sectionList = new ArrayList<>(sectionLetters);

        Collections.sort(sectionList);
        sections = sectionList.toArray(sections = new String[sectionList.size()]);
    }

    @Override
    public final int getCount() {
        return grapes.size();
    }

    @Override
    public final Object getItem(int position) {
        return grapes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getPositionForSection(int radioGroupId) {
        // Section number to letter to position: with sections [C, M], section 1 gives M and then
        // 2; the number must be within sections.
        return sectionIndex.get(sections[radioGroupId]);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        return sections;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        GrapeRowTag holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.select_grapes_item, null);

            holder = new GrapeRowTag();
            holder.nameView = (TextView)convertView.findViewById(R.id.txtgrapetype);
            holder.dividerTop = convertView.findViewById(R.id.divider1);
            holder.dividerBottom = convertView.findViewById(R.id.divider2);

            convertView.setTag(holder);
        } else
            holder = (GrapeRowTag)convertView.getTag();

        final Grape grape = grapes.get(position);
        final String grapeName = grape.getName();

        holder.nameView.setText(grapeName);

        // The drawable is cleared in the other branch because a recycled row may still carry the
        // previous grape's checkmark.
        if (selector.isGrapeSelected(grape))
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        else
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The last row swaps the top divider for the bottom one.
        if (position == grapes.size() - 1) {
            holder.dividerTop.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerTop.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    public interface GrapeSelectionListener {
        ArrayList<Grape> getGrapesByFilter(final GrapeFragment.GrapeType type);

        boolean isGrapeSelected(final Grape grape);

        void toggleGrape(final Grape grape);
    }

    public final static class GrapeRowTag {
        public TextView nameView;
        public View dividerTop;
        public View dividerBottom;
    }
}
