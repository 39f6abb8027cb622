/*
 * Joins several child adapters into one list, each preceded by a header row, in the order the
 * sections were added. Every position-based method walks the sections in insertion order,
 * subtracting each section's size (item count plus one) until the position falls inside one.
 * Position 0 within a section is its header, drawn by the inner SeparatorAdapter from a label list
 * kept parallel to the section keys. Headers use view type 0 and are disabled, and each child's
 * view types are shifted past those of earlier sections.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import soltator.web.app.R;

public final class SectionedListAdapter extends BaseAdapter implements Filterable, SectionIndexer {

    /* Constants */
    public static final String TAG = SectionedListAdapter.class.getSimpleName();

    /* Member variables */
    public final LinkedHashMap sections = new LinkedHashMap();
    public int sectionTextSize = 12; // in sp
    public Context context;
    public String activityName = "";
    public LayoutInflater inflater;
    public int separatorLayout = R.layout.list_seperator;
    public final SeparatorAdapter headerAdapter = new SeparatorAdapter();

    public HashMap<String, Integer> sectionIndexMap;

    /* Public methods */
    public SectionedListAdapter(AppCompatActivity activity) {
        context = activity.getBaseContext();
        inflater = activity.getLayoutInflater();
        sectionIndexMap = new HashMap<String, Integer>();
    }

    public void addSection(String title, BaseAdapter adapter) {
        // A label is appended only for a new title, so header index i stays the i-th key; a
        // duplicate title only swaps the adapter.
        if (!sections.containsKey(title)) headerAdapter.labels.add(title);
        headerAdapter.notifyDataSetChanged();
        sections.put(title, adapter);
    }

    public void clearSections() {
        try {
            headerAdapter.labels.clear();
            sections.clear();
            if (sectionIndexMap != null) sectionIndexMap.clear();
            notifyDataSetInvalidated();
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
    }

    public Adapter getSectionAdapter(String category) {
        Adapter returnedAdapter = null;
        Set set = sections.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry me = (Map.Entry) iterator.next();
            // The match ignores case and the loop never stops early. If two titles differ only in
            // case the later one wins, and null comes back when none match.
            if (((String) me.getKey()).equalsIgnoreCase(category)) {
                returnedAdapter = (Adapter) me.getValue();
            }
        }
        return returnedAdapter;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for (Object value : sections.values()) {
            // E.g. sections of 2 and 3 items give 3 + 4 = 7 rows.
            total += ((Adapter) value).getCount() + 1;
        }

        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Object o : sections.keySet()) {
            // check if position inside this section
            Adapter adapter  = (Adapter) sections.get(o);
            int size = adapter.getCount() + 1;
            // A header yields its title, or null when the title is null or blank. E.g. with
            // sections of 2 and 3 items, position 4 skips the first section (size 3), becomes 1
            // and returns the second section's item 0.
            if (position == 0 && o != null && ("" + o).trim().length() > 0) return o;
            if (position == 0) return null;
            if (position < size) return adapter.getItem(position - 1);
            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            int type = 1;
            for (Object o : sections.keySet()) {
                Adapter adapter = (Adapter) sections.get(o);
                int size = adapter.getCount() + 1;

                // check if position inside this section
                if (position == 0) return 0;
                // Child types are offset so they never collide: the first section's types start at
                // 1, and the next section's start after the first's type count. Any exception from
                // a child falls back to 0, the header type.
                if (position < size) return type + adapter.getItemViewType(position - 1);

                // otherwise jump into next section
                position -= size;
                type += adapter.getViewTypeCount();
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionnum = 0;

        for (Object o : sections.keySet()) {
            Adapter adapter = (Adapter) sections.get(o);
            int size = adapter.getCount() + 1;
            // check if position inside this section
            if (position == 0) return headerAdapter.getView(sectionnum, convertView, parent);
            if (position < size)
                return adapter.getView(position - 1, convertView, parent);
            // otherwise jump into next section
            position -= size;
            sectionnum++;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for (Object o : sections.values()) {
            total += ((Adapter) o).getViewTypeCount();
        }

        return total;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers, and any position getItemViewType could not resolve, report type 0 and so cannot
        // be clicked.
        return (getItemViewType(position) != 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /* Inner classes */
    public final class SeparatorAdapter extends BaseAdapter {

        /* Member variables */
        public final ArrayList<String> labels = new ArrayList<>();

        /* Public methods */
        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            // Never throws on a large position: an empty list yields a bare Object, and indexes
            // past the end are clamped to the last label.
            if (labels.isEmpty()) return new Object();
            while (position >= labels.size())
                position--;
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (labels.isEmpty()) return convertView;
            View v;

            // A blank title gets an empty plain View instead of the separator layout.
            if ("".equals(getItem(position).toString())) {
                v = new View(context);
            } else {
                v = inflater.inflate(separatorLayout, null);
                TextView listSeparator = (TextView) v.findViewById(R.id.txtListSeparator);
                listSeparator.setTextSize(TypedValue.COMPLEX_UNIT_SP, sectionTextSize);

                TextView countView = (TextView) v.findViewById(R.id.txtCount);
                countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sectionTextSize);
                String sectionName = getItem(position).toString();
                // Applies only to RankActivity titles containing an apostrophe. The first word is
                // prefixed with a left-to-right mark and followed by a right-to-left mark. A title
                // with no space makes substring throw, which is logged and leaves the name as it
                // was.
                if (sectionName.contains("'") && !TextUtils.isEmpty(activityName) && "RankActivity".equalsIgnoreCase(activityName)) {
                    try {
                        sectionName = "\u200E" + sectionName.substring(0, sectionName.indexOf(" ")) + "\u200F" + " " + sectionName.substring(sectionName.indexOf(" ") + 1);
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: ", e);
                    }

                }

                // A title like "Reds*12)" splits into the name "Reds" and the count "12": the text
                // after the asterisk, minus its last character, goes to the count view. An
                // asterisk at the very end makes substring throw, which is logged and leaves the
                // asterisk in the name.
                boolean hasCount = !TextUtils.isEmpty(sectionName) && sectionName.contains("*");
                if (hasCount) {
                    try {
                        String countStr = sectionName.substring(sectionName.indexOf("*") + 1, sectionName.length() - 1);
                        sectionName = sectionName.substring(0, sectionName.indexOf("*"));
                        countView.setText(countStr);

                    } catch (Exception e) {
                        Log.e(TAG, "Exception: ", e);
                    }

                }


                listSeparator.setText(sectionName);
            }
            return v;
        }
    }
}
