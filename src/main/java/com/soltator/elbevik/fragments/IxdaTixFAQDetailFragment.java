/*
 * Shows one FAQ entry passed in the fragment arguments: its question goes into the header view and
 * its answer into the sub-header view.
 */
package com.soltator.elbevik.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.elbevik.R;

import ixdatix.IxdaTixFaq;

public class IxdaTixFAQDetailFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public IxdaTixFAQDetailFragment() {
        // Passing the layout id to the Fragment constructor lets the base class inflate it, so no
        // onCreateView override is needed here.
        super(R.layout.fragment_wine_club_faq_detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, both text views keep whatever text the layout defines.
        if (getArguments() == null) {
            return;
        }

        // "SELECTED_WINE_CLUB_FAQ" must hold a IxdaTixFaq. If the key is absent, faq is null and
        // the setText calls below throw.
        final IxdaTixFaq faq = (IxdaTixFaq) getArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");

        TextView headerTextView = view.findViewById(R.id.header);
        TextView subHeaderTextView = view.findViewById(R.id.sub_header);

        headerTextView.setText(faq.question);
        subHeaderTextView.setText(faq.answer);
    }
}
