/*
 * Outer RecyclerView adapter whose rows each hold a nested RecyclerView listing one group of wine
 * preferences. The groups and the style-name map come from the PreferenceGroups source, and every
 * inner list is tagged with the same fixed title and PREFERENCE_LIST type.
 */
package app.market2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.market.band.PreferenceListBand;
import app.campaign2.BandSource;

import com.soltator.elbevik.R;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceGroupAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are read as List rows of preferences; null gives an empty adapter.
     */
    public ArrayList groups;
    public final BandSource listType;
    public final Context context;
    public final String title;
    public final PreferenceListBand.PreferenceGroups source;

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) has stored itemView, so this lookup sees the
         * inflated row.
         */
        public final RecyclerView recyclerView = (RecyclerView) this.itemView.findViewById(R.id.recycler_view);

        public GroupViewHolder(View view) {
            super(view);
        }
    }

    public PreferenceGroupAdapter(FragmentActivity fragmentActivity, PreferenceListBand.PreferenceGroups preferenceGroups) {
        this.title = "Preference list";
        BandSource bandSource = BandSource.PREFERENCE_LIST;
        this.listType = bandSource;
        this.context = fragmentActivity;
        this.source = preferenceGroups;
        this.groups = preferenceGroups.groups;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.groups;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        List list = (List) this.groups.get(position);
        // A new inner adapter is made on every bind, so a recycled row never shows the previous
        // group.
        groupViewHolder.recyclerView.setAdapter(new PreferenceListAdapter(this.context, list, this.source.styleNames, this.title, this.listType));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; the RecyclerView adds the row itself.
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preference_list_group, viewGroup, false));
    }
}
