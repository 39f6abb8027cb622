package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;

import java.util.ArrayList;
import java.util.List;

import app.ui.VintageListAdapter2;

/**
 * One page of the winery screen: the winery's wines of one kind (1 red, 2 white, 0 all others),
 * each opening onto its vintages.
 */
public class WineryListFragment extends Fragment {
    public static final String ARG_WINE_TYPE = "wine_type";

    public Winery winery;
    public int wineType;
    public final ArrayList<Wine> wines = new ArrayList<>();
    public final ArrayList<List<Vintage>> vintagesByWine = new ArrayList<>();
    public BaseExpandableListAdapter adapter;

    public static WineryListFragment newInstance(int wineType, Winery winery) {
        WineryListFragment fragment = new WineryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WINE_TYPE, wineType);
        fragment.setArguments(args);
        fragment.wineType = wineType;
        fragment.winery = winery;
        return fragment;
    }

    /** Keeps the wines of this page's kind, with their vintages, and shows them if the list exists. */
    public void setWines(List<Wine> allWines) {
        wines.clear();
        vintagesByWine.clear();
        for (Wine wine : allWines) {
            if (isOfKind(wine.getType_id())) {
                wines.add(wine);
                List<Vintage> vintages = wine.getVintageList();
                vintagesByWine.add(vintages != null ? vintages : new ArrayList<>());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Drops the kept wines and vintages (the screen is going away). */
    public void clearCache() {
        wines.clear();
        vintagesByWine.clear();
    }

    /** Adds a vintage without a year to the wine with this id, if the wine is on this page. */
    public void addUVVintage(long wineId, Vintage vintage) {
        for (int i = 0; i < wines.size(); i++) {
            if (wines.get(i).getId() == wineId) {
                vintagesByWine.get(i).add(vintage);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    private boolean isOfKind(WineType type) {
        if (wineType == WineType.RED.number() || wineType == WineType.WHITE.number()) {
            return type != null && type.number() == wineType;
        }
        return type == null || (type != WineType.RED && type != WineType.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            wineType = getArguments().getInt(ARG_WINE_TYPE, wineType);
        }
        ExpandableListView listView = new ExpandableListView(requireContext());
        adapter = new VintageListAdapter2(requireActivity(), wines, vintagesByWine);
        listView.setAdapter(adapter);
        return listView;
    }
}
