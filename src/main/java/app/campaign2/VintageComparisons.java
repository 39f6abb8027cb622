/*
 * Lists the vintages of one wine for comparison. queryVintages loads and filters the vintages,
 * orders them by the chosen SortOrder and trims them to a limit. VintageAdapter then binds each
 * row through bindVintageItem, reading the selected id and the price map from its context, which
 * must implement VintageListSource. buildSortOptions offers BEST_PRICE only when prices exist.
 * getPriceForVintage applies the same price-type rules as the row binding.
 */
package app.campaign2;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import androidx.core.content.ContextCompat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.listeners2.SortComparator2;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import locale.LocaleProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public final class VintageComparisons
{

	/**
	 * Adapter listing the vintages to compare.
	 */
	public static final class VintageAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public final List<Vintage> vintages;


		public VintageAdapter(final List<Vintage> vintages)
		{
			this.vintages = vintages;
		}

		@Override
		public int getItemCount()
		{
			// A null list shows an empty list rather than failing.
			return null != vintages ? vintages.size() : 0;
		}


		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder,
									 final int position)
		{
			VintageViewHolder vintageViewHolder =
				(VintageViewHolder)holder;
			// The item view's context must implement VintageListSource, otherwise this cast throws
			// ClassCastException. The selected id comes back as a primitive long, so it is never
			// null on this path.
			VintageListSource vintageListSource =
				(VintageListSource)vintageViewHolder.itemView.
					getContext();
			Vintage vintage = vintages.get(position);
			VintageComparisons.
				bindVintageItem(vintageListSource.getSelectedVintageId(),
				vintage,
				vintageViewHolder, vintageListSource.getPriceAvailabilityMap());
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
									   final int viewType)
		{
			// The view returned must contain every id that VintageViewHolder looks up.
			View itemView =
				android.support.v4.media.d_2.h(parent, R.layout.vintage_comparison_item_view,
					parent, false);
			return new VintageViewHolder(itemView);
		}
	} // class VintageAdapter


	/**
	 * Sets every view of the row on each call, resetting listeners, colors, visibility and texts
	 * first, because recycled holders keep whatever the previous vintage set.
	 */
	public static void bindVintageItem(
		final Long selectedVintageId,
		final Vintage vintage,
		final VintageViewHolder vintageViewHolder,
		final Map<Long, MerchantCheckoutPricesAndAvailability>
			priceAvailability)
	{
		// A vintage with no year but a local wine is labelled with the "all vintages" string
		// instead of an empty year.
		if (TextUtils.
			isEmpty(vintage.getYear()) &&
			vintage.getLocal_wine() != null)
		{
			vintageViewHolder.vintageView.
				setText(R.string.all_vintages);
		}
		else
		{
			vintageViewHolder.vintageView.
				setText(vintage.getYear());
		}
		Currency mainCurrency = null;
		// Cleared first, so the selected row, or a recycled row now showing it, cannot keep an
		// earlier click listener.
		vintageViewHolder.itemView.setOnClickListener(null);
		final int smokeBackdrop =
			ContextCompat.getColor(vintageViewHolder.
				itemView.
				getContext(), R.color.smoke_backdrop);
		vintageViewHolder.vintageView.
			setTextColor(smokeBackdrop);

		// The selected vintage keeps the backdrop color and stays unclickable. Every other row,
		// and all rows when nothing is selected, gets the plain color and a click listener.
		if (selectedVintageId == null ||
			!selectedVintageId.equals(vintage.getId()))
		{
			final int smoke =
				ContextCompat.getColor(vintageViewHolder.itemView.
					getContext(), R.color.smoke);
			vintageViewHolder.vintageView.
				setTextColor(smoke);
			vintageViewHolder.itemView.setOnClickListener(
				new com.stripe.android.view.g_2(17, vintageViewHolder,
					vintage));
		}

		// The rating container is only made invisible, so rows keep the same height, while the
		// star and average are removed from the layout.
		vintageViewHolder.ratingContainer.
			setVisibility(View.INVISIBLE);
		vintageViewHolder.starView.setVisibility(View.GONE);
		vintageViewHolder.averageRating.setVisibility(View.GONE);
		final Statistics statistics =
			VintageImageUtils.getStatistics(vintage);
		// Ratings show only with a positive count. A null or zero count leaves the whole rating
		// area hidden.
		if (statistics.ratingsCount != null &&
			statistics.ratingsCount > 0)
		{
			vintageViewHolder.ratingContainer.setVisibility(View.VISIBLE);
			DecimalFormat decimalFormat = new DecimalFormat("#.0");
			// Below the threshold, only "-" is shown and the star and average stay hidden.
			if (StatisticsStatus.BELOW_THRESHOLD.
				equals(
					statistics.status))
			{
				vintageViewHolder.totalRating.
					setText("-");
			}
			else
			{
				vintageViewHolder.starView.setVisibility(View.VISIBLE);
				vintageViewHolder.averageRating.setVisibility(View.VISIBLE);
				// The "#.0" pattern gives one decimal place with no leading zero. For example,
				// 3.86 shows as "3.9" and 0.5 shows as ".5".
				vintageViewHolder.averageRating.
					setText(decimalFormat.format(statistics.ratingsAverage));
				vintageViewHolder.totalRating.
					setText(vintageViewHolder.totalRating.
						getResources().
						getQuantityString(R.plurals.new_ratings,
							statistics.ratingsCount,
							statistics.ratingsCount));
			}
		}
		final long vintageId = vintage.getId();
		String minPrice = "";
		vintageViewHolder.shopView.
			setVisibility(View.INVISIBLE);
		if (priceAvailability != null &&
			priceAvailability.containsKey(vintageId))
		{
			final PriceAvailabilityBackend main = priceAvailability.
				get(vintageId).availability;
			mainCurrency =
				priceAvailability.get(vintageId).market != null
					? priceAvailability.get(
					vintageId).market.currency : null;
			if (main != null &&
				main.price != null)
			{
				// When the shop is available, only the types in
				// ResultsParser.priceAvailabilityTypes count, and they also show the shop marker.
				// Otherwise only the ppc type counts, with no marker.
				if (CountryNames.isShopAvailable())
				{
					if (ResultsParser.priceAvailabilityTypes.
						contains(
							main.price.type))
					{
						minPrice = android.support.v4.media.f_2.i(
							main.price.amount,
							mainCurrency);
						vintageViewHolder.
							shopView.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					if (PriceAvailabilityType.ppc.equals(
						main.price.type))
					{
						minPrice = android.support.v4.media.f_2.
							i(
								main.price.amount,
								mainCurrency);
					}
				}
			}
		}
		// Cleared before the price check, so a row without a usable price cannot show a recycled
		// row's price.
		vintageViewHolder.
			leftSymbol.setText("");
		vintageViewHolder.
			priceView.setText("");
		vintageViewHolder.
			rightSymbol.
			setText("");
		vintageViewHolder.
			priceContainer.setVisibility(View.INVISIBLE);

		// A price needs both a currency from the market and a non-empty formatted string. A
		// missing market hides the price even when an amount exists.
		if (mainCurrency != null &&
			!minPrice.isEmpty())
		{
			vintageViewHolder.priceContainer.
				setVisibility(View.VISIBLE);
			final String currencyCode = mainCurrency.
				getCurrencyCode();
			final String currencySymbol = mainCurrency.
				getSymbol(LocaleProvider.getInstance().getLocale());
			// The code and symbol are stripped from the formatted text and the symbol is put back
			// in its own view.
			vintageViewHolder.
				priceView.setText(minPrice.
				replace(currencyCode, "").
				replace(currencySymbol, ""));
			// The first character decides the symbol's side. For example, "12 €" starts with a
			// digit and gets the symbol on the right, while "$12" gets it on the left.
			if (Character.isDigit(
				minPrice.
					charAt(0)))
			{
				vintageViewHolder
					.rightSymbol.setText(currencySymbol);
			}
			else
			{
				vintageViewHolder.
					leftSymbol.setText(currencySymbol);
			}
		}
	} // bindVintageItem()


	public static final class VintageViewHolder extends
		RecyclerView.ViewHolder
	{
		public final TextView vintageView;
		public final View priceContainer;
		public final View shopView;
		public final TextView leftSymbol;
		public final TextView priceView;
		public final TextView rightSymbol;
		public final View ratingContainer;
		public final View starView;
		public final TextView averageRating;
		public final TextView totalRating;

		public VintageViewHolder(final View itemView)
		{
			super(itemView);
			this.vintageView = itemView.findViewById(R.id.vintage);
			this.priceContainer =
				itemView.findViewById(R.id.price_container);
			this.shopView = itemView.findViewById(R.id.shop);
			this.leftSymbol = itemView.
				findViewById(R.id.symbol_left);
			this.priceView = itemView.findViewById(R.id.price);
			this.rightSymbol = itemView.
				findViewById(R.id.symbol_right);
			this.ratingContainer =
				itemView.findViewById(R.id.rating_container);
			this.starView = itemView.findViewById(R.id.star);
			this.averageRating =
				itemView.findViewById(R.id.average_rating);
			this.totalRating =
				itemView.findViewById(R.id.total_rating);
		}
	} // class VintageViewHolder


	/**
	 * Options are always in the order RECENT, BEST_PRICE, TOP_RATING. BEST_PRICE is left out when
	 * the price map is null or empty, so a null map yields [RECENT, TOP_RATING].
	 */
	public static ArrayList<VintageComparisons.
		SortOrder> buildSortOptions(
			final VintageListSource vintageListSource)
	{
		ArrayList<VintageComparisons.
			SortOrder> options =
			new ArrayList<>();
		options.add(VintageComparisons.
			SortOrder.RECENT);
		if (vintageListSource.getPriceAvailabilityMap() !=
			null && !vintageListSource.getPriceAvailabilityMap().isEmpty())
		{
			options.add(VintageComparisons.
				SortOrder.BEST_PRICE);
		}
		options.add(VintageComparisons.
			SortOrder.TOP_RATING);
		return options;
	}


	/**
	 * Returns null rather than 0 when the vintage has no entry, no price, or a price whose type
	 * the rules for the current shop state do not accept.
	 */
	public static Float getPriceForVintage(
		final long vintageId,
		final Map<Long, MerchantCheckoutPricesAndAvailability>
			map)
	{
		Float priceAmount = null;
		if (map != null && map.containsKey(vintageId))
		{
			PriceAvailabilityBackend priceAvailability =
				map.get(vintageId).availability;
			if (priceAvailability != null &&
				priceAvailability.price != null)
			{
				if (CountryNames.isShopAvailable())
				{
					if (ResultsParser.priceAvailabilityTypes.
						contains(
							priceAvailability.price.type))
					{
						priceAmount = priceAvailability.
							price.amount;
					}
				}
				else
				{
					if (PriceAvailabilityType.ppc.equals(
						priceAvailability.price.type))
					{
						priceAmount = priceAvailability.
							price.amount;
					}
				}
			}
		}
		return priceAmount;
	}


	/**
	 * Loads all vintages of the wine, newest year first, and drops those without ratings. It then
	 * sorts by the requested order and returns at most limit items. A null limit returns the whole
	 * list.
	 */
	public static List<Vintage> queryVintages(
		final Long wineId,
		final Long selectedVintageId,
		final VintageComparisons.SortOrder sortOrder,
		final Map<Long, MerchantCheckoutPricesAndAvailability>
			priceAvailability,
		final Integer limit)
	{
		QueryBuilder
			query = DatabaseHelper.getVintageDao2().queryBuilder();
		query.where(
			VintageDao.Properties.Wine_id.eq(wineId), new WhereCondition[0]);
		query.orderDesc(VintageDao.Properties.Year);
		List<Vintage> vintages = query.list();
		//Filter out empty (non-rated) vintages, unless the user has selected them.

		for (int index = 0, listSize = vintages.size(); index < listSize;
			 index++)
		{
			Vintage current = vintages.get(index);
			// Removes unrated vintages, meaning those with no local statistics or a null or
			// non-positive count, unless they are the selected vintage.
			if ((selectedVintageId == null || !selectedVintageId.equals(current.getId())) &&
				(current.getLocal_statistics() == null ||
					current.getLocal_statistics().getRatings_count() == null ||
					current.getLocal_statistics().getRatings_count() <= 0))
			{
				vintages.remove(current);
				// Stepping the index and size back after a removal makes the next pass check the
				// element that moved into this slot. For example, with [A, B, C] where B is
				// removed, index 1 is checked again and finds C.
				--index;
				--listSize;
			}
		}
		// RECENT has no case here, so it keeps the query's newest-year-first order.
		// Collections.sort is stable, so equal keys also keep that order.
		switch (sortOrder)
		{
			case TOP_RATING:
				Collections.sort(vintages, new c3.d_2(3));
				break;
			case BEST_PRICE:
				Collections.sort(vintages,
					new SortComparator2(
						priceAvailability,
						2));
		}

		if (limit != null)
		{
			ArrayList<Vintage> mostRelevantVintages =
				new ArrayList<>();

			for (int i = 0; i < vintages.size(); i++)
			{
				Vintage vintage = vintages.get(i);
				mostRelevantVintages.add(vintage);
				// Breaks after adding the limit-th item. A limit of 3 keeps the first three, and a
				// limit of 0 or less still keeps the first vintage when there is one.
				if (i + 1 >= limit)
				{
					break;
				}
			}
			return mostRelevantVintages;
		}
		else
		{
			return vintages;
		}
	}


	/**
	 * RECENT means the year-descending order of the database query.
	 */
	public enum SortOrder
	{
		RECENT,
		BEST_PRICE,
		TOP_RATING;
	}


	/**
	 * Implemented by the context of VintageAdapter's item views. It supplies the selected vintage
	 * id and the price map, keyed by vintage id, used for both row display and BEST_PRICE sorting.
	 */
	public interface VintageListSource
	{
		long getSelectedVintageId();


		Map<Long, MerchantCheckoutPricesAndAvailability> getPriceAvailabilityMap();
	}


}
