/*
 * Builds one promotion page in code, without a layout file: an intro text, a start button and a
 * close button stacked vertically. newInstance puts the data into the arguments bundle. onCreate
 * reads it back into the public fields before onCreateView uses them, and because the bundle is
 * kept when the fragment is recreated, the page can be rebuilt from it. Only the adventure's id is
 * stored; onCreate fetches the user adventure again from AdventureManager.
 */
package com.soltator.wine_adventure.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.models.FlurpType;

import java.io.Serializable;

import adventure.AdventureManager;

import app.market.bands.BandClickListener;
import app.ui.ActionClickListener;

/**
 * One page of the adventure promotion (FlurpActivity): the adventure's intro, a button that
 * starts it (ActionClickListener kind 4 opens the adventure) and a button that closes the
 * promotion (BandClickListener kind 9).
 */
public class FlurpFragment extends Fragment {
    /**
     * Stays null when the fragment has no arguments. onCreateView checks both it and its adventure
     * before reading either.
     */
    public UserAdventure userAdventure;
    public Challenge challenge;
    public FlurpType flurp;
    /** The page's place among the promotion's pages, and their number (for tracking). */
    public int index;
    public int total;
    /** What the start button does, as tracked. */
    public String actionName = "start";
    public boolean fromFab;

    public static FlurpFragment newInstance(UserAdventure userAdventure, Challenge challenge, FlurpType flurp, int index, int total, boolean fromFab) {
        FlurpFragment fragment = new FlurpFragment();
        Bundle args = new Bundle();
        // Here userAdventure and its adventure must both be non-null, or this line throws
        // NullPointerException.
        args.putLong("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        args.putSerializable("ARG_CHALLENGE", challenge);
        // Enums are Serializable, so this cast always succeeds; onCreate casts the value back to
        // FlurpType.
        args.putSerializable("ARG_FLURP_TYPE", (Serializable) flurp);
        args.putInt("ARG_INDEX", index);
        args.putInt("ARG_TOTAL", total);
        args.putBoolean("ARG_FAB", fromFab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: null objects, zero for index and
        // total, false for fromFab, and "start" for actionName.
        if (getArguments() != null) {
            userAdventure = AdventureManager.getInstance().getUserAdventure(getArguments().getLong("ARG_ADVENTURE_ID"));
            challenge = (Challenge) getArguments().getSerializable("ARG_CHALLENGE");
            flurp = (FlurpType) getArguments().getSerializable("ARG_FLURP_TYPE");
            index = getArguments().getInt("ARG_INDEX");
            total = getArguments().getInt("ARG_TOTAL");
            fromFab = getArguments().getBoolean("ARG_FAB");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView intro = new TextView(inflater.getContext());
        // The intro is added even when the adventure is unknown; it is then an empty text view.
        if (userAdventure != null && userAdventure.adventure != null) {
            intro.setText(userAdventure.adventure.introMessageUnlock);
        }
        layout.addView(intro);
        Button start = new Button(inflater.getContext());
        start.setText(android.R.string.ok);
        // The intent is built even when the adventure is unknown, but it then carries no
        // ARG_ADVENTURE_ID extra.
        Intent intent = new Intent(inflater.getContext(), WineAdventureActivity.class);
        if (userAdventure != null && userAdventure.adventure != null) {
            intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        }
        // The intent is passed to the listener now, while the view is being built, so it holds the
        // adventure id read in onCreate.
        start.setOnClickListener(new ActionClickListener(4, this, layout, intent));
        layout.addView(start);
        Button close = new Button(inflater.getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new BandClickListener(this, 9));
        layout.addView(close);
        return layout;
    }
}
