/*
 * Mutable holder for search filter choices, tied to an activity. Every filter starts unset: the
 * objects are null and ratingOnly is false.
 */
package app.campaign2;

import androidx.fragment.app.FragmentActivity;

public final class SearchFilterState {
    public final FragmentActivity activity;
    public Long minYear = null;
    public Long maxYear = null;
    public Long wineryId = null;
    public Float rating = null;
    public boolean ratingOnly = false;

    public SearchFilterState(FragmentActivity activity) {
        this.activity = activity;
    }
}
