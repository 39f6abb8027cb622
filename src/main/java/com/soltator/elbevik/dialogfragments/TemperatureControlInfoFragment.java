/*
 * Shows a bottom sheet with a transparent background style and the temperature_control_info
 * layout. Its read_more view opens info page 5 through NetworkUtils.
 */
package com.soltator.elbevik.dialogfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.SingleClickListener;
import com.soltator.elbevik.R;

import network.NetworkUtils;

public class TemperatureControlInfoFragment extends BottomSheetDialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect on
        // that dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
    }

    /**
     * setupDialog is a restricted API of the dialog fragment, so the lint check is suppressed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        
        // Inflated without a parent because dialog.setContentView attaches the view itself.
        View contentView = View.inflate(getContext(), R.layout.temperature_control_info, null);
        dialog.setContentView(contentView);
        
        // 2000L is passed to SingleClickListener along with the click handler. The handler uses
        // the host activity to open the page.
        contentView.findViewById(R.id.read_more).setOnClickListener(new SingleClickListener(2000L) {
            @Override
            public void onSingleClick(View view) {
                
                NetworkUtils.openInfoPage(getActivity(), 5);
                
            }
        });
        
    }

}
