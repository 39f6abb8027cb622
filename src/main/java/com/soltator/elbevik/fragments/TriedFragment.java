/*
 * List of the styles, regions or grapes a user has rated, shown inside BaseUPPFragment with its
 * inherited adapter and recycler view. loadItems picks the query from the object type and the
 * "arg_user_id" argument. onCreateView sets rated-wine texts for the empty state and prepares a
 * section-header decoration whose callbacks group entries by level. onDataLoaded attaches that
 * decoration when any entry has 6 or more ratings. On the signed-in user's own list, it also hands
 * the current type to the adapter and refreshes the list.
 */
package com.soltator.elbevik.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign.WinePreferenceQueries;
import app.elbevik.WineStyleModels;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;

import java.util.ArrayList;

import decorations.SectionHeaderDecoration2;

public class TriedFragment extends BaseUPPFragment {
    /**
     * Built in onCreateView and attached in onDataLoaded. It asks the callbacks below where
     * sections start and what their titles and colors are.
     */
    public SectionHeaderDecoration2 sectionHeaderDecoration;

    public TriedFragment() {
    }

    @Override
    public final boolean isPreferenceMode() {
        return false;
    }


    @Override
    public final ArrayList loadItems(ObjectTypeId objectType) {
        // getArguments() is not null-checked, so arguments are required; a missing key yields user
        // id 0.
        long userId = getArguments().getLong("arg_user_id");
        switch (objectType) {
            case STYLE:
                return WinePreferenceQueries.listUserWineStyles(userId);
            case REGION:
                return WinePreferenceQueries.listUserRatedRegions(userId);
            // Any type other than STYLE or REGION, GRAPE included, loads rated grapes.
            default:
                return WinePreferenceQueries.listUserRatedGrapes(userId);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        TextView emptyHeadline = (TextView) v.findViewById(R.id.empty_headline);
        TextView emptyMessage = (TextView) v.findViewById(R.id.empty_message);

        emptyHeadline.setText(R.string.you_havent_rated_any_wine_yet);
        emptyMessage.setText(R.string.remember_to_rate_the_wines_you_drink);

        long userId = getArguments().getLong("arg_user_id");
        // adapter is inherited and dereferenced here, so it must already exist once
        // super.onCreateView returns.
        adapter.userId = userId;

        // The header height is passed in pixels. The callbacks read the adapter on every call, so
        // they follow data that changes later.
        sectionHeaderDecoration = new SectionHeaderDecoration2(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new SectionHeaderDecoration2.SectionHeaderCallback() {

            @Override
            public boolean isSectionStart(int position) {
                WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);
                // A null entry or NO_POSITION yields no header. Position 0 always starts a section
                // when its entry exists.
                if (entry == null || position == RecyclerView.NO_POSITION) {
                    return false;
                } else if (position == 0) {
                    return true;
                }
                WineStyleModels.WineStyleEntry previousEntry = adapter.itemAt(position - 1);
                // If the previous entry or its level is missing, the current entry starts a
                // section exactly when it has a level. For example, levels [none, 2] make position
                // 1 a start.
                boolean isLevelChanged = previousEntry == null || previousEntry.findLevel() == null;
                if (isLevelChanged) {
                    if (entry.findLevel() == null) {
                        return false;
                    } else if (entry.findLevel() != null) {
                        return true;
                    }
                }
                // Both levels are non-null here. For example, levels [2, 2, 3] make positions 0
                // and 2 the only section starts.
                return !previousEntry.findLevel().equals(entry.findLevel());
            }

            @Override
            public SpannableString getSectionTitle(int position) {
                WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);

                // Entries without a level get an empty title.
                if (entry == null || entry.findLevel() == null) {
                    return new SpannableString("");
                }

                String title = entry.findLevel().getName();
                int rating = entry.findLevel().getThresholds_ratings_count();
                // Level ids 2, 3 and 4 each choose their own tint and icon, and id 4 passes no
                // tint. Any other id uses the barrel tint and the corkscrew icon.
                switch (entry.findLevel().getId().intValue()) {
                    case 2:
                        return buildRatingSpan(getContext(), R.color.cork_light, R.drawable.ic_handpicked_16dp, title, rating);
                    case 3:
                        return buildRatingSpan(getContext(), R.color.casetta_light, R.drawable.ic_honour_16, title, rating);
                    case 4:
                        return buildRatingSpan(getContext(), null, R.drawable.ic_winner_16dp, title, rating);
                    default:
                        return buildRatingSpan(getContext(), R.color.barrel_light, R.drawable.ic_corkscrew_16dp, title, rating);
                }
            }

            @Override
            public ColorSet getSectionColor(int position) {
                WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);
                // Falls back to TRANSPARENT in the same cases where the title falls back to an
                // empty span, so the color and the title stay in step.
                if (entry == null || entry.findLevel() == null) {
                    return ColorSet.TRANSPARENT;
                }
                // Uses the same id mapping as the title: 2 gives CORK, 3 CASETTA, 4 GRAPEVINE and
                // any other id BARREL.
                switch (entry.findLevel().getId().intValue()) {
                    case 2:
                        return ColorSet.CORK;
                    case 3:
                        return ColorSet.CASETTA;
                    case 4:
                        return ColorSet.GRAPEVINE;
                    default:
                        return ColorSet.BARREL;
                }
            }

            @Override
            public void reset() {
            }
        });

        return v;
    }

    @Override
    public final void onDataLoaded() {
        boolean hasFiveItems = false;
        // Items are read under the adapter's lock. The scan stops at the first entry with 6 or
        // more ratings.
        synchronized (adapter) {
            for (Object item : adapter.items) {
                if (((WineStyleModels.WineStyleEntry) item).ratingsCount >= 6) {
                    hasFiveItems = true;
                    break;
                }
            }
        }
        if (hasFiveItems) {
            // RecyclerView adds a decoration again if it is already present. Removing it first
            // keeps a single copy when data loads more than once.
            recyclerView.removeItemDecoration(sectionHeaderDecoration);
            recyclerView.addItemDecoration(sectionHeaderDecoration);
        }

        long userId = getArguments().getLong("arg_user_id");
        // Runs only for a STYLE, REGION or GRAPE list that belongs to the signed-in user.
        if ((ObjectTypeId.STYLE.equals(objectType) || ObjectTypeId.REGION.equals(objectType) || ObjectTypeId.GRAPE.equals(objectType)) && CoreApplication.getUserId() == userId) {
            ArrayList items;
            synchronized (adapter) {
                items = adapter.items;
            }
            if (items != null) {
                synchronized (adapter) {
                    items = adapter.items;
                }
                // Only a non-empty list sets the adapter's emptyType to the current type and
                // triggers a full refresh.
                if (items.size() > 0) {
                    adapter.emptyType = objectType;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
