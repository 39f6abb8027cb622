/*
 * Shows a wine club's three preference rows (style, region and grape). Each row is filled from
 * itemsByType when an item of that type exists, or with a no-preference placeholder otherwise.
 * Rows with an item use MultiClickListener with code 25. Placeholder rows use RowClickListener
 * case 0, which opens the preference search for the tapped type and logs an event with clubId and
 * pageName. The list stays empty until loading is set or an item is stored.
 */
package app.market2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.listeners2.MultiClickListener;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;

import java.util.HashMap;

public final class WinePreferenceAdapter extends RecyclerView.Adapter<WinePreferenceAdapter.WinePreferenceViewHolder> {
    public static final int DEFAULT_TYPE = 0;

    public Activity activity;
    public final long clubId;
    /**
     * While true, the three rows show even before any item arrives.
     */
    public boolean loading;
    /**
     * Keyed by type; a missing key makes that row a placeholder.
     */
    public final HashMap<ObjectTypeId, WinePreferenceItem> itemsByType = new HashMap<>();
    public ProfileTabsAdapter.TabType callback;
    /**
     * Page label sent with the set-preferences event.
     */
    public String pageName = "FAQ - What\u2019s my taste profile";

    public static final class WinePreferenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView moreView;
        public final TextView nameView;

        public WinePreferenceViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.moreView = (TextView) view.findViewById(R.id.more);
        }
    }

    public WinePreferenceAdapter(FragmentActivity fragmentActivity, long j, ProfileTabsAdapter.TabType tabType) {
        this.activity = fragmentActivity;
        this.clubId = j;
        this.callback = tabType;
    }

    /**
     * i is the row position: 1 is region, 2 is grape, and any other value is style. z picks the
     * add wording over the set wording.
     */
    public static int getPreferenceTitle(int i, boolean z) {
        if (i == 1) {
            return z ? R.string.wine_club_add_region_preference : R.string.wine_club_set_region_preference;
        } else if (i != 2) {
            return z ? R.string.wine_club_add_style_preference : R.string.wine_club_set_style_preference;
        } else {
            return z ? R.string.wine_club_add_grape_preference : R.string.wine_club_set_grape_preference;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final WinePreferenceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WinePreferenceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wine_preference, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(WinePreferenceViewHolder winePreferenceViewHolder, int i) {
        ObjectTypeId objectTypeId;
        ObjectTypeId objectTypeId2;
        // Position 0 is style, 1 is region and 2 is grape; the same mapping is repeated below for
        // the icon and the placeholder text.
        WinePreferenceItem winePreferenceItem = this.itemsByType.get(i != 1 ? i != 2 ? ObjectTypeId.STYLE : ObjectTypeId.GRAPE : ObjectTypeId.REGION);
        TextView textView = winePreferenceViewHolder.nameView;
        if (i != 1) {
            if (i != 2) {
                objectTypeId2 = ObjectTypeId.STYLE;
            } else {
                objectTypeId2 = ObjectTypeId.GRAPE;
            }
        } else {
            objectTypeId2 = ObjectTypeId.REGION;
        }
        // Style keeps the category icon; region and grape get their own icons.
        int i2 = R.drawable.ic_category_fill_20;
        switch (objectTypeId2) {
            case REGION:
                i2 = R.drawable.ic_location_fill_20;
                break;
            case GRAPE:
                i2 = R.drawable.ic_grape_fill_20;
                break;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(i2, 0, 0, 0);
        if (winePreferenceItem != null) {
            winePreferenceViewHolder.nameView.setText(winePreferenceItem.title);
            winePreferenceViewHolder.nameView.setTextColor(ContextCompat.getColor(this.activity, R.color.smoke));
            // An empty subtitle falls back to the add or set prompt chosen by addMode.
            if (TextUtils.isEmpty(winePreferenceItem.subtitle)) {
                winePreferenceViewHolder.moreView.setText(getPreferenceTitle(i, winePreferenceItem.addMode));
            } else {
                winePreferenceViewHolder.moreView.setText(winePreferenceItem.subtitle);
            }
            winePreferenceViewHolder.itemView.setOnClickListener(new MultiClickListener(25, this, winePreferenceViewHolder));
            return;
        }
        if (i != 1) {
            if (i != 2) {
                objectTypeId = ObjectTypeId.STYLE;
            } else {
                objectTypeId = ObjectTypeId.GRAPE;
            }
        } else {
            objectTypeId = ObjectTypeId.REGION;
        }
        int i3 = R.string.wine_club_no_style_preference;
        switch (objectTypeId) {
            case STYLE:
            default:
                i3 = R.string.wine_club_no_style_preference;
                break;
            case REGION:
                i3 = R.string.wine_club_no_region_preference;
                break;
            case GRAPE:
                i3 = R.string.wine_club_no_grape_preference;
                break;
        }
        winePreferenceViewHolder.nameView.setText(i3);
        // Placeholder rows use the smoke_backdrop color instead of the smoke color used for rows
        // that have an item.
        winePreferenceViewHolder.nameView.setTextColor(ContextCompat.getColor(this.activity, R.color.smoke_backdrop));
        winePreferenceViewHolder.moreView.setText(getPreferenceTitle(i, false));
        // Only placeholder rows get this listener, which opens the search for the row's type.
        winePreferenceViewHolder.itemView.setOnClickListener(new RowClickListener(0, this, winePreferenceViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Always three rows or none; the count does not depend on how many types have items.
        return (this.loading || !this.itemsByType.isEmpty()) ? 3 : 0;
    }

    public static final class WinePreferenceItem {
        /**
         * Chooses the add wording over the set wording when subtitle is empty.
         */
        public boolean addMode;
        public String subtitle;
        public String title;
        public ObjectTypeId type;

        public WinePreferenceItem(String str, boolean z, String str2, ObjectTypeId objectTypeId) {
            this.title = str;
            this.addMode = z;
            this.subtitle = str2;
            this.type = objectTypeId;
        }
    }
}
