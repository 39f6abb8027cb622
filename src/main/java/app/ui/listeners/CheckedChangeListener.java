/*
 * Reacts to a toggle on one of several screens. The new checked state drives what that screen
 * shows and, for the explorer filter, the search posted on EventBus. Each call reads the mode
 * fixed at construction and works only on the object paired with it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.soltator.activities.AddPriceActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;

import app.campaign2.ExploreHelper;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

/*Handles check changes for several screens, chosen by mode. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast again on every callback; the constructor does not check the type, so a mismatch only
     * shows up on the first toggle. A null obj passes every cast.
     */
    public final Object obj;
    public final int mode;

    /**
     * obj must match mode: a Chip for 0, AddPriceActivity for 1, FilterSpecialFragment for 2, and
     * SoltatorLogoGameFragment for anything else. Otherwise the cast throws ClassCastException.
     */
    public CheckedChangeListener(Object obj, int mode) {
        this.mode = mode;
        this.obj = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        switch (mode) {
            case 0: {
                // The chip hands its own check changes to its listeners (material's internal
                // forwarding); nothing is left to do for it here.
                Chip chip = (Chip) this.obj;
                // Only the cast runs in this branch, so a wrong obj type still throws
                // ClassCastException even though nothing else happens.
                break;
            }
            case 1: {
                AddPriceActivity addPriceActivity = (AddPriceActivity)this.obj;
                int i = AddPriceActivity.DEFAULT_DIALOG_ID;
                // Save is enabled whichever way the switch moves.
                addPriceActivity.setSaveEnabled(true);
                // The expiration row and its divider are shown together when checked and removed
                // from layout together when unchecked.
                if (check) {
                    addPriceActivity.binding.rlForExpiration.setVisibility(View.VISIBLE);
                    addPriceActivity.binding.divider5.setVisibility(View.VISIBLE);
                } else {
                    addPriceActivity.binding.rlForExpiration.setVisibility(View.GONE);
                    addPriceActivity.binding.divider5.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                FilterSpecialFragment filterSpecialFragment = (FilterSpecialFragment)this.obj;
                int i = FilterSpecialFragment.DEFAULT_YEAR_INDEX;
                // The shared search object is changed in place. The WSA flag follows the switch,
                // and the year is cleared either way, so turning WSA back on starts with no year
                // chosen.
                WineExplorerSearch eSearch = filterSpecialFragment.callbacks.getWineExplorerSearch();
                eSearch.setWsa(check);
                eSearch.setWsa_year(null);
                filterSpecialFragment.wsaYearAdapter.setSelectedYear(null);
                // Clearing the adapter's selection and reattaching it makes the year list rebind
                // with nothing highlighted.
                filterSpecialFragment.binding.wsaRecyclerView.setAdapter(filterSpecialFragment.wsaYearAdapter);
                filterSpecialFragment.binding.wsaRecyclerView.setVisibility(check ? View.VISIBLE : View.GONE);
                // The updated filters are posted on the default bus for every toggle, on or off.
                EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(eSearch));
                // The analytics event is sent only when the filter is turned on.
                if (check) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "WSA");
                    break;
                }
                break;
            }
            default: {
                SoltatorLogoGameFragment soltatorLogoGameFragment = (SoltatorLogoGameFragment)this.obj;
                int i = SoltatorLogoGameFragment.DEFAULT_ID;
                // A null obj would pass the cast above; this check turns it into an explicit
                // NullPointerException before the binding is used.
                Intrinsics.checkNotNullParameter(soltatorLogoGameFragment, "this$0");
                soltatorLogoGameFragment.getBinding().game.setGravity(check);
                break;
            }

        }

    }
}
