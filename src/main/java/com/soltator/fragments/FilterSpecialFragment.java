/*
 * Builds the special filter screen: a switch for WSA winners with a row of year chips, and a
 * switch for natural wines. updateViews copies the current WineExplorerSearch from callbacks into
 * the switches, the year adapter and the chip row's visibility, with the switch listeners detached
 * while it does so. Choosing a year goes through WsaYearAdapter.setSelectedYear. That method
 * redraws the old and new chips, stores the year in the search and posts an ExploreSearchFilters
 * event on the default EventBus.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.views.databinding.DividerBinding;

import app.shopping.NaturalFilterListener;

import java.util.Arrays;
import java.util.List;

import app.campaign2.ExploreHelper;

import databinding.FragmentFilterSpecialBinding;

import filters.FilterCategory;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;

import app.ui.listeners.CheckedChangeListener;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * The filter fragment for special/flags like WSA, Natural, etc.
 */

public class FilterSpecialFragment extends FilterTypeFragment {

    /**
     * Adapter position of the all-winners chip, also used when no year is selected.
     */
    public static final int DEFAULT_YEAR_INDEX = 0;
    public WsaYearAdapter wsaYearAdapter;
    public FragmentFilterSpecialBinding binding;

    /**
     * Re-syncs the whole screen from the current search, not only the adapter.
     */
    @Override
    public final void refreshAdapter() {
        updateViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_special, container, false);
        // i holds the id of the view looked up last, so the exception names the missing view.
        // Several views are looked up only to confirm they exist and are not kept in the binding.
        int i = R.id.divider;
        View viewDivider = ViewBindings.findChildViewById(rootView, i);
        if (viewDivider != null) {
            DividerBinding.bind(viewDivider);
            i = R.id.natural_image;
            ImageView naturalImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (naturalImage != null) {
                i = R.id.natural_switch;
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                if (switchCompat != null) {
                    i = R.id.natural_wines;
                    TextView naturalWines = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (naturalWines != null) {
                        i = R.id.wsa_barrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                        if (barrier != null) {
                            i = R.id.wsa_image;
                            ImageView wsaImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (wsaImage != null) {
                                i = R.id.wsa_recycler_view;
                                RecyclerView wsaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                if (wsaRecyclerView != null) {
                                    i = R.id.wsa_switch;
                                    SwitchCompat wsaSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, i);
                                    if (wsaSwitch != null) {
                                        i = R.id.wsa_winner;
                                        TextView wsaWinner = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (wsaWinner != null) {
                                            ConstraintLayout layout = (ConstraintLayout) rootView;
                                            // Only the natural switch, the year list and the WSA
                                            // switch are kept; updateViews works on just these
                                            // three.
                                            this.binding = new FragmentFilterSpecialBinding(layout, switchCompat, wsaRecyclerView, wsaSwitch);

                                            wsaYearAdapter = new WsaYearAdapter();
                                            // Needs binding and wsaYearAdapter, both set just
                                            // above.
                                            updateViews();

                                            filterType = FilterCategory.SPECIAL;
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * binding is cleared with the view, so updateViews and refreshAdapter must only run between
     * onCreateView and onDestroyView.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final void updateViews() {
        // Listeners are removed first so that setChecked below does not fire them for values that
        // come from the search itself; they are attached again at the end.
        binding.wsaSwitch.setOnCheckedChangeListener(null);
        binding.naturalSwitch.setOnCheckedChangeListener(null);
        // Without callbacks, the switches keep their current state and only the adapter and
        // listeners are set.
        if (callbacks != null) {
            // Passing the stored year into setSelectedYear also writes it back to the search and
            // posts an event whenever it differs from the adapter's current year.
            wsaYearAdapter.setSelectedYear(callbacks.getWineExplorerSearch().getWsa_year());
            binding.wsaSwitch.setChecked(Boolean.TRUE.equals(callbacks.getWineExplorerSearch().getWsa()));
            binding.naturalSwitch.setChecked(Boolean.TRUE.equals(callbacks.getWineExplorerSearch().getNatural()));
            // The year chips are visible only while the WSA filter is on; a null flag counts as
            // off.
            binding.wsaRecyclerView.setVisibility(Boolean.TRUE.equals(callbacks.getWineExplorerSearch().getWsa()) ? View.VISIBLE : View.GONE);
        }
        binding.wsaRecyclerView.setAdapter(wsaYearAdapter);
        binding.wsaSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        binding.naturalSwitch.setOnCheckedChangeListener(new NaturalFilterListener(this));
    }

    /**
     * Holds a chip's background view and its label.
     */
    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        public final View container;

        public final TextView title;

        public ChipViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            title = (TextView) itemView.findViewById(com.facebook.R.id.title);
        }
    }

    /**
     * Five fixed years plus a leading all-winners chip, so positions run from 0 to 5.
     */
    public final class WsaYearAdapter extends RecyclerView.Adapter<ChipViewHolder> {

        public final List<Integer> years = Arrays.asList(
                2020,
                2019,
                2018,
                2017,
                2016
        );

        public Integer selectedYear;

        public final int getSelectedYearPosition() {
            // Example: 2018 sits at index 2, giving position 3. A year missing from the list gives
            // indexOf -1 and so position 0, the same as no selection.
            return selectedYear == null ? DEFAULT_YEAR_INDEX : 1 + years.indexOf(selectedYear);
        }

        @Override
        public final ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ChipViewHolder chipViewHolder = new ChipViewHolder(android.support.v4.media.d_2.h(parent, R.layout.item_wsa_year, parent, false));
            chipViewHolder.itemView.setOnClickListener(new com.stripe.android.view.a_2(23, this, chipViewHolder));
            return chipViewHolder;
        }

        @Override
        public final void onBindViewHolder(ChipViewHolder holder, int position) {
            // Position 0 is the all-winners chip; every other position is shifted down by one to
            // index into years.
            if (position == DEFAULT_YEAR_INDEX) {
                holder.title.setText(R.string.all_winners);
            } else {
                holder.title.setText(String.valueOf(years.get(position - 1)));
            }
            // The selected chip gets the bright text colour and the selected background, and every
            // other chip gets the plain ones, so rebinding a chip also clears an old selection.
            final int selectedYearPosition = getSelectedYearPosition();
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), position == selectedYearPosition ? R.color.glass_bright : R.color.smoke));
            holder.container.setBackgroundResource(position == selectedYearPosition ? R.drawable.filter_chip_selected_background : R.drawable.filter_chip_background);
        }

        @Override public final int getItemCount() {
            // One more than the number of years, for the all-winners chip.
            return years.size() + 1;
        }

        public final void setSelectedYear(Integer selectedYear) {
            // True for null to a year, a year to null, or one year to a different one; two nulls
            // or equal years leave everything untouched.
            if (selectedYear == null && this.selectedYear != null || selectedYear != null && this.selectedYear == null || (selectedYear != null && !selectedYear.equals(this.selectedYear))) {
                // The old position must be read before the field changes, so that both the old and
                // the new chip are redrawn.
                int previousSelectedYearPosition = getSelectedYearPosition();
                this.selectedYear = selectedYear;
                notifyItemChanged(previousSelectedYearPosition);
                notifyItemChanged(getSelectedYearPosition());

                // Requires callbacks to be set, since the search it returns is changed and posted.
                final WineExplorerSearch wineExplorerSearch = callbacks.getWineExplorerSearch();
                wineExplorerSearch.setWsa_year(selectedYear);
                EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(wineExplorerSearch));
            }
        }
    }
}
