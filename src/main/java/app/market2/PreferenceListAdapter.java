/*
 * RecyclerView adapter that lists a user's wine preferences, each row with a title and a short
 * reason line. The title comes from a map keyed by the preference's object id, and the subtitle
 * string is picked from the preference's typeOf, source and object type. Each row gets a click
 * listener built from this adapter and its preference, and every row but the last shows a divider.
 */
package app.market2;
import dagger.hilt.EntryPoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.PrefsHelper;
import app.campaign2.BandSource;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import di.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreferenceListAdapter extends RecyclerView.Adapter {
    public final List<UserWinePreferenceBackend> backends;
    public final Context context;
    public final String listTitle;
    public final BandSource listType;
    /**
     * Fetched through a Hilt entry point on the application context when the adapter is created.
     */
    public PrefsHelper repository;
    /**
     * Object id to display name; ids missing from the map show an empty title.
     */
    public final Map<Long, String> titles;

    public final class PreferenceItemViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView subTitleText;
        public final TextView titleText;

        public PreferenceItemViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.item_title);
            this.subTitleText = (TextView) view.findViewById(R.id.item_sub_title);
            this.divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * The list and map are kept as given; titles must not be null because onBindViewHolder queries
     * it for every row.
     */
    public PreferenceListAdapter(Context context, List<UserWinePreferenceBackend> list, HashMap<Long, String> map, String title, BandSource bandSource) {
        this.context = context;
        this.backends = list;
        this.titles = map;
        this.listTitle = title;
        this.listType = bandSource;
        this.repository = EntryPoints.get(context.getApplicationContext(), AppComponent.class).prefsHelper();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<UserWinePreferenceBackend> list = this.backends;
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreferenceItemViewHolder preferenceItemViewHolder = (PreferenceItemViewHolder) viewHolder;
        UserWinePreferenceBackend userWinePreferenceBackend = this.backends.get(position);
        preferenceItemViewHolder.titleText.setText(this.titles.containsKey(Long.valueOf(userWinePreferenceBackend.objectId)) ? this.titles.get(Long.valueOf(userWinePreferenceBackend.objectId)) : "");
        // Cleared first because holders are recycled; when no branch below matches, the subtitle
        // stays empty.
        preferenceItemViewHolder.subTitleText.setText("");
        // Declared preferences win over any source: a DECLARED entry from RATINGS still shows
        // based_on_your_input. Comparisons call equals on the constant, so a null field falls
        // through.
        if (TypeOf.DECLARED.equals(userWinePreferenceBackend.typeOf)) {
            preferenceItemViewHolder.subTitleText.setText(R.string.based_on_your_input);
        } else if (Source.RATINGS.equals(userWinePreferenceBackend.source)) {
            // A ratings entry whose object type is none of style, grape or region gets no
            // subtitle.
            if (ObjectTypeId.STYLE.equals(userWinePreferenceBackend.objectTypeId)) {
                preferenceItemViewHolder.subTitleText.setText(R.string.you_usually_like_this_style);
            } else if (ObjectTypeId.GRAPE.equals(userWinePreferenceBackend.objectTypeId)) {
                preferenceItemViewHolder.subTitleText.setText(R.string.you_usually_like_this_grape);
            } else if (ObjectTypeId.REGION.equals(userWinePreferenceBackend.objectTypeId)) {
                preferenceItemViewHolder.subTitleText.setText(R.string.you_usually_like_this_region);
            }
        } else if (Source.SCANS.equals(userWinePreferenceBackend.source)) {
            preferenceItemViewHolder.subTitleText.setText(R.string.from_your_scans);
        } else if (Source.LOOKUPS.equals(userWinePreferenceBackend.source)) {
            preferenceItemViewHolder.subTitleText.setText(R.string.from_your_searches);
        }
        // A new listener is attached on each bind, replacing the one from the holder's previous
        // item.
        preferenceItemViewHolder.itemView.setOnClickListener(new com.stripe.android.view.g_2(23, this, userWinePreferenceBackend));
        // The last item has no divider below it
        preferenceItemViewHolder.divider.setVisibility(position == getItemCount() - 1 ? 4 : 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PreferenceItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preference_list_item, viewGroup, false));
    }
}
