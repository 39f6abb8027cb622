/*
 * Fetches the user's wine preference profile, saves it, and splits its interested preferences into
 * pages of three for a horizontally snapping list. handleError calls the service synchronously,
 * shuffles the preferences, resolves each style, grape or region one to a name from the local
 * database and passes a PreferenceGroups object to the callback. A failed request or a result with
 * no usable preference ends in onError. onBindViewHolder hands the loaded groups to a new
 * PreferenceGroupAdapter.
 */
package app.market.band;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.callback.LoadCallback;
import app.campaign2.PreferenceSaver;
import app.database.DatabaseHelper;
import app.market.bands.BaseBandAdapter;
import app.market2.PreferenceGroupAdapter;
import app.net.interceptors.SessionManager;
import app.market.context.BandContext;
import app.campaign2.BandSource;
import androidx.core.content.ContextCompat;
import retrofit2.Response;

public final class PreferenceListBand extends BaseBandAdapter {
	public final FragmentActivity activity;

	public PreferenceListBand(BandContext BandContext, FragmentActivity Activity) {
		super(BandContext);
		activity = Activity;
	}

	@Override
	public final BandSource getBandTrackingType() {
		return BandSource.PREFERENCE_LIST;
	}

	@Override
	public final synchronized void handleError(LoadCallback LoadCallback) throws IOException {
		Response<WinePreferenceProfileBackend> response = null;
		try {
			// A network IOException is swallowed and leaves response null, so the band reports
			// onError instead of throwing.
			response = SessionManager.getInstance().getService().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
		} catch (IOException ignored) {
		}

		if(response != null && response.isSuccessful()) {
			WinePreferenceProfileBackend profile = response.body();
			// The profile is saved before its contents are checked, so it is stored even when the
			// band ends up not showing.
			PreferenceSaver.saveWinePreferenceProfile(CoreApplication.getUserId(), profile);

			if(profile.interested != null && !profile.interested.isEmpty()) {
				// Shuffling reorders the profile's own list in place, so the pages differ from
				// load to load.
				Collections.shuffle(profile.interested);

				PreferenceGroups groups = new PreferenceGroups();
				groups.groups = new ArrayList<List<UserWinePreferenceBackend>>();
				groups.styleNames = new HashMap<>();

				// counts only the preferences that were kept, so each group holds three of them
				int count = 0;
				for(int i = 0; i < profile.interested.size(); i++) {
					UserWinePreferenceBackend preference = profile.interested.get(i);
					String name = "";

					// Preferences of any other type are skipped entirely: they get no name, no
					// slot in a group, and do not advance count.
					if(ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
						WineStyle loaded = DatabaseHelper.getWineStyleDao2().load(preference.objectId);
						// A style missing from the local database gets an empty name but is still
						// kept in a group; the same holds for grapes and regions below.
						name = loaded == null ? "" : loaded.getName();
					} else if(ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
						Grape loaded = DatabaseHelper.getGrapeDao2().load(preference.objectId);
						name = loaded == null ? "" : loaded.getName();
					} else if(ObjectTypeId.REGION.equals(preference.objectTypeId)) {
						Region loaded = DatabaseHelper.getRegionDao2().load(preference.objectId);
						name = loaded == null ? "" : loaded.getName();
					} else {
						continue;
					}

					// Names are keyed by object id, so a repeated id keeps the name stored last.
					groups.styleNames.put(preference.objectId, name);

					// A new group starts every third kept preference; with seven kept, count runs
					// 0 to 6, groups open at 0, 3 and 6, and their sizes are 3, 3 and 1.
					if(count % 3 == 0) {
						groups.groups.add(new ArrayList<UserWinePreferenceBackend>());
					}

					groups.groups.get(groups.groups.size() - 1).add(preference);
					count++;
				}

				// When every preference was of another type no group exists, and control falls
				// through to onError.
				if(!groups.groups.isEmpty()) {
					LoadCallback.onLoaded(groups);
					return;
				}
			}
		}

		LoadCallback.onError();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PreferenceHeaderHolder handler = (PreferenceHeaderHolder)holder;
		PreferenceGroups groups = (PreferenceGroups)getItemAt(position);
		// A new adapter is created on every bind from the groups stored as this band's item.
		handler.recyclerView.setAdapter(new PreferenceGroupAdapter(activity, groups));

		trackBandShown(safeGetCount());
	}

	@Override
	public final String getBandType() {
		return "Preference list";
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		PreferenceHeaderHolder preferenceHeaderHolder = new PreferenceHeaderHolder(inflateBandView(parent, R.layout.preference_list_binder));
		preferenceHeaderHolder.header.setText(R.string.find_your_new_favorite_wine);
		preferenceHeaderHolder.header.setTextColor(ContextCompat.getColor(activity, R.color.glass_bright_247));
		return preferenceHeaderHolder;
	}

	/***********************************************************************************************
	 * VIEW HOLDERS
	 **********************************************************************************************/

	public final class PreferenceHeaderHolder extends RecyclerView.ViewHolder {
		public final TextView header;
		public final RecyclerView recyclerView;

		public PreferenceHeaderHolder(View itemView) {
			super(itemView);
			header = itemView.findViewById(R.id.header);
			recyclerView = itemView.findViewById(R.id.recycler_view);
			// The snap helper is attached once per holder; attaching a second one to the same
			// RecyclerView makes attachToRecyclerView throw IllegalStateException.
			new PagerSnapHelper().attachToRecyclerView(recyclerView);
		}
	}

	/***********************************************************************************************
	 * CLASSES
	 **********************************************************************************************/

	public final class PreferenceGroups {
		/**
		 * Each inner list holds one to three preferences, and styleNames maps each kept object id
		 * to its name, which may be empty.
		 */
		public ArrayList<List<UserWinePreferenceBackend>> groups;
		public HashMap styleNames;
	}
}
