/*
 * Turns a two-thumb taste slider into a filter range on a WineExplorerSearch and broadcasts the
 * updated search over the default EventBus. On every change it reads both thumbs, maps them
 * through StructureGraphMultiSlider.normalizeValue and stores the range under the parent entry's
 * dimension.
 */
package com.soltator.fragments;
import org.greenrobot.eventbus.EventBus;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.models.PairF;
import com.soltator.views.StructureGraphMultiSlider;

import io.apptik.widget.MultiSlider;

import app.campaign2.ExploreHelper;

public final class TasteSliderListener implements MultiSlider.OnThumbValueChangeListener {
    public final TasteFragment.DimensionEntry parent;
    public final WineExplorerSearch wineExplorerSearch;

    public TasteSliderListener(TasteFragment.DimensionEntry dimensionEntry, WineExplorerSearch wineExplorerSearch) {
        this.parent = dimensionEntry;
        this.wineExplorerSearch = wineExplorerSearch;
    }

    public final void a() {
    }

    @Override // io.apptik.widget.MultiSlider.OnThumbValueChangeListener
    public final void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int i) {
        // Both thumbs are read whichever one moved, so the stored range always matches the
        // slider's current pair.
        float normalizeValue = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(0).getValue());
        float normalizeValue2 = StructureGraphMultiSlider.normalizeValue(multiSlider.getThumb(1).getValue());
        // The full 1..5 range clears the filter.
        PairF pairF = null;
        // For example, normalized values 2 and 5 store the range 2 to 5, while 1 and 5 store null.
        if (normalizeValue != 1.0f || normalizeValue2 != 5.0f) {
            pairF = PairF.create(normalizeValue, normalizeValue2);
        }
        switch (this.parent.dimension) {
            case SWEETNESS:
                this.wineExplorerSearch.setSweetness(pairF);
                break;
            case ACIDITY:
                this.wineExplorerSearch.setAcidity(pairF);
                break;
            case INTENSITY:
                this.wineExplorerSearch.setIntensity(pairF);
                break;
            case TANNIN:
                this.wineExplorerSearch.setTannin(pairF);
                break;
            case FIZZINESS:
                this.wineExplorerSearch.setFizziness(pairF);
                break;
            // A dimension not listed leaves the search unchanged, but the event below is still
            // posted.
            default:
                break;
        }
        // The same search object is posted after each change, so subscribers see the filter with
        // this dimension already updated.
        EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(this.wineExplorerSearch));
    }
}
