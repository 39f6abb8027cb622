package com.soltator.checkout.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.checkout3.CarrierHelper;
import soltator.web.app.R;

/**
 * One page of the pickup location pager: the location's address and opening hours, from the
 * "pickup_location" argument. A tap on the page chooses that location: the picker finishes with it
 * under "pickup_location".
 */
public class PickupLocationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_history_local_pickup_item, container, false);
        PickupLocation location = (PickupLocation) requireArguments().getSerializable("pickup_location");
        if (location != null) {
            ((TextView) view.findViewById(R.id.local_pickup_info)).setText(CarrierHelper.formatAddress(location));
            ((TextView) view.findViewById(R.id.opening_hours)).setText(location.hours);
            view.setOnClickListener(v -> {
                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("pickup_location", location));
                requireActivity().finish();
            });
        }
        view.findViewById(R.id.show_on_map).setVisibility(View.GONE);
        return view;
    }
}
