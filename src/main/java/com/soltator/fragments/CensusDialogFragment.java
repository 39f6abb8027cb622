/*
 * Shows a survey dialog whose headline, message and positive-button text come from a
 * CensusSegmentConfig in the arguments, along with a group name. Showing and cancelling the dialog
 * are reported to EventTracker with that group. Cancelling also snoozes the dialog by writing a
 * next-displayable time 30 days ahead into the wine-list preferences. The two buttons get a
 * MultiActionClickListener and a ClickDispatcher, each given this fragment.
 */
package com.soltator.fragments;
import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.views.R;

import java.util.concurrent.TimeUnit;

import app.analytics.EventTracker;
import app.checkout2.ClickDispatcher;
import app.listeners2.MultiActionClickListener;

public class CensusDialogFragment extends DialogFragment {

    public static final int NO_DAYS = 0;
    /**
     * Set in onCreateDialog from the arguments, so trackAction reports null if it runs before the
     * dialog is created.
     */
    public String group;

    public final void trackAction(String str) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.SURVEY_ACTION, "group", this.group, "Action", str);
    }

    public static void snoozeForDays(int i) {
        // Stores an absolute epoch time in milliseconds, now plus i days; for example, i = 30 adds
        // 30 × 86,400,000 = 2,592,000,000 ms.
        CoreApplication.instance.getWineListPreferences().edit().putLong("census next displayable", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(i)).apply();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        snoozeForDays(30);
        trackAction("dismiss");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        View inflate = getLayoutInflater().inflate(R.layout.census_dialog, null);
        // Both arguments are required: a missing config fails as soon as its fields are read
        // below.
        CensusSegmentConfig censusSegmentConfig = (CensusSegmentConfig) getArguments().getSerializable("census segment config");
        this.group = getArguments().getString("group");
        TextView textView = (TextView) inflate.findViewById(R.id.census_headline);
        TextView textView2 = (TextView) inflate.findViewById(R.id.census_text);
        Button button = (Button) inflate.findViewById(R.id.census_positive_button);
        Button button2 = (Button) inflate.findViewById(R.id.census_negative_button);
        textView.setText(censusSegmentConfig.headline);
        textView2.setText(censusSegmentConfig.message);
        button.setText(censusSegmentConfig.action_button);
        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(3, this, activity, censusSegmentConfig);
        button.setOnClickListener(multiActionClickListener);
        button2.setOnClickListener(new ClickDispatcher(this, 7));
        EventTracker.getInstance().trackEvent(EventTracker.EventName.SURVEY_SHOW, "group", this.group);
        AlertDialog.Builder aVar = new AlertDialog.Builder(activity);
        // use the inflated layout as the dialog's content view
        aVar.setView(inflate);
        return aVar.create();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            // Color 0 is fully transparent, so only the inflated layout draws and the window adds
            // no background of its own.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
