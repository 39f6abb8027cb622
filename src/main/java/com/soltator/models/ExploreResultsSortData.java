/*
 * Lists the sort orders for explore results, each tying a menu item id to the server field and
 * direction it sorts by. Lookups go both ways: from a tapped menu id, or from a stored
 * orderBy/order pair, back to a constant, each falling back to a caller-given default when nothing
 * matches. getDefaultSorting chooses the starting order from the kind of screen, and getSortByText
 * gives the label string for the current choice.
 */
package com.soltator.models;

import com.soltator.views.R;

public enum ExploreResultsSortData {

	HIGHEST_RATED(R.id.action_highest_rated, "ratings_average", "desc"), MOST_POPULAR(R.id.action_most_popular, "ratings_count", "desc"), PRICE_HIGHEST_FIRST(R.id.action_price_highest_first, "price", "desc"), PRICE_LOWEST_FIRST(R.id.action_price_lowest_first, "price", "asc"), MOST_DISCOUNTED(R.id.action_most_discounted, "discount_percent", "desc"), BEST_PICKS
			(R.id.action_best_picks, "best_picks", "desc");

	/**
	 * Discounted explore wins over best picks; e.g. (true, true) gives MOST_DISCOUNTED, and
	 * (false, false) gives HIGHEST_RATED.
	 */
	public static ExploreResultsSortData getDefaultSorting(boolean isDiscountedExplore, boolean hasBestPicksSorting) {
		if (isDiscountedExplore) {
			return ExploreResultsSortData.MOST_DISCOUNTED;
		} else if (hasBestPicksSorting) {
			return ExploreResultsSortData.BEST_PICKS;
		} else {
			return ExploreResultsSortData.HIGHEST_RATED;
		}
	}

	/**
	 * An id matching no menu item returns defaultValue as passed.
	 */
	public static ExploreResultsSortData getExploreResultsSortData(int sortById, ExploreResultsSortData defaultValue) {
		ExploreResultsSortData ret = defaultValue;
		if (sortById == R.id.action_highest_rated) {
			ret = ExploreResultsSortData.HIGHEST_RATED;
		} else if (sortById == R.id.action_most_popular) {
			ret = ExploreResultsSortData.MOST_POPULAR;
		} else if (sortById == R.id.action_price_highest_first) {
			ret = ExploreResultsSortData.PRICE_HIGHEST_FIRST;
		} else if (sortById == R.id.action_price_lowest_first) {
			ret = ExploreResultsSortData.PRICE_LOWEST_FIRST;
		} else if (sortById == R.id.action_most_discounted) {
			ret = ExploreResultsSortData.MOST_DISCOUNTED;
		} else if (sortById == R.id.action_best_picks) {
			ret = ExploreResultsSortData.BEST_PICKS;
		}
		return ret;
	}

	/**
	 * Both field and direction must match; e.g. ("price", "asc") gives PRICE_LOWEST_FIRST, while
	 * ("price", "up") gives defaultValue. A null orderBy or order never matches, since equals is
	 * called on the constant's own strings.
	 */
	public static ExploreResultsSortData getExploreResultsSortData(String orderBy, String order, ExploreResultsSortData defaultValue) {
		for (ExploreResultsSortData data : ExploreResultsSortData.values()) {
			if (data.orderBy.equals(orderBy) && data.order.equals(order)) {
				return data;
			}
		}
		return defaultValue;
	}

	public int getSortByText() {
		if (sortById == R.id.action_highest_rated) {
			return R.string.highest_rated;
		} else if (sortById == R.id.action_most_popular) {
			return R.string.most_popular;
		} else if (sortById == R.id.action_price_highest_first) {
			return R.string.price_colon_highest_first;
		} else if (sortById == R.id.action_price_lowest_first) {
			return R.string.price_colon_lowest_first;
		} else if (sortById == R.id.action_most_discounted) {
			return R.string.most_discounted;
		} else if (sortById == R.id.action_best_picks) {
			return R.string.best_picks;
		}

		// Fallback for an id outside the six actions, which none of the constants here reach.
		return R.string.empty;
	}

	private ExploreResultsSortData(int sortById, String orderBy, String order) {
		this.sortById = sortById;
		this.orderBy = orderBy;
		this.order = order;
	}

	public final int sortById;
	public final String orderBy;
	public final String order;

}
