/*
 * Lists the styles, regions or grapes the signed-in user marked as liked, through
 * WinePreferenceQueries.listInterestedPreferences. It sets empty-state texts that invite adding
 * liked items, and keeps preference mode on so the adapter shows ratings.
 */
package com.soltator.elbevik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.campaign.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.elbevik.R;

import java.util.ArrayList;

import app.database.DatabaseHelper;

/**
 * Show user preferences.
 */
public class LikeFragment extends BaseUPPFragment {
    
    @Override
    public final ArrayList loadItems(ObjectTypeId type) {
        
        switch (type) {
            case STYLE:
                return WinePreferenceQueries
                        .listInterestedPreferences(DatabaseHelper.getWineStyleDao2().getTablename(),
                                DatabaseHelper.getUserWineStyleDao2().getTablename(),
                                UserWineStyleDao.Properties.Style_id.columnName,
                                CoreApplication.getUserId(), ObjectTypeId.STYLE);
            case REGION:
                return WinePreferenceQueries
                        .listInterestedPreferences(DatabaseHelper.getRegionDao2().getTablename(),
                                DatabaseHelper.getUserRatedRegionDao2().getTablename(),
                                UserRatedRegionDao.Properties.RegionId.columnName,
                                CoreApplication.getUserId(), ObjectTypeId.REGION);
            // Types other than STYLE and REGION are handled as grapes because default falls
            // through to GRAPE.
            default:
            case GRAPE:
                return WinePreferenceQueries
                        .listInterestedPreferences(DatabaseHelper.getGrapeDao2().getTablename(),
                                DatabaseHelper.getUserRatedGrapeDao2().getTablename(),
                                UserRatedGrapeDao.Properties.GrapeId.columnName,
                                CoreApplication.getUserId(), ObjectTypeId.GRAPE);
        }
        
    }
    
    @Override
    public final void onDataLoaded() {
   
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base inflates the layout and sets the empty-state visibility; only the texts change
        // here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        TextView headline = rootView.findViewById(R.id.empty_headline);
        TextView message = rootView.findViewById(R.id.empty_message);
        
        // Same value as the base's objectType field, read again from the arguments.
        ObjectTypeId objectType = (ObjectTypeId) getArguments().getSerializable("object_type_id");
        
        // Unmatched types leave the headline and message at their layout defaults.
        switch (objectType) {
            
            case REGION:
                headline.setText(R.string.know_some_regions_you_like);
                message.setText(R.string.add_regions_you_like);
                break;
            
            case GRAPE:
                headline.setText(R.string.know_some_grapes_you_like);
                message.setText(R.string.add_grapes_you_like);
                break;
            
            case STYLE:
                headline.setText(R.string.know_some_styles_you_like);
                message.setText(R.string.add_styles_you_like);
                break;
        }
        
        return rootView;
        
    }
    /**
     * Sets adapter.showRatings to true in the base onCreateView, as the base default would already
     * do.
     */
    @Override
    public final boolean isPreferenceMode() {
        return true;
    }

}
