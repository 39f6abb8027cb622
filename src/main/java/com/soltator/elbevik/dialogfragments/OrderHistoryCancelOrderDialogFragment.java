/*
 * Shows a cancellable dialog titled with the purchase id from the "purchase_id" argument. Tapping
 * the positive button reports that id to the host context, but only if the host implements
 * CancelOrderListener.
 */
package com.soltator.elbevik.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.elbevik.R;

public class OrderHistoryCancelOrderDialogFragment extends DialogFragment {
    
    public interface CancelOrderListener {
        void onCancelOrder(String purchase_id);
    }
    
    /**
     * Set only in onAttach, and only when the host context implements the interface. Otherwise it
     * stays null and the button does nothing.
     */
    public CancelOrderListener listener;
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CancelOrderListener) {
            listener = (CancelOrderListener) context;
        }
        
    }
    
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        
        // Arguments must be set before the dialog is shown, since getString is called on them
        // directly. A missing "purchase_id" key gives null, which then appears in the title and is
        // passed to the listener.
        Bundle arguments = getArguments();
        
        final String purchaseId = arguments.getString("purchase_id");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        // purchaseId is the format argument of the order_cancel_id string.
        builder.setTitle(getString(R.string.order_cancel_id, purchaseId));
        builder.setPositiveButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                
                // This check is needed because onAttach may leave listener unset.
                if (listener != null) {
                    listener.onCancelOrder(purchaseId);
                }
                
            }
        });
        builder.setCancelable(true);
        
        return builder.create();
        
    }
    
}
