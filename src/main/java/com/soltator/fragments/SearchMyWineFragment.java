/*
 * Search list screen whose host must implement SearchMyWineCallbacks; onAttach casts the context
 * to that interface, so attaching to any other context throws ClassCastException. The only
 * behaviour added here is clearing the host's long-pressed selection when the list's scroll state
 * changes.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import soltator.web.app.R;

public class SearchMyWineFragment extends BaseSearchFragment
{
	public SearchMyWineCallbacks host;

	@Override public void onAttach(final Context context)
	{
		super.onAttach(context);
		host = (SearchMyWineCallbacks) context;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.search_my_wines_or_soltator_layout1, container, false);

		RecyclerView listView = (RecyclerView) layout.findViewById(R.id.listView);
		RelativeLayout flipper = (RelativeLayout) layout.findViewById(R.id.searchWine_flipper);
		TextView noWineMatchView = (TextView) layout.findViewById(R.id.no_wine_match_TextView);

		listView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override public void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
				// Any change of scroll state, including a return to idle, clears the selection,
				// but only when the host reports at least one item. A null or empty list leaves
				// the host untouched.
				final ArrayList longPressedItems = host.getLongPressedItems();
				if (longPressedItems != null && longPressedItems.size() > 0) {
					host.resetLongPressedItems(null);
				}
			}
		});

		return layout;
	}

	public interface SearchMyWineCallbacks
	{
		ArrayList getLongPressedItems();

		void resetLongPressedItems(View view);
	}
}
