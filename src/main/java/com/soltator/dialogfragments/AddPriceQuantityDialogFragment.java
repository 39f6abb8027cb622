/*
 * Lets the user pick a bottle size from every stored Volume and a quantity from 1 to 99. On OK,
 * both go to the host activity if it implements QuantityListener. The spinner lists volume names
 * in the order loadAll returns them, so a selected position indexes straight into the same volumes
 * list.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Volume;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Picks the bottle size (from the stored volumes) and the number of bottles a price is for. OK
 * hands both to the host activity when it listens.
 */
public class AddPriceQuantityDialogFragment extends DialogFragment {

    /** Hears the chosen bottle size and quantity. */
    public interface QuantityListener {
        /**
         * quantity is the picker value, always between 1 and 99.
         */
        void onQuantitySelected(Volume volume, int quantity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Volume> volumes = DatabaseHelper.getVolumeDao().loadAll();
        List<String> names = new ArrayList<>();
        for (Volume volume : volumes) {
            names.add(volume.getName());
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final Spinner sizes = new Spinner(requireContext());
        // names and volumes share order, so spinner position n is volumes.get(n).
        sizes.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        final NumberPicker quantity = new NumberPicker(requireContext());
        // The range starts at 1 so a quantity of zero cannot be chosen.
        quantity.setMinValue(1);
        quantity.setMaxValue(99);
        content.addView(sizes);
        content.addView(quantity);
        return new AlertDialog.Builder(requireActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int position = sizes.getSelectedItemPosition();
                    // A position of -1 (for example, no stored volumes) or a host that does not
                    // listen skips the callback.
                    if (position >= 0 && getActivity() instanceof QuantityListener) {
                        ((QuantityListener) getActivity()).onQuantitySelected(volumes.get(position), quantity.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
