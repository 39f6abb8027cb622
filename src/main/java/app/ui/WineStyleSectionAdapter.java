/*
 * Flattens a list of sections into one list adapter, where each section takes one header position
 * followed by its inner adapter's rows. getCount, getItem, getItemViewType and getView all walk
 * the sections in the same way: they subtract each earlier section's size plus one until the
 * position falls inside a section. View types are packed so that no two inner adapters share a
 * number, and the list therefore hands a recycled view back only to the adapter that built it.
 * addSection notifies observers, but changes inside an inner adapter are not relayed by this code.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of sections: each shows a header (title, subtitle) and then the rows of its own adapter.
 * Headers are view type 0; each section's row types follow, offset past the earlier sections'.
 */
public final class WineStyleSectionAdapter extends BaseAdapter {
    public static final String TAG = WineStyleSectionAdapter.class.getSimpleName();

    public static final class Section {
        public final String title;
        public final String subtitle;
        public final Adapter adapter;

        public Section(String title, String subtitle, Adapter adapter) {
            this.title = title;
            this.subtitle = subtitle;
            this.adapter = adapter;
        }
    }

    public final Context context;
    public final ArrayList<Section> sections = new ArrayList<>();
    /** Set on each header view as its tag. */
    public String headerTag;
    public int headerLayout;

    public WineStyleSectionAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String title, String subtitle, Adapter adapter) {
        sections.add(new Section(title, subtitle, adapter));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With sections of 2 and 3 rows, the count is (1+2) + (1+3) = 7.
        int count = 0;
        for (Section section : sections) {
            count += 1 + section.adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (Section section : sections) {
            // Within a section, 0 is the header and positions 1 to size map to inner index
            // position - 1. For sections of 2 and 3 rows, position 4 fails the first section (4 >
            // 2) and becomes 4 - 3 = 1, which is inner item 0 of the second section.
            if (position == 0) {
                return section;
            }
            int size = section.adapter.getCount();
            if (position <= size) {
                return section.adapter.getItem(position - 1);
            }
            position -= size + 1;
        }
        // A position past the end gives null instead of throwing.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift whenever a section is added before a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The count starts at 1 to reserve type 0 for headers.
        int count = 1;
        for (Section section : sections) {
            count += section.adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // If the first section has 2 view types, its rows get types 1 and 2, and the second
        // section's inner type 0 becomes 3.
        int typeOffset = 1;
        for (Section section : sections) {
            if (position == 0) {
                return 0;
            }
            int size = section.adapter.getCount();
            if (position <= size) {
                return typeOffset + section.adapter.getItemViewType(position - 1);
            }
            position -= size + 1;
            typeOffset += section.adapter.getViewTypeCount();
        }
        // A position past every section gets IGNORE_ITEM_VIEW_TYPE, so the list does not recycle
        // its view.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are type 0 and so are neither clickable nor selectable.
        return getItemViewType(position) != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Section section : sections) {
            if (position == 0) {
                return headerView(section, convertView, parent);
            }
            int size = section.adapter.getCount();
            if (position <= size) {
                return section.adapter.getView(position - 1, convertView, parent);
            }
            position -= size + 1;
        }
        return null;
    }

    private View headerView(Section section, View convertView, ViewGroup parent) {
        LinearLayout header;
        TextView title;
        TextView subtitle;
        // A convert view is taken as a header only when it is a LinearLayout with exactly two
        // children. A headerLayout that already has its own children therefore ends up with more
        // than two and is inflated fresh every time.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            header = (LinearLayout) convertView;
            title = (TextView) header.getChildAt(0);
            subtitle = (TextView) header.getChildAt(1);
        } else {
            // headerLayout must name a layout whose root is a LinearLayout before the first header
            // is drawn, or the inflate or the cast fails.
            header = (LinearLayout) LayoutInflater.from(context).inflate(headerLayout, parent, false);
            title = new TextView(context);
            subtitle = new TextView(context);
            header.addView(title);
            header.addView(subtitle);
        }
        header.setTag(headerTag);
        title.setText(section.title);
        subtitle.setText(section.subtitle);
        // A null or empty subtitle is hidden, so the header does not leave a blank line under the
        // title.
        subtitle.setVisibility(section.subtitle == null || section.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        return header;
    }
}
