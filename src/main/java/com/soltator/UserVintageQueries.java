/*
 * Builds and runs SQLite queries over the user-vintage table, either for a given user id or for
 * the id CoreApplication reports at call time. They cover cellar, review, wishlist and scan
 * counts, the recent-scan and highly-rated lists, and one large SQL string for the sectioned
 * vintage list. Most methods splice greenDAO column names from the Properties classes into raw SQL
 * and run it on the database from DaoSession or DatabaseHelper. buildVintageListQuery only returns
 * text for the caller to run, chaining the comma-terminated select items made by columnAlias. All
 * methods are static and share no mutable state.
 */
package com.soltator;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import app.database.DatabaseHelper;

import filters.FilterBuilder;
import queries.QueryHelper;
import winelist.SectionType2;

import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatisticsDao;
import com.soltator.databasemanager.vivinomodels.CorrectionsDao;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.DrinkingWindowDao;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.LightWineryDao;
import com.soltator.databasemanager.vivinomodels.MarketPriceDao;
import com.soltator.databasemanager.vivinomodels.MedianDao;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.PriceDao;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStatisticsDao;
import com.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.restmanager.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Common place to store UserVintage queries
 */
public final class UserVintageQueries {
	/**
	 * Set once to 0 in the static initializer below and never changed afterwards.
	 */
	public static final int NONE;

	static {
		NONE = 0;
		new HashSet<>();
	}

	/**
	 * Wraps an expression as one select-list item, " expr AS alias,", with the alias taken from
	 * the enum constant's string form. Every item ends in a comma, so a list made from these must
	 * finish with an item that has no comma. buildVintageListQuery ends its list with " UV.*" for
	 * that reason.
	 */
	public static String columnAlias(String nativeSql, UserVintageUnified.CustomColumns alias) {
		CoreApplication app = CoreApplication.instance;
		return " " + nativeSql + " AS " + alias + ",";
	}

	/**
	 * Returns two values: how many distinct vintages the user holds with a positive cellar count,
	 * and the total of those counts. The inner query keeps only rows with cellar_count > 0 and
	 * groups them by vintage_id, giving one value per vintage. The outer SUM and COUNT then
	 * aggregate those groups. Example: vintage 7 with count 2 and vintage 9 with count 1 give
	 * count 2 and cellar 3.
	 */
	public static int[] getCellarCounts(DaoSession session, long userId) {

		StringBuilder sb = new StringBuilder("SELECT SUM(");
		sb.append(UserVintageDao.Properties.Cellar_count.columnName).append(") as cellar,")
				.append("COUNT() as count FROM (")
				.append("SELECT T.").append(UserVintageDao.Properties.Cellar_count.columnName)
				.append(" FROM ")
				.append("USER_VINTAGE").append(" T WHERE T.").append(UserVintageDao.Properties.Cellar_count.columnName)
				.append(" > 0  AND T.").append(UserVintageDao.Properties.User_id.columnName)
				.append(" = ").append(userId).append(" GROUP BY ").append(UserVintageDao.Properties.Vintage_id.columnName)
				.append(")");

		// Both values stay 0 if the cursor is null or has no first row.
		int resCount = 0;
		int cellarCount = 0;
		final Cursor cur = session.getDatabase().rawQuery(sb.toString(), null);
		if (cur != null && cur.moveToFirst()) {
			// The column names must match the aliases "count" and "cellar" written into the SQL
			// above.
			resCount = cur.getInt(cur.getColumnIndex("count"));
			cellarCount = cur.getInt(cur.getColumnIndexOrThrow("cellar"));
			cur.close();
		}

		// The order is fixed: index 0 holds the number of vintages and index 1 the bottle total.
		return new int[] {resCount, cellarCount};
	}

	/**
	 * Counts rows of the join, not distinct reviews. A review reached from two of the current
	 * user's USER_VINTAGE rows is counted twice.
	 */
	public static int countUserReviews() {
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT count(*) ")
				.append("FROM REVIEW r ")
				.append("JOIN USER_VINTAGE uv ON uv.review_id=r.local_id")
				.append(" WHERE uv.user_id = ").append(CoreApplication.getUserId());
		// longForQuery reads the first column of the first row, and the long is narrowed to int.
		return (int) DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, sql.toString(), null);
	}

	/**
	 * Counts distinct vintage ids the current user has wishlisted, meaning rows whose
	 * wishlisted_at is set. Repeated rows for one vintage count once, and a NULL vintage_id is not
	 * counted by COUNT(distinct).
	 */
	public static int countWishlisted() {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT COUNT(distinct ")
				.append(UserVintageDao.Properties.Vintage_id.columnName).append(") as count ")
				.append("FROM ").append("USER_VINTAGE")
				.append(" WHERE ").append(UserVintageDao.Properties.Wishlisted_at.columnName).append(" IS NOT NULL ")
				.append("AND ").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getUserId());
		// Runs on the DatabaseHelper singleton's database, not on a DaoSession passed in by the
		// caller.
		return (int) DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, sb.toString(), null);
	}

	/**
	 * Returns SQL text that selects one row per USER_VINTAGE of userId, with unified columns and a
	 * SECTION label chosen by sectionType. The joins argument is a condition string, not join
	 * clauses. It is ANDed ahead of where, and only in the outer WHERE. Example: joins "A" and
	 * where "B" give "A AND B". With joins empty the result is just "B", and with where empty it
	 * is just "A". The where string alone also filters the LATEST subquery.
	 */
	public static String buildVintageListQuery(Resources res, final SectionType2 sectionType, final String where, final String joins, final long userId, final boolean skipGrapeFilter) {
		final String conditions = new StringBuilder().append(joins)
				.append(!TextUtils.isEmpty(joins) && !TextUtils.isEmpty(where) ? " AND " : "")
				.append(where)
				.toString();

		// only wines made from a single grape
		String groupJoin = skipGrapeFilter
				? ""
				: new StringBuilder(" INNER JOIN (SELECT ")
					.append(GrapeToWineDao.Properties.WineId.columnName).append(" FROM ")
					.append("GRAPE_TO_WINE").append(" as GTWINNERJOINPARENTHESIS GROUP BY ")
					.append(GrapeToWineDao.Properties.WineId.columnName).append(" HAVING COUNT(").append(GrapeToWineDao.Properties.WineId.columnName)
				.append(") = 1) as GTWINNERJOIN on GTW.").append(GrapeToWineDao.Properties.WineId.columnName)
				.append(" = GTWINNERJOIN.").append(GrapeToWineDao.Properties.WineId.columnName).toString();

		// Built once and used twice, in the outer query and in the LATEST subquery, so both expose
		// the same aliases (UV, V, W, C, LS, D and so on) that the columns and the where text
		// refer to. FOOD_TO_WINE, GRAPE_TO_WINE, GRAPE_TO_CORRECTIONS and ACTIVITY can match
		// several rows per user vintage, and the final GROUP BY folds these back to one row.
		// Unless skipGrapeFilter is set, groupJoin sits right after the GTW join. As an inner join
		// on GTW's wine id, it drops rows whose wine does not have exactly one GRAPE_TO_WINE row.
		StringBuilder queryWithJoins = new StringBuilder(" ");
		queryWithJoins.append("LEFT JOIN VINTAGE V ON V.").append(VintageDao.Properties.Id.columnName)
				.append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName)
				.append(" LEFT JOIN WINE W ON W.")
				.append(WineDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName)
				.append(" LEFT JOIN WINERY W2 ON W2.").append(WineryDao.Properties.Id.columnName)
				.append(" = W.").append(WineDao.Properties.Winery_id.columnName)
				.append(" LEFT JOIN REGION R ON R.")
				.append(RegionDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Region_id.columnName)

				.append(" LEFT JOIN CORRECTIONS C ON C.")
				.append(CorrectionsDao.Properties.UserVintageId.columnName).append(" = UV.")
				.append(UserVintageDao.Properties.Local_id.columnName)
				.append(" LEFT JOIN GRAPE_TO_CORRECTIONS GTC ON GTC.")
				.append(GrapeToCorrectionsDao.Properties.CorrectionsId.columnName).append(" = C.")
				.append(CorrectionsDao.Properties.UserVintageId.columnName)

				.append(" LEFT JOIN VINTAGE_STATISTICS VS ON VS.")
				.append(VintageStatisticsDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Id.columnName)
				.append(" LEFT JOIN WINE_STATISTICS WS ON WS.")
				.append(WineStatisticsDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Id.columnName)

				.append(" LEFT JOIN PRICE_AVAILABILITY PA ON PA.")
				.append(PriceAvailabilityDao.Properties.VintageId.columnName).append(" = V.").append(VintageDao.Properties.Id.columnName)

				.append(" LEFT JOIN MARKET_PRICE MP ON MP.")
				.append(MarketPriceDao.Properties.Id.columnName).append(" = PA.").append(PriceAvailabilityDao.Properties.Market_price_id.columnName)

				.append(" LEFT JOIN MEDIAN M ON M.")
				.append(MedianDao.Properties.Id.columnName).append(" = PA.").append(PriceAvailabilityDao.Properties.Median_id.columnName)

				.append(" LEFT JOIN REVIEW R2 ON R2.")
				.append(ReviewDao.Properties.Local_id.columnName).append(" = UV.").append(UserVintageDao.Properties.Review_id.columnName)

				.append(" LEFT JOIN USER U ON U.")
				.append(UserDao.Properties.Id.columnName).append(" = R2.").append(ReviewDao.Properties.UserId.columnName)

				.append(" LEFT JOIN FOOD_TO_WINE FTW ON W.")
				.append(WineDao.Properties.Id.columnName).append(" = FTW.").append(FoodToWineDao.Properties.WineId.columnName)

				.append(" LEFT JOIN GRAPE_TO_WINE GTW ON W.")
				.append(WineDao.Properties.Id.columnName).append(" = GTW.").append(GrapeToWineDao.Properties.WineId.columnName)
				.append(groupJoin)
				.append(" LEFT JOIN PRICE P ON UV.")
				.append(UserVintageDao.Properties.Price_id.columnName).append(" = P.").append(PriceDao.Properties.Id.columnName)
				.append(" LEFT JOIN PLACE P2 ON P2.")
				.append(PlaceDao.Properties.Local_id.columnName).append(" = P.").append(PriceDao.Properties.LocationId.columnName)
				.append(" LEFT JOIN LABEL_SCAN LS ON LS.")
				.append(LabelScanDao.Properties.Local_id.columnName).append(" = UV.").append(UserVintageDao.Properties.Local_label_id.columnName)
				.append(" LEFT JOIN PLACE PL ON PL.")
				.append(PlaceDao.Properties.Local_id.columnName).append(" = UV.").append(UserVintageDao.Properties.Scan_location_id.columnName)
				.append(" LEFT JOIN DRINKING_WINDOW D ON D.")
				.append(DrinkingWindowDao.Properties.Id.columnName).append(" = UV.").append(UserVintageDao.Properties.Drinking_window_id.columnName)

				.append(" LEFT JOIN LIGHT_WINERY LW ON LW.")
				.append(LightWineryDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Id.columnName)
				.append(" LEFT JOIN ACTIVITY A ON A.")
				.append(ActivityDao.Properties.Object_id.columnName).append(" = UV.").append(UserVintageDao.Properties.Id.columnName)
				.append(" LEFT JOIN ACTIVITY_STATISTICS ACS ON ACS.")
				.append(ActivityStatisticsDao.Properties.Id.columnName).append(" = A.").append(ActivityDao.Properties.Id.columnName);

		// The first column is the user vintage's local id under the alias _id, which is the column
		// name Android's CursorAdapter looks up.
		final StringBuilder builder = new StringBuilder();
		builder.append(columnAlias("UV." + UserVintageDao.Properties.Local_id.columnName, UserVintageUnified.CustomColumns._id));

		// Holds the SQL expression for the SECTION column. Each branch of the switch assigns it
		// exactly once.
		final String sectionQuery;

		// Sections follow the declaration order of SectionType2, so reordering its constants
		// changes which CASE a type gets. Ordinal 6, and any ordinal above 7, falls through to the
		// drinking-window default.
		switch (sectionType.ordinal()) {
			// Returns NULL, so every row gets a null section and the list has no section grouping.
			case 0: {
				sectionQuery = "NULL";
				break;
			}
			// Price sections. There are three limits, with defaults 100, 500 and 1000, which the
			// app's price-range filter can replace. The resulting CASE takes the first WHEN that
			// matches, so the limits are expected to be in ascending order.
			case 1:
			case 2: {
				PriceRange priceRange = FilterBuilder.getPriceRange(false);
				int[] ranges = new int[] {100, 500, 1000};
				if (priceRange != null) {
					try {
						// A null defaults object throws before anything is assigned, which keeps
						// all three default limits. A null price_range throws after the first two
						// assignments, which keeps only the default 1000 as the top limit.
						Range defaults = priceRange.defaults;
						ranges[0] = defaults.minimum;
						ranges[1] = defaults.maximum;
						ranges[2] = priceRange.price_range.maximum;
					} catch (Exception error) {
						// incomplete price ranges keep the limits read so far
					}
				}

				// Checks the per-bottle price of the user's own price first. Example with the
				// default limits: an amount of 30 for 2 bottles gives 15, labelled "< 100". An
				// amount of 750 gives "< 1000", and 1200 gives ">= 1000". With no PRICE row, or
				// with a bottle quantity of 0 (SQLite division by zero yields NULL), every
				// comparison is NULL and evaluation moves on to the median checks.
				String sectionPrice = "CASE ";
				for (int range : ranges) {
					sectionPrice += "WHEN P.AMOUNT / P.BOTTLE_QUANTITY < " + range + " THEN '< " + range + "' ";
				}

				// Catches per-bottle prices at or above the top limit before the median checks
				// run, so a user's own price always beats the median.
				sectionPrice += "WHEN P.AMOUNT / P.BOTTLE_QUANTITY >= " + ranges[2] + " THEN '>= " + ranges[2] + "' ";

				// Falls back to the median price from PRICE_AVAILABILITY, using the same limits
				// and label texts.
				for (int range : ranges) {
					sectionPrice += "WHEN M.AMOUNT < " + range + " THEN '< " + range + "'  ";
				}

				sectionPrice += "WHEN M.AMOUNT >= " + ranges[2] + " THEN '>= " + ranges[2] + "'  ";

				// When neither price is known, the localized label is quoted by sqlEscapeString so
				// it enters the SQL as a string literal.
				sectionQuery = sectionPrice + "ELSE " + DatabaseUtils.sqlEscapeString(res.getString(R.string.without_verified_price_section)) + " END";
				break;
			}
			// Groups rows by the vintage's average rating truncated to an integer. For example,
			// 3.8 becomes section 3. A null or 0 average goes into the localized "without" label
			// instead.
			case 3: {
				sectionQuery = "CASE WHEN VS." + VintageStatisticsDao.Properties.Ratings_average.columnName +
				               " IS NULL OR VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " IS 0 THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.without_average_rating)) +
				               " ELSE cast(VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " AS int) END";
				break;
			}
			// Groups rows in the same way as case 3, but by the rating of the user's own review,
			// joined as R2.
			case 4: {
				sectionQuery = "CASE WHEN R2." + ReviewDao.Properties.Rating.columnName +
				               " IS NULL OR R2." + ReviewDao.Properties.Rating.columnName + " IS 0 THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.without_rating)) +
				               " ELSE cast(R2." + ReviewDao.Properties.Rating.columnName + " AS int) END";
				break;
			}
			// The section is the first character of the first non-empty name, in this order: the
			// corrected winery name, the light winery name, the winery name, and then the wine
			// name. Example: a corrected name of '' and a light winery name of "Alpha" give "A".
			// If every source is NULL, the section is NULL.
			case 5: {
				sectionQuery = "SUBSTR( "
								+ "CASE WHEN C.WINERY_NAME IS NOT NULL AND C.WINERY_NAME IS NOT '' THEN C.WINERY_NAME"
								+ " WHEN LW.NAME IS NOT NULL AND LW.NAME IS NOT '' THEN LW.NAME"
								+ " WHEN W2.NAME IS NOT NULL AND W2.NAME IS NOT '' THEN W2.NAME"
								+ " ELSE W." + WineDao.Properties.Name.columnName + " END, 1, 1)";
				break;
			}
			// Year section. A non-empty corrected year wins. A corrected year of '' gives '' when
			// the wine's vintage type is NULL, or the "unspecified" label when it is 0. With any
			// other type, evaluation falls through to the catalog year, which uses the same rules.
			// The final ELSE returns V.year as it stands, which may be NULL or ''.
			case 7: {
				sectionQuery = "CASE  "
								+ "WHEN (C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL AND C."
								+ CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT '') THEN C."
								+ CorrectionsDao.Properties.Vintage_year.columnName
								+ " WHEN ((C." + CorrectionsDao.Properties.Vintage_year.columnName
								+ " IS NOT NULL AND C." + CorrectionsDao.Properties.Vintage_year.columnName
								+ " IS '') AND (W." + WineDao.Properties.Vintage_type.columnName + " IS NULL)) THEN ''"
								+ " WHEN ((C." + CorrectionsDao.Properties.Vintage_year.columnName
								+ " IS NOT NULL AND C." + CorrectionsDao.Properties.Vintage_year.columnName
								+ " IS '') AND (W." + WineDao.Properties.Vintage_type.columnName + " = 0)) THEN "
								+ DatabaseUtils.sqlEscapeString(res.getString(R.string.unspecified))
								+ " WHEN (V." + VintageDao.Properties.Year.columnName
								+ " IS NOT NULL AND V." + VintageDao.Properties.Year.columnName + " IS NOT ''"
								+ ") THEN V." + VintageDao.Properties.Year.columnName
								+ " WHEN ((V." + VintageDao.Properties.Year.columnName
								+ " IS NULL OR V." + VintageDao.Properties.Year.columnName + " IS '')"
								+ " AND (W." + WineDao.Properties.Vintage_type.columnName
								+ " IS NULL)) THEN ''"
								+ " WHEN ((V." + VintageDao.Properties.Year.columnName
								+ " IS NULL OR V." + VintageDao.Properties.Year.columnName + " IS '')"
								+ " AND (W." + WineDao.Properties.Vintage_type.columnName
								+ " = 0)) THEN "
								+ DatabaseUtils.sqlEscapeString(res.getString(R.string.unspecified))
								+ " ELSE V."
								+ VintageDao.Properties.Year.columnName
								+ " END";
				break;
			}
			// Drinking-window sections relative to the current year Y, which is fixed into the SQL
			// text when the query is built. The first matching WHEN wins. A window from Y-2 to Y+1
			// is "drink now", one from Y to Y+5 is "within", and one starting at Y+1 is "too
			// early". A window that has ended, say Y-5 to Y-2, also matches "drink now". "Too
			// late" is reached only when the start is Y or later and the end is before Y. Without
			// a window row, the label is "unknown".
			default: {
				final int year = Calendar.getInstance().get(Calendar.YEAR);
				sectionQuery = "CASE"
								+ " WHEN D." + DrinkingWindowDao.Properties.Start_year.columnName
									+ " < " + year
								+ " AND D." + DrinkingWindowDao.Properties.End_year.columnName
									+ " <= " + (year + 1)
								+ " THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.drink_now_section))
								+ " WHEN D." + DrinkingWindowDao.Properties.Start_year.columnName
									+ " <= " + year
								+ " AND D." + DrinkingWindowDao.Properties.End_year.columnName
									+ " >= " + year
								+ " THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.within_drinking_window_section))
								+ " WHEN D." + DrinkingWindowDao.Properties.Start_year.columnName + " > " + year
								+ " THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.too_early_section))
								+ " WHEN D." + DrinkingWindowDao.Properties.End_year.columnName + " < " + year
								+ " THEN " + DatabaseUtils.sqlEscapeString(res.getString(R.string.too_late_section))
								+ " ELSE "  + DatabaseUtils.sqlEscapeString(res.getString(R.string.unknown_section))
								+ " END";
				break;
			}
		}

		// The section goes right after _id, so both come before the unified columns.
		builder.append(columnAlias(sectionQuery, UserVintageUnified.CustomColumns.SECTION));

		// Each *_UNI column prefers the user's correction whenever it is not NULL. Unlike the year
		// section above, a correction of '' still wins here.
		builder.append(columnAlias("CASE  "
				+ "WHEN C." + CorrectionsDao.Properties.Vintage_year.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Vintage_year.columnName
				+ " ELSE V." + VintageDao.Properties.Year.columnName + " END", UserVintageUnified.CustomColumns.VINTAGE_YEAR_UNI));
		builder.append(columnAlias("CASE  "
				+ "WHEN C." + CorrectionsDao.Properties.Wine_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Wine_name.columnName
				+ " ELSE W." + WineDao.Properties.Name.columnName + " END", UserVintageUnified.CustomColumns.WINE_NAME_UNI));
		// Winery and, in the next two columns, region and country use three levels: the correction
		// first, then the light winery, then the catalog row.
		builder.append(columnAlias("CASE  "
				+ "WHEN C." + CorrectionsDao.Properties.Winery_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Winery_name.columnName
				+ " WHEN LW." + LightWineryDao.Properties.Name.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Name.columnName
				+ " ELSE W2." + WineryDao.Properties.Name.columnName + " END", UserVintageUnified.CustomColumns.WINERY_NAME_UNI));
		builder.append(columnAlias("CASE  "
				+ "WHEN C." + CorrectionsDao.Properties.Region_name.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Region_name.columnName
				+ " WHEN LW." + LightWineryDao.Properties.Region.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Region.columnName
				+ " ELSE R." + RegionDao.Properties.Name.columnName + " END", UserVintageUnified.CustomColumns.REGION_NAME_UNI));
		builder.append(columnAlias("CASE  "
				+ "WHEN C." + CorrectionsDao.Properties.Country.columnName + " IS NOT NULL THEN C." + CorrectionsDao.Properties.Country.columnName
				+ " WHEN LW." + LightWineryDao.Properties.Country.columnName + " IS NOT NULL THEN LW." + LightWineryDao.Properties.Country.columnName
				+ " ELSE R." + RegionDao.Properties.Country.columnName + " END", UserVintageUnified.CustomColumns.COUNTRY_CODE));
		builder.append(columnAlias("VS." + VintageStatisticsDao.Properties.Ratings_average.columnName, UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING));
		// When the vintage statistics status equals BELOW_THRESHOLD in its string form, the
		// wine-level average is used; otherwise the vintage average is used.
		builder.append(columnAlias("CASE  "
				+ "WHEN VS." + VintageStatisticsDao.Properties.Status.columnName + " = '" + StatisticsStatus.BELOW_THRESHOLD + "'" + " THEN WS." + WineStatisticsDao.Properties.Ratings_average.columnName
				+ " ELSE VS." + VintageStatisticsDao.Properties.Ratings_average.columnName + " END", UserVintageUnified.CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI));

		// Copies plain columns from the joined tables. ACTION is decided by the first timestamp
		// difference within 60000 of created_at, checked in this order: scanned, rated,
		// wishlisted, then cellared. A NULL timestamp makes its difference NULL, so that branch is
		// skipped. IMAGE prefers the label scan image over the vintage image. PRICE_AMOUNT_UNI is
		// the user's per-bottle price, or else the median amount. The list ends with UV.*, which
		// has no trailing comma and so closes the comma-separated list.
		builder.append(columnAlias("M." + MedianDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.MEDIAN_AMOUNT))
				.append(columnAlias("M." + MedianDao.Properties.Type.columnName, UserVintageUnified.CustomColumns.MEDIAN_TYPE))
				.append(columnAlias("MP." + MarketPriceDao.Properties.Id.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_ID))
				.append(columnAlias("MP." + MarketPriceDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_AMOUNT))
				.append(columnAlias("MP." + MarketPriceDao.Properties.Type.columnName, UserVintageUnified.CustomColumns.MARKET_PRICE_TYPE))
				.append(columnAlias("PA." + PriceAvailabilityDao.Properties.Currency.columnName, UserVintageUnified.CustomColumns.CURRENCY))
				.append(columnAlias("R2." + ReviewDao.Properties.Id.columnName, UserVintageUnified.CustomColumns._REVIEW_ID))
				.append(columnAlias("R2." + ReviewDao.Properties.Local_id.columnName, UserVintageUnified.CustomColumns.LOCAL_REVIEW_ID))
				.append(columnAlias("R2." + ReviewDao.Properties.Note.columnName, UserVintageUnified.CustomColumns.REVIEW_NOTE))
				.append(columnAlias("R2." + ReviewDao.Properties.Created_at.columnName, UserVintageUnified.CustomColumns.REVIEW_DATE))
				.append(columnAlias("R2." + ReviewDao.Properties.Rating.columnName, UserVintageUnified.CustomColumns.REVIEW_RATING))
				.append(columnAlias("R2." + ReviewDao.Properties.ActivityId.columnName, UserVintageUnified.CustomColumns.REVIEW_ACTIVITY_ID))
				.append(columnAlias("ACS." + ActivityStatisticsDao.Properties.Comments_count.columnName, UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT))
				.append(columnAlias("ACS." + ActivityStatisticsDao.Properties.Likes_count.columnName, UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT))
				.append(columnAlias("U." + UserDao.Properties.Image_id.columnName, UserVintageUnified.CustomColumns.USER_IMAGE))
				.append(columnAlias("U." + UserDao.Properties.Is_featured.columnName, UserVintageUnified.CustomColumns.FEATURED))
				.append(columnAlias("PL." + PlaceDao.Properties.Name.columnName, UserVintageUnified.CustomColumns.PLACE_NAME))
				.append(columnAlias("P." + PriceDao.Properties.Amount.columnName, UserVintageUnified.CustomColumns.PRICE_AMOUNT))
				.append(columnAlias("P." + PriceDao.Properties.Bottle_quantity.columnName, UserVintageUnified.CustomColumns.PRICE_BOTTLE_QUANTITY))
				.append(columnAlias("P." + PriceDao.Properties.Currency.columnName, UserVintageUnified.CustomColumns.PRICE_CURRENCY))
				.append(columnAlias("P2." + PlaceDao.Properties.Name.columnName, UserVintageUnified.CustomColumns.PRICE_PLACE_NAME))

				.append(columnAlias("VS." + VintageStatisticsDao.Properties.Ratings_count.columnName,
						UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_RATING_COUNT))

				// how the user vintage was created, from the action done within a minute of its creation
				.append(columnAlias("CASE "
						+ " WHEN (UV." + UserVintageDao.Properties.Scanned_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60000 + " THEN '" + UserVintageUnified.ActionType.WAS_SCANNED + "'"
						+ " WHEN (R2." + ReviewDao.Properties.Created_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60000 + " THEN '" + UserVintageUnified.ActionType.WAS_RATED + "'"
						+ " WHEN (UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60000 + " THEN '" + UserVintageUnified.ActionType.WAS_WISHLISTED + "'"
						+ " WHEN (UV." + UserVintageDao.Properties.Cellared_at.columnName + " - UV." + UserVintageDao.Properties.Created_at.columnName + ") <= " + 60000 + " THEN '" + UserVintageUnified.ActionType.WAS_ADDED_CELLAR + "'"
						+ " ELSE '" + UserVintageUnified.ActionType.WAS_ADDED + "'"
						+ " END", UserVintageUnified.CustomColumns.ACTION))

			.append(columnAlias("CASE  " + "WHEN LS." + LabelScanDao.Properties.Image_id.columnName + " IS NOT NULL THEN LS." + LabelScanDao.Properties.Image_id.columnName
							 + " ELSE V." + VintageDao.Properties.Image_id.columnName + " END", UserVintageUnified.CustomColumns.IMAGE))

			.append(columnAlias("D." + DrinkingWindowDao.Properties.Start_year.columnName, UserVintageUnified.CustomColumns.DRINKING_WINDOW_START_YEAR))
			.append(columnAlias("D." + DrinkingWindowDao.Properties.End_year.columnName, UserVintageUnified.CustomColumns.DRINKING_WINDOW_END_YEAR))
			.append(columnAlias("LS." + LabelScanDao.Properties.Match_status.columnName, UserVintageUnified.CustomColumns.MATCH_STATUS))
			.append(columnAlias("LS." + LabelScanDao.Properties.Upload_status.columnName, UserVintageUnified.CustomColumns.UPLOAD_STATUS))
			.append(columnAlias("CASE  "
						+ "WHEN P." + PriceDao.Properties.Amount.columnName + " IS NOT NULL THEN P." + PriceDao.Properties.Amount.columnName
						+ " / P." + PriceDao.Properties.Bottle_quantity.columnName
					  + " ELSE M." + MedianDao.Properties.Amount.columnName
					  + " END", UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI))
			.append(columnAlias("W." + WineDao.Properties.Vintage_type.columnName, UserVintageUnified.CustomColumns.VINTAGE_TYPE))
			.append(" UV.*");

		// The same column list also serves as the select list of the LATEST subquery below.
		final String columns = builder.toString();

		CoreApplication app = CoreApplication.instance;
		// Needs no space after "SELECT" because every columnAlias item starts with one.
		StringBuilder result = new StringBuilder("SELECT").append(columns).append(" FROM ").append("USER_VINTAGE").append(" UV");
		result.append(queryWithJoins);

		// filter by last user vintages (avoid duplication)
		StringBuilder groupByBuilder = result
				.append(" LEFT JOIN (SELECT UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" AS VINTAGE_ID")
				.append(", MAX(UV.").append(UserVintageDao.Properties.Review_id.columnName).append(") as latest_review_id")
				.append(", MAX(UV.").append(UserVintageDao.Properties.Id.columnName).append(") as latest_user_vintage, ")
				.append(columns).append(" FROM  ").append("USER_VINTAGE").append(" AS UV")
				.append(queryWithJoins)
				.append(" WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(userId);

		// groupByBuilder is the same object as result, since append returns its receiver, so this
		// text extends the query. The LATEST subquery groups the user's rows that pass where by
		// vintage_id. It exposes the highest review_id and highest id per vintage, and joining on
		// vintage id adds at most one LATEST row per user vintage. The outer WHERE then applies
		// the user id and the combined conditions.
		groupByBuilder.append(TextUtils.isEmpty(where) ? "" : " AND " + where)
				.append(" GROUP BY UV.").append(UserVintageDao.Properties.Vintage_id.columnName)
				.append(") as LATEST on UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" = LATEST.VINTAGE_ID WHERE UV.")
				.append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(userId)
				.append(TextUtils.isEmpty(conditions) ? "" : " AND " + conditions);

		// Folds the rows multiplied by the one-to-many joins back to one per user vintage. For
		// columns outside aggregates, SQLite takes the values from a single row of each group.
		result.append(" GROUP BY UV.").append(UserVintageDao.Properties.Local_id.columnName);

		return result.toString();
	}

	/**
	 * Returns at most 50 of the current user's scanned rows, newest first by created_at rather
	 * than by scanned_at.
	 */
	public static List<UserVintage> getRecentScans() {
		QueryBuilder<UserVintage> userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
		// The user filter and the non-null scanned_at filter are ANDed together by greenDAO's
		// where.
		userVintageQuery.where(QueryHelper.userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Scanned_at.isNotNull());
		userVintageQuery.orderDesc(UserVintageDao.Properties.Created_at);
		userVintageQuery.limit(50);
		return userVintageQuery.list();
	}

	/**
	 * Uses the same filter as getRecentScans but has no limit, so the count can be larger than the
	 * list that method returns.
	 */
	public static long countScans() {
		QueryBuilder<UserVintage> userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
		userVintageQuery.where(QueryHelper.userIdCondition(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Scanned_at.isNotNull());
		return userVintageQuery.count();
	}
	
	/**
	 * Lists the current user's vintages whose own review is rated 4 or more, newest review first.
	 * For example, a rating of 3.9 is excluded and 4.0 is included. The REVIEW join is written as
	 * LEFT, but the rating test fails on NULL, so rows without a review are dropped. Rows with no
	 * vintage id are excluded too.
	 */
	public static List<UserVintage> getHighlyRatedVintages() {

		StringBuilder queryBuilder = new StringBuilder()
				.append(" LEFT JOIN REVIEW R ON R." + ReviewDao.Properties.Local_id.columnName +
                        " = T." + UserVintageDao.Properties.Review_id.columnName)
				.append(" WHERE R." + ReviewDao.Properties.Rating.columnName + " >= 4" +
                        " AND T." + UserVintageDao.Properties.Vintage_id.columnName + " IS NOT NULL " +
                        " AND T." + UserVintageDao.Properties.User_id.columnName + " = ").append(CoreApplication.getUserId())
				.append(" ORDER BY R." + ReviewDao.Properties.Created_at.columnName + " DESC ");

		// greenDAO's queryRaw appends this text after its own SELECT of the user-vintage columns,
		// using the table alias T, so every reference here must use T.
		return DatabaseHelper.getUserVintageDao2().queryRaw(queryBuilder.toString());
	}
}
