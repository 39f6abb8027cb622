/*
 * Shows a cancellable dialog saying a reorder failed. Its positive button opens
 * OrderHistoryDetailsActivity for the purchase id from the "purchase_id" argument. The activity is
 * started from this fragment, so its result comes back through the fragment.
 */
package com.soltator.elbevik.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;

import app.campaign.OrderUtils;

import java.util.Date;

public class OrderHistoryReorderFailedDialogFragment extends DialogFragment {
    
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        
        Bundle arguments = getArguments();
        
        // Arguments must be supplied before showing. A missing key gives a null id, which is then
        // put into the intent extra.
        final String purchaseId = arguments.getString("purchase_id");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        builder.setTitle(R.string.order_history_reorder_failed_title);
        builder.setMessage(R.string.order_history_reorder_failed_message_overview);
        builder.setPositiveButton(R.string.order_history_open_details, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The outer fragment is needed here because inside the anonymous listener, this
                // refers to the click listener.
                Fragment fragment = OrderHistoryReorderFailedDialogFragment.this;
                String id = purchaseId;
                Date date = OrderUtils.referenceDate;
                Intent intent = new Intent(fragment.getActivity(), OrderHistoryDetailsActivity.class);
                // Uses the same "purchase_id" extra key as the dialog's own argument.
                intent.putExtra("purchase_id", id);
                // Request code 4554 identifies this launch when the result is delivered back to
                // this fragment.
                fragment.startActivityForResult(intent, 4554);
            }
        });
        builder.setCancelable(true);
        
        return builder.create();
        
    }
    
    
}
