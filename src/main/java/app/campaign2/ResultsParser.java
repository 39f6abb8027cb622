/*
 * Turns price data from the backend into stored rows and display strings. fetchPriceAvailability
 * and processExploreResult or buildVintageMatches each collect prices and pass every priced
 * vintage to storePriceAvailability. That method writes the market price, median and
 * price-availability rows inside a shared transaction when one is already open, and its own
 * otherwise. The getters and formatPrice read those rows back and produce amounts or localized
 * text. A static list of accepted price types decides which market prices count as real amounts.
 */
package app.campaign2;
import androidx.collection.LongSparseArray;

import dagger.hilt.EntryPoints;
import retrofit2.Response;

import android.os.Handler;
import android.os.Looper;

import app.api2.RestApiEntryPoint;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import app.database.DatabaseHelper;
import app.dispatch4.DispatchRunnable;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.models.ExplorePriceCountTracking;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import locale.LocaleProvider;
import pricing.MissingPriceException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Class for managing price availability data.
 */
public final class ResultsParser
{

	/**
	 * Class used to return parsed vintages and prices
	 */
	public static final class ExploreData
	{
		public final List<VintageBackend> vintages;
		/**
		 * Holds an entry only for matches that carried a price, so it can have fewer entries than
		 * vintages. Two matches with the same vintage id keep the later price.
		 */
		public final LongSparseArray<
			PriceAvailabilityResponse.Price> prices;

		/**
		 * Constructor.
		 *
		 * @param vintages List of VintageBackend
		 * @param prices Prices keyed by vintage id
		 */
		public ExploreData(
			final ArrayList<VintageBackend>
				vintages,
			final LongSparseArray<
				PriceAvailabilityResponse.Price>
				prices)
		{
			this.vintages = vintages;
			this.prices = prices;
		}
	}

	/**
	 * Accepted price types. getMarketPriceAmount and getBackendPriceAmount return 0 for any other
	 * type, and VintageComparisons shows a shop price only for these types when the shop is
	 * available.
	 */
	public static final ArrayList<PriceAvailabilityType>
		priceAvailabilityTypes =
		new ArrayList<PriceAvailabilityType>()
		{
			{
				add(PriceAvailabilityType.vc);
				add(PriceAvailabilityType.xdo);
			}
		};


	public static Handler mainHandler;

	static
	{
		// Created once in the static initializer and bound to the main looper, so Runnables posted
		// to it run on the UI thread.
		mainHandler = new Handler(
			Looper.getMainLooper());
	}


	public interface PriceAvailabilityCallback
	{
		void onPriceAvailability(
			final PriceAvailabilityResponse priceAvailabilityResponse);
	}


	public interface PriceMarker
	{
		void onPricesLoaded(MerchantCheckoutPricesAndAvailability data, Long priceId);
	}


	/**
	 * Formats with the current app locale's currency format, overriding the currency when one is
	 * given. It returns an empty string for any price that is not above zero, including 0 and NaN.
	 */
	public static String formatPrice(
		final float price,
		final Currency currency)
	{
		String amount = "";
		Locale locale = LocaleProvider.getInstance().getLocale();

		if (price > 0.0f)
		{
			try
			{
				NumberFormat numberFormat =
					NumberFormat.getCurrencyInstance(locale);

				if (currency != null)
				{
					numberFormat.setCurrency(currency);
				}
				DecimalFormat decimalFormat =
					(DecimalFormat)numberFormat;
				char decimalSeparator =
					decimalFormat.getDecimalFormatSymbols().
						getDecimalSeparator();
				// Drops a zero fraction from whole amounts. For example, with a US locale and USD,
				// 12.0 formats to "$12.00" and becomes "$12", while 12.5 stays "$12.50".
				amount = numberFormat.format(price).
					replace(
						decimalSeparator
							+ "00", "");
			}
			catch (Exception e)
			{
				// Reached if the format cannot be cast to DecimalFormat or formatting throws. The
				// raw float text, such as "12.0", is returned with no currency.
				amount = String.valueOf(price);
			}
		}
		return amount;
	}


	/**
	 * Requests prices page by page with blocking Retrofit calls, so it holds the calling thread
	 * for the whole run. It stores every result and returns the merged response. It returns null
	 * for an empty id list or when no page produced a body.
	 */
	public static PriceAvailabilityResponse fetchPriceAvailability(
		final List<Long> vintageIds)
	{
		// Read once before any page. If the caller already holds a transaction, each page's writes
		// join it and are not committed here.
		boolean wasInTransaction =
			DatabaseHelper.isInTransaction();
		PriceAvailabilityResponse
			priceAvailabilityResponse = null;

		if (!vintageIds.isEmpty())
		{
			//The price availability is requested for 500 vintages at a time.
			int i = 0;
			int pageSize = 500;
			int vintageIdsSize = vintageIds.size();

			// Pages of 500 ids each. For example, 1200 ids are requested as [0,500), [500,1000)
			// and [1000,1200).
			while (i < vintageIdsSize)
			{
				String ids =
					ColorUtils.joinWithoutNulls(
						vintageIds.subList(i,
							Math.min(vintageIdsSize,
								i + pageSize)));
				// A page whose id string comes back empty is skipped without a request, and i
				// still advances.
				if (ids.length() > 0)
				{
					// Country and state are read from preferences for each page and may be null.
					String country = CoreApplication.instance.
						getWineListPreferences()
						.getString(
							"pref_key_country",
							null);
					String state = CoreApplication.instance.
						getWineListPreferences().getString(
						"pref_key_state", null);
					final RestApiEntryPoint soltatorApiProvider =
						EntryPoints.get(
							CoreApplication.instance,
							RestApiEntryPoint.class);
					SoltatorGoRestInterface
						soltatorApi =
						soltatorApiProvider.restInterface();
					try
					{
						Response response =
							soltatorApi.getPriceAvailability(ids,
								country, state).execute();
						// A response that is not successful is skipped quietly and does not stop
						// later pages.
						if (response.isSuccessful())
						{
							PriceAvailabilityResponse result =
								(PriceAvailabilityResponse) response.body();
							// The first non-null body becomes the accumulator, and its market is
							// the one used for every stored row. Later pages only add their
							// vintages map into it, replacing entries with equal keys.
							if (priceAvailabilityResponse == null)
							{
								priceAvailabilityResponse =
									result;
							}
							else if (result != null &&
								result.vintages != null)
							{
								if (priceAvailabilityResponse.vintages ==
									null)
								{
									priceAvailabilityResponse.vintages =
										result.vintages;
								}
								else
								{
									priceAvailabilityResponse.vintages.putAll(
										result.vintages);
								}
							}
							if (priceAvailabilityResponse != null &&
								priceAvailabilityResponse.vintages !=
									null)
							{
								// A short transaction is opened per page only when none was open
								// at the start. An exception while storing skips
								// setTransactionSuccessful but still ends the transaction in the
								// finally block.
								if (!wasInTransaction)
								{
									DatabaseHelper.beginNonExclusiveTransaction();
								}

								try
								{
									Set<Map.Entry
										<Long, PriceAvailabilityBackend>>
										entrySet =
										priceAvailabilityResponse.vintages.
											entrySet();

									// Walks the merged map, so entries from earlier pages are
									// written again on each later page.
									for (Iterator<Map.Entry<Long,
										PriceAvailabilityBackend>>
											iterator2 =
											entrySet.iterator();
										iterator2.hasNext(); )
									{
										Map.Entry<Long,
											PriceAvailabilityBackend> entry =
											iterator2.
												next();
										// The map key is passed as the vintage id.
										// storePriceAvailability writes an extra row when the key
										// differs from the id inside the value.
										storePriceAvailability(
											entry.getKey()
												.longValue(),
											entry.getValue(),
											priceAvailabilityResponse.market);
									}
									if (!wasInTransaction)
									{
										DatabaseHelper.setTransactionSuccessful();
									}
								}
								finally
								{
									if (!wasInTransaction)
									{
										DatabaseHelper.endTransaction();
									}
								}
							}
						}
					}
					catch (IOException e)
					{
						// An IOException ends only this page's attempt. The loop goes on to the
						// next page and the partial result is still returned.
						androidx.appcompat.widget.d1_2.j(
							"IOException: ", e, "r2");
					}
				}
				i += pageSize;
			}
		}
		return priceAvailabilityResponse;
	}


	/**
	 * Each call creates its own single-thread executor. shutdown lets the already submitted task
	 * finish and then frees the thread, so nothing waits here.
	 */
	public static void loadPriceAvailabilityAsync(
		ArrayList vintageIds,
		PriceAvailabilityCallback callback)
	{
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
			new DispatchRunnable(21, vintageIds, callback));
		executor.shutdown();
	}


	/**
	 * Chooses the stored market price when marketPriceFirst is set and present, and falls back to
	 * the median otherwise. It throws MissingPriceException with the vintage id when the vintage
	 * has no price availability or neither amount exists. The result can still be empty, because
	 * formatPrice returns "" for amounts of 0 or less.
	 */
	public static String getVintagePrice(
		final Vintage vintage,
		final boolean marketPriceFirst)
	throws MissingPriceException
	{
		String price = "";
		MissingPriceException exception =
			null;

		if (vintage.getPriceAvailability() != null)
		{
			PriceAvailability priceAvailability =
				vintage.getPriceAvailability();

			if (priceAvailability != null)
			{
				if (marketPriceFirst &&
					priceAvailability.getMarketPrice()
						!= null)
				{
					price = formatPrice(priceAvailability.
						getMarketPrice()
						.getAmount(),
						priceAvailability.getCurrency());
				}
				else if (priceAvailability.getMedian()
					!= null)
				{
					price = formatPrice(priceAvailability.
						getMedian()
						.getAmount(),
						priceAvailability.getCurrency());
				}
				else
				{
					exception = new MissingPriceException(vintage.
						getId());
				}
			}
			else
			{
				exception = new MissingPriceException(vintage.getId());
			}
		}
		else
		{
			exception = new MissingPriceException(vintage.getId());
		}
		if (exception != null)
		{
			throw exception;
		}
		else
		{
			return price;
		}
	}


	/**
	 * The amount of the availability's price, or 0 when it has no price.
	 */
	public static float getPrice(
		final PriceAvailabilityBackend priceAvailability)
	{
		return priceAvailability.price != null ? priceAvailability.price.amount : 0.0f;
	}

	/**
	 * Returns 0 for a null availability, a missing market price or a price type outside
	 * priceAvailabilityTypes, so callers can treat 0 as "no usable price".
	 */
	public static float getMarketPriceAmount(
		final PriceAvailability priceAvailability)
	{
		return priceAvailability != null &&
			priceAvailability.getMarketPrice() != null &&
			priceAvailabilityTypes.
				contains(priceAvailability.getMarketPrice().getType()) ?
			priceAvailability.
			getMarketPrice().getAmount() : 0.0f;
	}


	/**
	 * Same rule as getMarketPriceAmount, applied to the backend model instead of the stored
	 * entity.
	 */
	public static float getBackendPriceAmount(
		final PriceAvailabilityBackend
			priceAvailabilityBackend)
	{
		return priceAvailabilityBackend != null &&
			priceAvailabilityBackend.price != null &&
			priceAvailabilityTypes.
				contains(priceAvailabilityBackend.price.type) ?
			priceAvailabilityBackend.
			price.amount : 0.0f;
	}


	/**
	 * Collects every match that has a vintage into the returned ExploreData. For each priced match
	 * it also writes an ExplorePrice row, counts the price type and price groups on the tracker,
	 * and, when requested, stores the price availability. Nothing is collected unless the market
	 * has a currency and there is at least one match.
	 */
	public static ExploreData processExploreResult(
		final ExploreResult result,
		final ExplorePriceCountTracking explorePriceCountTracking,
		final boolean storePriceAvailability,
		final DaoSession daoSession)
	{
		ArrayList<VintageBackend>
			vintages =
			new ArrayList<>();
		LongSparseArray<PriceAvailabilityResponse.Price> prices =
			new LongSparseArray<>();

		// result and result.market are dereferenced here without a null check, so both must be
		// non-null.
		if (result.market.currency != null &&
			result.matches != null && !result.matches.isEmpty())
		{
			// The transaction is always opened here. The nested storePriceAvailability calls see
			// it and join it instead of committing on their own.
			DatabaseHelper.beginNonExclusiveTransaction();

			try
			{
				for (final MatchBackend match : result.matches)
				{
					if (match.vintage != null)
					{
						vintages.add(match.vintage);
						if (match.price != null)
						{
							prices.put(match.vintage.getId(),
								match.price);
							final ExplorePrice explorePrice =
								new ExplorePrice(
									match.price.id,
									match.price.amount,
									match.price.type,
									match.price.xms,
									match.price.price_group_id
								);
							final PriceAvailabilityType type = match.price.type;
							if (type != null)
							{
								// The type is counted by its string form. A match with neither a
								// type nor price groups adds no counts.
								explorePriceCountTracking.incrementCount(type.toString());
							}
							final ArrayList<String> priceGroups = match.price.price_group_id;
							if (priceGroups != null)
							{
								explorePriceCountTracking.incrementCount(priceGroups);
							}

							daoSession.getExplorePriceDao()
								.insertOrReplace(explorePrice);
							if (storePriceAvailability)
							{
								final PriceAvailabilityBackend
									priceAvailability =
									new PriceAvailabilityBackend();
								priceAvailability.vintage =
									new PriceAvailabilityBackend.MyVintage();
								priceAvailability.vintage.id =
									match.vintage.getId();
								priceAvailability.vintage.year =
									match.vintage.getYear();
								priceAvailability.price = match.price;
								// Reuses the median already stored for this vintage. Without it,
								// storePriceAvailability would write the availability row with no
								// median id, because the explore match carries only a price.
								Median
									median =
									DatabaseHelper.getMedianDao2().load(priceAvailability.vintage.id);
								if (median != null)
								{
									priceAvailability.median =
										new PriceAvailabilityResponse.Median();
									priceAvailability.median.amount =
										median.getAmount();
									priceAvailability.median.type =
										median.getType();
								}
								// The key and the embedded vintage id are the same here, so only
								// one availability row is written per match.
								storePriceAvailability(
									match.vintage.getId(),
									priceAvailability,
									result.market);
							}
						}
					}
				}
				// If any step above throws, setTransactionSuccessful is skipped before
				// endTransaction runs.
				DatabaseHelper.setTransactionSuccessful();
			}
			finally
			{
				DatabaseHelper.endTransaction();
			}
		}
		return new ExploreData(vintages, prices);
	}


	/**
	 * Same collection and optional storing as processExploreResult, but with no ExplorePrice rows,
	 * no counting and no transaction of its own. Each storePriceAvailability call opens its own
	 * transaction unless the caller already holds one.
	 */
	public static ExploreData buildVintageMatches(
		final ExploreResult exploreResult,
		final boolean storePriceAvailability)
	{
		ArrayList<VintageBackend>
			vintages =
			new ArrayList<>();
		LongSparseArray<PriceAvailabilityResponse.Price> prices =
			new LongSparseArray<>();

		// A null exploreResult yields empty lists, but a null market still throws because
		// market.currency is read.
		if (exploreResult != null &&
			exploreResult.market.currency != null &&
			exploreResult.matches != null && !exploreResult.
				matches.
				isEmpty())
		{
			for (MatchBackend match : exploreResult.matches)
			{
				if (match.vintage != null)
				{
					vintages.add(match.vintage);
					if (match.price != null)
					{
						prices.put(match.vintage.getId(),
							match.price);
						if (storePriceAvailability)
						{
							PriceAvailabilityBackend
								priceAvailability =
								new PriceAvailabilityBackend();
							priceAvailability.vintage =
								new PriceAvailabilityBackend.MyVintage();
							priceAvailability.vintage.id =
								match.vintage.getId();
							priceAvailability.vintage.year =
								match.vintage.getYear();
							priceAvailability.price = match.price;
							Median median =
								DatabaseHelper.getMedianDao2().load(priceAvailability.vintage.id);
							if (median != null)
							{
								priceAvailability.median =
									new PriceAvailabilityResponse.Median();
								priceAvailability.median.amount =
									median.getAmount();
								priceAvailability.median.type =
									median.getType();
							}
							storePriceAvailability(
								match.vintage.getId(),
								priceAvailability,
								exploreResult.market);
						}
					}
				}
			}
		}
		return new ExploreData(vintages, prices);
	}


	/**
	 * Writes the market price and median rows, then the price-availability row that refers to them
	 * by id. The transaction is opened only if none is open. priceAvailability.vintage must be
	 * non-null whenever priceAvailability is. A null priceAvailability writes nothing but still
	 * commits an empty transaction.
	 */
	public static void storePriceAvailability(
		final long vintageId,
		final PriceAvailabilityBackend priceAvailability,
		final MarketBackend market)
	{
		boolean wasInTransaction =
			DatabaseHelper.isInTransaction();
		// Gathers the ids that received a row, so their cached Vintage entities can be detached
		// after the writes end.
		ArrayList<Long> storedVintageIds =
			new ArrayList<>();
		if (!wasInTransaction)
		{
			DatabaseHelper.beginNonExclusiveTransaction();
		}

		try
		{
			// Each stored row expires one day after it is written. For example, a row saved at
			// 10:00 carries 10:00 the next day.
			Date nextDate = new Date(System.currentTimeMillis()
				+ TimeUnit.DAYS.toMillis(1L));
			// With no market, the rows are stored without a currency.
			Currency currency =
				market != null ? market.currency : null;
			PriceAvailability mainPriceAvailability;
			if (priceAvailability != null)
			{
				MarketPrice marketPrice = null;
				Median median = null;
				if (priceAvailability.price != null)
				{
					marketPrice = new MarketPrice(
						priceAvailability.price.id,
						priceAvailability.price.amount,
						priceAvailability.price.discounted_from,
						priceAvailability.price.type);
				}

				if (priceAvailability.median != null)
				{
					median = new Median(
						priceAvailability.vintage.id,
						priceAvailability.median.amount,
						priceAvailability.median.type);
				}

				if (marketPrice != null)
				{
					DatabaseHelper.getDaoSession().getMarketPriceDao()
						.insertOrReplace(marketPrice);
				}
				if (median != null)
				{
					DatabaseHelper.getMedianDao2().insertOrReplace(median);
				}

				// Keyed by the embedded vintage id. insertOrReplace overwrites any earlier row for
				// that vintage.
				mainPriceAvailability = new PriceAvailability(
					priceAvailability.vintage.id,
					priceAvailability.vintage.year,
					currency,
					marketPrice != null ?
						marketPrice.getId() : null,
					median != null ? median.getId() : null,
					nextDate);
				DatabaseHelper.getPriceAvailabilityDao2().
					insertOrReplace(mainPriceAvailability);
				storedVintageIds.add(priceAvailability.vintage.id);

				// When the caller's key differs from the embedded id, the key gets its own
				// availability row. That row shares the same market price id and has a median
				// copied under the key's id, so looking up either id finds a price.
				if (vintageId !=
					priceAvailability.vintage.id)
				{
					Median currentMedian = null;
					if (priceAvailability.median != null)
					{
						currentMedian = new Median(vintageId,
							priceAvailability.median.amount,
							priceAvailability.median.type);
					}

					if (currentMedian != null)
					{
						DatabaseHelper.getMedianDao2().insertOrReplace(
							currentMedian);
					}
					PriceAvailability
						currentVintagePriceAvailability =
						new PriceAvailability(
							vintageId, priceAvailability.
							vintage.year, currency, marketPrice != null ?
							marketPrice.getId() : null,
							currentMedian !=
								null ? currentMedian.getId() : null, nextDate);
					DatabaseHelper.getPriceAvailabilityDao2().
						insertOrReplace(currentVintagePriceAvailability);
					storedVintageIds.add(
						vintageId);
				}
			}
			// An exception before this point skips setTransactionSuccessful. It also skips the
			// detaching loop below, because the exception leaves the method from the finally
			// block.
			if (!wasInTransaction)
			{
				DatabaseHelper.setTransactionSuccessful();
			}
		}
		finally
		{
			if (!wasInTransaction)
			{
				DatabaseHelper.endTransaction();
			}
		}

		// Detach the stored vintages from the DAO session cache.
		for (Iterator<Long> iterator = storedVintageIds.iterator();
			iterator.
				hasNext(); )
		{
			// Detaching removes the entity from the DAO session's identity scope, so a later load
			// reads the vintage again from the database with its new price availability. Ids with
			// no stored Vintage are skipped.
			long vintageIdLoop = iterator.next();
			Vintage
				vintage = DatabaseHelper.getVintageDao2().load(vintageIdLoop);

			if (vintage != null)
			{
				DatabaseHelper.getVintageDao2().detach(vintage);
			}
		}
	} // storePriceAvailability()


}
