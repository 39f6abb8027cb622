/*
 * Taste filter page of a wine search: for a single selected wine type it fetches a taste-structure
 * distribution matching the current filters and shows one graph with a two-thumb range slider per
 * taste dimension. State is shared through the inherited callbacks, whose WineExplorerSearch
 * supplies the filters and the stored slider ranges. updateEmptyState picks the message from how
 * many types are selected, loadDistribution fills DimensionAdapter from the response, and the
 * result count text follows FilterCountChangedEvent. The load reruns each time the page becomes
 * visible.
 */
package com.soltator.fragments;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.models.PairF;
import com.soltator.restmanager.jsonModels.DistributionStructure;
import com.soltator.views.StructureGraphMultiSlider;
import com.soltator.SingleClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.campaign2.ExploreHelper;

import events.FilterCountChangedEvent;

import filters.FilterCategory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.interceptors.SessionManager;

import soltator.web.app.R;
public class TasteFragment extends FilterTypeFragment
{
	public static final int NO_POSITION = 0;
	public ContentLoadingProgressBar loadingBar;
	public TextView emptyMessage;
	public TextView goToTypesLink;
	public TextView resultCount;
	public RecyclerView dimensionsList;
	public DimensionAdapter dimensionAdapter;
	public boolean skipNextUpdate;

	public void loadDistribution()
	{
		// The request needs exactly one wine type; with none or several, nothing loads and the
		// message from updateEmptyState stands.
		if (callbacks.getWineExplorerSearch().getWine_types() == null || callbacks.getWineExplorerSearch()
				.getWine_types().size() != 1) {
			return;
		}

		loadingBar.show();

		WineExplorerSearch wineExplorerSearch = callbacks.getWineExplorerSearch();

		ArrayList<Integer> wineTypeIds = new ArrayList<>();

		for (WineType wineType : wineExplorerSearch.getWine_types()) {
			wineTypeIds.add(wineType.number());
		}

		// Without arguments the merchant id stays 0, and any id not above 0 sends a null merchant
		// list instead of a one-element list.
		long merchantId = 0;

		if (getArguments() != null) {
			merchantId = getArguments().getLong("merchant_id");
		}

		Call<DistributionStructure> call;
		// The best-picks variant also sends price availability types from ExploreHelper where the
		// other endpoint gets nulls; every other filter is passed the same way.
		if (bestPicksSorting) {
			call = android.support.v4.media.c_2.e().getDistributionStructureV910(
					merchantId > 0 ? Collections.singletonList(merchantId) : null,
					wineExplorerSearch.getWine_style_ids(), wineTypeIds, wineExplorerSearch.getCountry_codes(),
					wineExplorerSearch.getGrape_ids(), wineExplorerSearch.getFood_pairing_ids(),
					wineExplorerSearch.getRegion_ids(), null, null, wineExplorerSearch.getWine_years(),
					wineExplorerSearch.getPrice_range_minimum(), wineExplorerSearch.getPrice_range_maximum(),
					ExploreHelper.getPriceAvailabilityTypes(null), wineExplorerSearch.getCurrency(), null,
					wineExplorerSearch.getBottle_size_ids());
		}
		else {
			call = android.support.v4.media.c_2.e().getDistributionStructure(
					merchantId > 0 ? Collections.singletonList(merchantId) : null,
					wineExplorerSearch.getWine_style_ids(), wineTypeIds, wineExplorerSearch.getCountry_codes(),
					wineExplorerSearch.getGrape_ids(), wineExplorerSearch.getFood_pairing_ids(),
					wineExplorerSearch.getRegion_ids(), null, null, wineExplorerSearch.getWine_years(),
					wineExplorerSearch.getPrice_range_minimum(), wineExplorerSearch.getPrice_range_maximum(), null,
					null, wineExplorerSearch.getCurrency(), null, wineExplorerSearch.getBottle_size_ids());
		}
		call.enqueue(new Callback<DistributionStructure>()
		{
			@Override public void onResponse(Call<DistributionStructure> call, Response<DistributionStructure> response)
			{
				loadingBar.hide();
				// An unsuccessful response only hides the progress bar and leaves the list and the
				// message as they were.
				if (response.isSuccessful()) {
					dimensionsList.setVisibility(View.VISIBLE);
					DistributionStructure.Structure structure = response.body().structure;
					dimensionAdapter.setData(structure);

					if (dimensionAdapter.getItemCount() == 0) {
						emptyMessage.setVisibility(View.VISIBLE);
					}
					else {
						emptyMessage.setVisibility(View.GONE);
						showResultCount(callbacks.getFilterCount());
					}
				}
			}

			@Override public void onFailure(Call<DistributionStructure> call, Throwable t)
			{
				loadingBar.hide();
				// On failure the message appears only if no earlier load filled the adapter, so a
				// previous graph stays visible.
				emptyMessage.setVisibility(dimensionAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override public void refreshAdapter()
	{
		// The flag makes the next showResultCount call return once without showing anything, and
		// updateEmptyState hides the count in the meantime.
		skipNextUpdate = true;
		updateEmptyState();
	}

	public void showResultCount(int count)
	{
		// Returns when the view was never created or the fragment is detached, because getString
		// below needs a context.
		if (resultCount == null || getContext() == null) {
			return;
		}

		if (skipNextUpdate) {
			skipNextUpdate = false;
			return;
		}

		resultCount.setVisibility(View.VISIBLE);

		if (callbacks.getWineExplorerSearch().getWine_types() != null && !callbacks.getWineExplorerSearch()
				.getWine_types().isEmpty()) {
			WineType type = callbacks.getWineExplorerSearch().getWine_types().get(0);
			// The count is formatted for the session locale, so 12345 becomes "12,345" in an
			// English locale. Only the first selected type names the result.
			String formattedCount = NumberFormat.getNumberInstance(SessionManager.getLocale()).format(count);
			int wineTypeName;
			switch (type) {
				case RED:
					wineTypeName = com.soltator.database.R.string.localized_red;
					break;
				case WHITE:
					wineTypeName = com.soltator.database.R.string.localized_white;
					break;
				case SPARKLING:
					wineTypeName = com.soltator.database.R.string.localized_sparkling;
					break;
				case ROSE:
					wineTypeName = com.soltator.database.R.string.localized_rose;
					break;
				case DESSERT:
					wineTypeName = com.soltator.database.R.string.localized_dessert;
					break;
				case FORTIFIED:
					wineTypeName = com.soltator.database.R.string.localized_fortified;
					break;
				// Any other WineType value is shown as unknown.
				default:
					wineTypeName = com.soltator.database.R.string.localized_unknown;
					break;
			}
			resultCount.setText(getString(R.string.result_count, formattedCount, getString(wineTypeName)));
		}
	}

	public void updateEmptyState()
	{
		// The count stays hidden until the next showResultCount call.
		resultCount.setVisibility(View.GONE);

		List<WineType> wineTypes = callbacks != null ? callbacks.getWineExplorerSearch().getWine_types() : null;

		// Examples: [] shows the subjective-taste prompt with the link to types, and [RED, WHITE]
		// shows the single-type hint. Null or [RED] keeps the list visible with a
		// try-other-filters text whose visibility is left to loadDistribution.
		if (wineTypes != null && wineTypes.isEmpty()) {
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText(R.string.taste_is_subjective);
			goToTypesLink.setVisibility(View.VISIBLE);
			dimensionsList.setVisibility(View.GONE);
		}
		else if (wineTypes != null && wineTypes.size() > 1) {
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText(R.string.you_can_only_refine_your_specific_taste);
			goToTypesLink.setVisibility(View.VISIBLE);
			dimensionsList.setVisibility(View.GONE);
		}
		else {
			emptyMessage.setText(R.string.try_changing_the_filters);
			goToTypesLink.setVisibility(View.GONE);
			dimensionsList.setVisibility(View.VISIBLE);
		}
	}

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_taste, container, false);

		dimensionsList = (RecyclerView) layout.findViewById(R.id.taste_dimensions);
		loadingBar = (ContentLoadingProgressBar) layout.findViewById(R.id.loading);
		emptyMessage = (TextView) layout.findViewById(com.facebook.R.id.message);
		goToTypesLink = (TextView) layout.findViewById(R.id.go_to_types);
		resultCount = (TextView) layout.findViewById(R.id.result_count);
		// The views must be found before updateEmptyState runs, and bestPicksSorting must be read
		// before loadDistribution picks its endpoint.
		filterType = FilterCategory.TASTE;

		if (getArguments() != null) {
			bestPicksSorting = getArguments().getBoolean("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", false);
		}

		updateEmptyState();

		if (callbacks != null) {
			// enqueue delivers its callback later, so the adapter created below already exists
			// when the response fills it.
			loadDistribution();

		}

		goToTypesLink.setOnClickListener(new SingleClickListener()
		{
			@Override public void onSingleClick(View v)
			{
				callbacks.applyFilters();
			}
		});

		dimensionAdapter = new DimensionAdapter();
		dimensionsList.setAdapter(dimensionAdapter);

		return layout;
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FilterCountChangedEvent filterCountChangedEvent)
	{
		showResultCount(filterCountChangedEvent.count);
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// A non-null list means onCreateView has run and the views exist; each time the page
		// becomes visible, the empty state and the distribution are refreshed.
		if (isVisibleToUser && dimensionsList != null) {
			updateEmptyState();
			loadDistribution();
		}
	}

	/**
	 * Pairs a taste dimension with the distribution map from the response that its graph draws.
	 */
	public static final class DimensionEntry
	{
		public final StructureDimension dimension;
		public Map<Float, Integer> values;

		public DimensionEntry(StructureDimension dimension, Map<Float, Integer> values)
		{
			this.dimension = dimension;
			this.values = values;
		}
	}

	public static final class DimensionViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView legend1;
		public final TextView legend2;
		public final StructureGraphMultiSlider graph;

		public DimensionViewHolder(View itemView)
		{
			super(itemView);
			legend1 = (TextView) itemView.findViewById(R.id.legend1);
			legend2 = (TextView) itemView.findViewById(R.id.legend2);
			graph = (StructureGraphMultiSlider) itemView.findViewById(R.id.structure_graph);
		}
	}

	/**
	 * Builds its rows from the latest response and the selected wine types, and binds each row's
	 * slider to the range stored in the search.
	 */
	public final class DimensionAdapter extends RecyclerView.Adapter<DimensionViewHolder>
	{
		public ArrayList<DimensionEntry> items = new ArrayList<>();

		void setData(DistributionStructure.Structure structure)
		{
			// Each call replaces all rows, so entries left over from an earlier type never remain.
			items.clear();

			List<WineType> wineTypes = callbacks.getWineExplorerSearch().getWine_types();
			items.add(new DimensionEntry(StructureDimension.INTENSITY, structure.intensity));
			// Rows keep a fixed order and depend on the types: RED gives intensity, tannin,
			// sweetness and acidity; WHITE gives intensity, sweetness and acidity; SPARKLING gives
			// intensity, acidity and fizziness; ROSE gives only intensity and acidity.
			if (!Collections.disjoint(wineTypes, Collections.singletonList(WineType.RED))) {
				items.add(new DimensionEntry(StructureDimension.TANNIN, structure.tannin));
			}
			if (!Collections.disjoint(wineTypes, Arrays.asList(WineType.RED, WineType.WHITE))) {
				items.add(new DimensionEntry(StructureDimension.SWEETNESS, structure.sweetness));
			}
			items.add(new DimensionEntry(StructureDimension.ACIDITY, structure.acidity));
			if (!Collections.disjoint(wineTypes, Collections.singletonList(WineType.SPARKLING))) {
				items.add(new DimensionEntry(StructureDimension.FIZZINESS, structure.fizziness));
			}

			notifyDataSetChanged();
		}

		@Override public DimensionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = android.support.v4.media.d_2.h(parent, R.layout.item_taste_distribution, parent, false);
			return new DimensionViewHolder(itemView);
		}

		@Override public void onBindViewHolder(DimensionViewHolder holder, int position)
		{
			DimensionEntry entry = items.get(position);

			holder.graph.setGraphData(entry.values);
			holder.legend1.setText(entry.dimension.getStringResourceId1());
			holder.legend2.setText(entry.dimension.getStringResourceId2());

			WineExplorerSearch search = callbacks.getWineExplorerSearch();
			PairF selectedPair = null;
			switch (entry.dimension) {
				case ACIDITY:
					selectedPair = search.getAcidity();
					break;
				case FIZZINESS:
					selectedPair = search.getFizziness();
					break;
				case SWEETNESS:
					selectedPair = search.getSweetness();
					break;
				case TANNIN:
					selectedPair = search.getTannin();
					break;
				case INTENSITY:
					selectedPair = search.getIntensity();
					break;
			}

			// When the search stores no range for this dimension, a range of 1 to 5 is used before
			// conversion.
			if (selectedPair == null) {
				selectedPair = PairF.create(1, 5);
			}

			// Remove the listener while the thumbs are positioned.
			holder.graph.setOnThumbValueChangeListener(null);
			// Set selected range for thumbs.
			holder.graph.getThumb(0).setValue(StructureGraphMultiSlider.inverseNormalizeValue(selectedPair.first));
			// Stored values are converted with inverseNormalizeValue before they reach the thumbs.
			holder.graph.getThumb(1).setValue(StructureGraphMultiSlider.inverseNormalizeValue(selectedPair.second));
			// Listen for thumb changes.
			holder.graph.setOnThumbValueChangeListener(new TasteSliderListener(entry, search));
		}

		/**
		 * The item count also drives the empty-message decisions in loadDistribution.
		 */
		@Override public int getItemCount()
		{
			return items.size();
		}

	}
}
