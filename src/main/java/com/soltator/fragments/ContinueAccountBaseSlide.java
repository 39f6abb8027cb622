/*
 * Slide with a continue-with-email button. onAttach requires the host context to implement
 * ProductShowcaseAdapter.ShowcaseActions and keeps it as callback, and the button gets a
 * MultiClickListener given this fragment.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.soltator.activities.ProductShowcaseAdapter;

import app.checkout.MultiClickListener;

import soltator.web.app.R;

public class ContinueAccountBaseSlide extends Fragment {
    public ProductShowcaseAdapter.ShowcaseActions callback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callback = (ProductShowcaseAdapter.ShowcaseActions) context;
            return;
        } catch (ClassCastException e) {
            // Rethrows with the host's description, so a host without the interface fails when it
            // attaches rather than at first use.
            throw new ClassCastException(context.toString() + " must implement ProductShowcaseAdapter.FragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (ViewGroup) inflater.inflate(R.layout.productshowcase_continue_item, container, false);
        Button continueButton = (Button) view.findViewById(R.id.continue_with_email);
        continueButton.setOnClickListener(new MultiClickListener(this, 8));
        return view;
    }
}
