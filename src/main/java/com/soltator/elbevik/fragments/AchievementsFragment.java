/*
 * Lists the top wine styles for the user in "arg_user_id", in the order given by the boolean
 * "order" argument, using the base taste-profile list. The shared adapter is pointed at that user
 * instead of the signed-in user. A section header decoration splits the list where entries cross
 * 100 ratings. Entries above that mark get a winner icon, the level name and a GRAPEVINE colour.
 * The others get a "top ten in" heading with the country flag and a GOLDEN colour.
 */
package com.soltator.elbevik.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.market2.TasteProfileAdapter;
import app.campaign2.CountryNames;
import app.campaign.WinePreferenceQueries;
import app.elbevik.WineStyleModels;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;
import com.soltator.views.ViewUtils;

import decorations.SectionHeaderDecoration2;

import java.util.ArrayList;

/**
 * Show achievements fragment.
 */
public class AchievementsFragment extends BaseUPPFragment {
    
    /**
     * The same RecyclerView the base class stores in recyclerView, looked up again by id.
     */
    public RecyclerView tasteProfileList;
    
    @Override
    public final ArrayList loadItems(ObjectTypeId type) {
        
        ArrayList wineStyleEntries = WinePreferenceQueries
                .listTopWineStyles(getArguments().getLong("arg_user_id"), getArguments().getBoolean("order"));
        
        return wineStyleEntries;
        
    }
    
    @Override
    public final void onDataLoaded() {
    
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // The base call inflates the layout and attaches the shared TasteProfileAdapter, so
        // getAdapter below is non-null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        tasteProfileList = (RecyclerView) rootView.findViewById(R.id.taste_profile_data);
        
        final TasteProfileAdapter adapter = (TasteProfileAdapter) tasteProfileList.getAdapter();
    
        // Overrides the signed-in user id the base set, so the adapter works on the viewed user's
        // data.
        adapter.userId = getArguments().getLong("arg_user_id");
        
        // The header height comes from section_header_top_height; the callback decides where
        // headers go and how they look.
        SectionHeaderDecoration2 decoration = new SectionHeaderDecoration2(getResources().getDimensionPixelSize(R.dimen.section_header_top_height),
                new SectionHeaderDecoration2.SectionHeaderCallback() {
                    
                    @Override
                    public boolean isSectionStart(int position) {
                        WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);
                        if (entry == null || position == RecyclerView.NO_POSITION) {
                            return false;
                        } else if (position == 0) {
                            return true;
                        } else {
                            WineStyleModels.WineStyleEntry previousEntry = adapter.itemAt(position - 1);
                            // A new section starts whenever the 100-ratings threshold is crossed
                            // between neighbours. For counts 150, 120, 80, 60, headers appear at
                            // positions 0 and 2.
                            return previousEntry.ratingsCount > 100 != entry.ratingsCount > 100;
                        }
                    }
                    
                    @Override
                    public SpannableString getSectionTitle(int position) {
    
                        WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);
                        
                        if (entry == null) {
                            return new SpannableString("");
                        } else {
    
                            // Entries above 100 ratings that have a level show its name with a
                            // winner icon. The count passed is always 100, not the entry's own
                            // count.
                            if (entry.findLevel() != null && entry.ratingsCount > 100) {
                                
                                return buildRatingSpan(getContext(), null, R.drawable.ic_winner_16dp,
                                        entry.findLevel().getName(), 100);
                            }
                            // The country name comes from the "country_code" argument, so every
                            // lower section shares the same heading.
                            String headerText = getString(R.string.top_ten_in_heading, CountryNames.getName(getArguments().getString("country_code")));
                            
                            // The text starts with the two spaces given to e_2.h, so index 0 can
                            // carry the flag image.
                            SpannableString titleText = new SpannableString(e_2.h("  ").append(headerText).toString());
                            
                            String countryCode = getArguments().getString("country_code");
                            // Without a country code, the title keeps its leading spaces but shows
                            // no flag.
                            if (countryCode != null) {
                                Drawable flag = ViewUtils.getCountryFlagDrawable(getContext(), countryCode);
                                // The bounds must be set, or ImageSpan draws the drawable at zero
                                // size.
                                flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
                                titleText.setSpan(new ImageSpan(flag, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            
                            return titleText;
                        }
                        
                    }
    
                    @Override
                    public ColorSet getSectionColor(int position) {
    
                        WineStyleModels.WineStyleEntry entry = adapter.itemAt(position);
    
                        if (entry != null) {
                            // Uses the same 100-ratings split as isSectionStart, so a section's
                            // colour matches its header.
                            return entry.ratingsCount > 100 ? ColorSet.GRAPEVINE : ColorSet.GOLDEN;
                        } else {
                            return ColorSet.TRANSPARENT;
                        }
                    }
    
                    @Override
                    public void reset() {
                    
                    }
                });
        
        // Added after the base's divider decoration, so both apply to the list.
        tasteProfileList.addItemDecoration(decoration);
        
        return rootView;
        
    }
    
}
