/*
 * newInstance packs the entries, the total count, the user id and the object type into the
 * arguments, and onCreate unpacks them into the public fields. onCreateView builds a vertical
 * LinearLayout in code, and bind fills it from those fields, so bind can only run once container
 * exists. The count row gets a WineObjectTypeClickListener that holds this fragment. handleClick
 * starts TasteProfileListActivity with the user id and the object type.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.profile.TasteProfileListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.elbevik.WineStyleModels;
import app.shopping.WineObjectTypeClickListener;

/**
 * One page of the taste profile's object type pager: the user's top entries of one type (styles,
 * regions or grapes; at most three are handed in) with their ratings, and a row telling how many
 * there are in all. Tapping that row opens the user's whole list of that type.
 */
public class WineObjectTypeDetailsFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts empty so bind still works when no arguments or no list were given.
     */
    public ArrayList<WineStyleModels.WineStyleEntry> entries = new ArrayList<>();
    public int totalCount;
    public long userId;
    public ObjectTypeId objectTypeId;
    /**
     * Set in onCreateView; bind fails if called before that.
     */
    public LinearLayout container;

    public static WineObjectTypeDetailsFragment newInstance(List<WineStyleModels.WineStyleEntry> entries, int totalCount, User user, ObjectTypeId objectTypeId) {
        WineObjectTypeDetailsFragment fragment = new WineObjectTypeDetailsFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable; a null list is stored as an empty one.
        args.putSerializable("arg_entries", entries != null ? new ArrayList<>(entries) : new ArrayList<>());
        args.putInt("arg_total_count", totalCount);
        // Stores 0 when there is no user or the user has no id.
        args.putLong("arg_user_id", user != null && user.getId() != null ? user.getId() : 0L);
        args.putSerializable("arg_object_type", objectTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Object list = args.getSerializable("arg_entries");
            // Anything other than an ArrayList keeps the empty default.
            if (list instanceof ArrayList) {
                entries = (ArrayList<WineStyleModels.WineStyleEntry>) list;
            }
            // Missing numbers read as 0, and a missing object type reads as null.
            totalCount = args.getInt("arg_total_count");
            userId = args.getLong("arg_user_id");
            objectTypeId = (ObjectTypeId) args.getSerializable("arg_object_type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        bind();
        return container;
    }

    public void bind() {
        // Clearing first lets bind run again without duplicating rows.
        container.removeAllViews();
        // At most three rows: five entries show three, two entries show two.
        int shown = Math.min(3, entries.size());
        for (int i = 0; i < shown; i++) {
            WineStyleModels.WineStyleEntry entry = entries.get(i);
            TextView row = new TextView(container.getContext());
            // Name, two spaces, then the rating with one decimal, for example Merlot  4.2.
            row.setText(String.format(Locale.getDefault(), "%s  %.1f", entry.name, entry.rating));
            container.addView(row);
        }
        // Compared with the rows shown, not the list size: a total of 7 with 3 shown adds a row
        // reading 7, while a total of 3 with 3 shown adds none.
        if (totalCount > shown) {
            TextView more = new TextView(container.getContext());
            more.setText(String.valueOf(totalCount));
            more.setOnClickListener(new WineObjectTypeClickListener(this));
            container.addView(more);
        }
    }

    /** The "all entries" row. */
    public void handleClick() {
        Intent intent = new Intent(requireContext(), TasteProfileListActivity.class);
        intent.putExtra("arg_user_id", userId);
        intent.putExtra("object_type", objectTypeId);
        startActivity(intent);
    }

    /** The close button hides this page. */
    public void onCloseClicked() {
        // There is no view before onCreateView or after it is destroyed; GONE also gives up the
        // page's layout space.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }
}
