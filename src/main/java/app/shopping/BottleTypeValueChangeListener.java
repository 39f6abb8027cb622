/*
 * Responds to a new selection in the bottle-type picker. The picker index addresses the parallel
 * arrays priceBackends and typeNames, so both must hold an entry at every index the picker can
 * report. For the chosen index it reveals the progress bar, requests a subtotal for that price and
 * empties the fragment's subtotal cache. It then relabels the type and stores the chosen price and
 * its volume on the fragment.
 */
package app.shopping;

import android.widget.NumberPicker;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import app.database.DatabaseHelper;

public final class BottleTypeValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final QuantityPickerBottomSheetFragment fragment;
    public final CheckoutPriceBackend[] priceBackends;
    public final String[] typeNames;
    public final Subtotal subtotal;

    public BottleTypeValueChangeListener(QuantityPickerBottomSheetFragment fragment, CheckoutPriceBackend[] priceBackends, String[] typeNames, Subtotal subtotal) {
        this.fragment = fragment;
        this.priceBackends = priceBackends;
        this.typeNames = typeNames;
        this.subtotal = subtotal;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        QuantityPickerBottomSheetFragment fragment = this.fragment;
        CheckoutPriceBackend[] priceBackends = this.priceBackends;
        String[] typeNames = this.typeNames;
        Subtotal subtotal = this.subtotal;
        // Fading the progress bar to full opacity marks a subtotal request as in flight; this
        // listener never fades it back.
        fragment.binding.progressBar.animate().alpha(1.0f);
        // The request uses the chosen price's id, null as the second argument, and the preferred
        // bottle count rather than the fragment's current count.
        fragment.viewModel.fetchSubtotal(priceBackends[newVal].id, null, QuantityPickerBottomSheetFragment.getPreferredBottleCount());
        // Cleared on every selection, so no cached subtotal from the previous type survives the
        // switch.
        fragment.subtotalCache.clear();
        fragment.binding.bottleType.setText(typeNames[newVal]);
        fragment.checkoutPrice = priceBackends[newVal];
        // Index 0 is the base bottle type. Others take the bottle type of the price at the same
        // position, since sizes missing locally are left out of the picker.
        fragment.volume = DatabaseHelper.getVolumeDao2().load(newVal == 0 ? subtotal.bottleTypeId : priceBackends[newVal].bottle_type_id);
    }
}
