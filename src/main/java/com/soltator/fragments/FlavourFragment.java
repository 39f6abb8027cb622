/*
 * Shows flavour groups from the fragment's FLAVOUR_GROUPS argument in a list built by
 * FlavourAdapter, which also receives the flavourListener set on this fragment.
 * FlavourDividerDecoration draws dividers only between adjacent rows of the same view type.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.databinding.FragmentFlavourBinding;

import java.util.HashMap;

import app.ui.FlavourAdapter;

import decoration.DividerItemDecoration;
import androidx.core.content.ContextCompat;

public class FlavourFragment extends Fragment {
    /**
     * Read once, when the adapter is built in onCreateView, so it must be set before the view is
     * created.
     */
    public FlavourAdapter.FlavourListener flavourListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFlavourBinding binding = FragmentFlavourBinding.inflate(inflater, container, false);
        // Arguments must carry a HashMap under this key; getArguments is used without a null
        // check.
        HashMap flavourGroups = (HashMap) getArguments().getSerializable("FLAVOUR_GROUPS");
        FlavourAdapter flavourAdapter = new FlavourAdapter(flavourGroups, flavourListener);
        RecyclerView flavourRecyclerView = binding.flavourRecyclerView;
        FlavourDividerDecoration dividerItemDecoration = new FlavourDividerDecoration(getContext());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.glass_divider));
        flavourRecyclerView.addItemDecoration(dividerItemDecoration);
        flavourRecyclerView.setAdapter(flavourAdapter);
        // With no item animator, adapter updates redraw rows without animation.
        flavourRecyclerView.setItemAnimator(null);

        return binding.getRoot();
    }

    /**
     * Draws a divider only between neighbouring items of the same view type.
     */
    public static final class FlavourDividerDecoration extends DividerItemDecoration {
        public FlavourDividerDecoration(Context context) {
            super(context);
        }

        @Override public final void drawVertical(Canvas canvas, RecyclerView recyclerView) {
            int left;
            int right;
            canvas.save();
            // With clip-to-padding on, dividers span the padded width and are clipped to the
            // padded area; otherwise they span the full width.
            if (recyclerView.getClipToPadding()) {
                left = recyclerView.getPaddingLeft();
                right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            } else {
                left = 0;
                right = recyclerView.getWidth();
            }

            // Example: four visible children give the pairs 0-1, 1-2 and 2-3. The last child never
            // gets a divider, and a pair of different view types is skipped.
            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View child0 = recyclerView.getChildAt(i);
                int itemViewType0 = recyclerView.getChildViewHolder(child0).getItemViewType();
                int itemViewType1 = recyclerView.getChildViewHolder(recyclerView.getChildAt(i + 1)).getItemViewType();
                if (itemViewType0 == itemViewType1) {
                    recyclerView.getDecoratedBoundsWithMargins(child0, bounds);
                    // The divider ends at the bottom of the first child's decorated bounds,
                    // shifted by its translation so it follows moving rows, and reaches up by the
                    // drawable's intrinsic height. Example: bottom 200, translation 0 and height 1
                    // draw it from 199 to 200.
                    final int top = bounds.bottom + Math.round(child0.getTranslationY());
                    final int bottom = top - divider.getIntrinsicHeight();
                    divider.setBounds(left, bottom, right, top);
                    divider.draw(canvas);
                }
            }

            // Restores the canvas saved above, undoing the clip.
            canvas.restore();
        }
    }
}
