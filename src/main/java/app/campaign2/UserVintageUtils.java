/*
 * Creates, queries and saves the current user's user-vintage rows in the greenDAO database, and
 * builds the details-menu entries that depend on them. The create methods insert a new row tied to
 * a label scan. The lookups filter by the current user through QueryHelper conditions. saveBackend
 * is the central write path: inside one transaction, which it joins if one is already open, it
 * saves the vintage, price, scan place, the user-vintage row, review, image, corrections and
 * drinking window in that order. Both save overloads and saveBackendForSync go through it.
 */
package app.campaign2;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import app.database.DatabaseHelper;
import network.NetworkUtils;
import queries.QueryHelper;
import reviews.ReviewRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrections;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import android.text.TextUtils;
import app.listeners2.MultiClickListener;
import app.solbenor.LogAdapter;
import app.solbenor.VintageMenu;
import app.solbenor.VintageMenuItem;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import soltator.web.app.R;

public final class UserVintageUtils {
	public static final int DEFAULT_ID = 0;

	/**
	 * A given userVintage is answered from its own wishlist date without a query. Otherwise the
	 * count checks that the current user has a wishlisted row for the vintage, and getWishlistedAt
	 * repeats the same filter to confirm a date. When both arguments are null the result is false.
	 */
	public static boolean isWishlisted(final UserVintage userVintage, Vintage vintage) {
		boolean wishlisted = false;
		if (userVintage == null) {
			if (vintage == null) {
				return false;
			} else {
				QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
				query.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{
					android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id),
					UserVintageDao.Properties.Wishlisted_at.isNotNull()});
				long count = query.count();
				return count > 0L ? getWishlistedAt(vintage) != null : false;
			}
		} else {
			if (userVintage.getWishlisted_at() != null) {
				wishlisted = true;
			}

			return wishlisted;
		}
	}

	/**
	 * Filters by the given user id directly rather than through the current-user condition, and
	 * narrows the long count to int.
	 */
	public static int countByUserId(long userId) {
		QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
		query.where(UserVintageDao.Properties.User_id.eq(userId), new WhereCondition[0]);
		return (int) query.count();
	}

	/**
	 * The vintage comes from load, which gives null when it is not stored, and is passed as is to
	 * createLabelScan.
	 */
	public static UserVintage createForVintageId(long vintageId) {
		long userId = CoreApplication.getUserId();
		Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
		UserVintage userVintage;
		(userVintage = new UserVintage()).setUser_id(userId);
		userVintage.setVintage_id(Long.valueOf(vintageId));
		userVintage.setCreated_at(new Date());
		// The label scan is created before the insert so the new row can store its local id.
		userVintage.setLocal_label_id(NetworkUtils.createLabelScan(userId, vintage, null).getLocal_id());
		DatabaseHelper.getUserVintageDao2().insert(userVintage);
		return userVintage;
	}

	/**
	 * Only the vintage id and the local id of the scan returned by prepareLabelScan are taken from
	 * the source. The new row belongs to the current user, whoever owned the source.
	 */
	public static UserVintage createForLabelScan(UserVintage source) {
		UserVintage userVintage;
		(userVintage = new UserVintage()).setUser_id(Long.valueOf(CoreApplication.getUserId()));
		userVintage.setCreated_at(new Date());
		userVintage.setLocal_label_id(NetworkUtils.prepareLabelScan(source.getLabelScan()).getLocal_id());
		userVintage.setVintage_id(source.getVintage_id());
		DatabaseHelper.getUserVintageDao2().insert(userVintage);
		return userVintage;
	}

	/**
	 * Works like createForLabelScan but takes the scan and vintage id directly. A null vintageId
	 * is stored as null.
	 */
	public static UserVintage createForScan(LabelScan scan, Long vintageId) {
		UserVintage userVintage;
		(userVintage = new UserVintage()).setUser_id(CoreApplication.getUserId());
		userVintage.setCreated_at(new Date());
		userVintage.setLocal_label_id(NetworkUtils.prepareLabelScan(scan).getLocal_id());
		userVintage.setVintage_id(vintageId);
		DatabaseHelper.getUserVintageDao2().insert(userVintage);
		return userVintage;
	}

	/**
	 * Returns an unexecuted query for all of the current user's rows that share the vintage of the
	 * row with this local id, so callers can add conditions or pick list, count or unique. Returns
	 * null when that row is missing or has no vintage id.
	 */
	public static QueryBuilder<UserVintage> buildVintageQuery(long localId) {
		UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
		if (userVintage != null) {
			Long vintageId = userVintage.getVintage_id();
			if (vintageId != null) {
				QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
				query.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id),
					new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
				return query;
			}
		}

		return null;
	}

	@Nullable
	public static String getCountry2(UserVintage userVintage) {
		if (userVintage.getLocal_corrections() != null) {
			return userVintage.getLocal_corrections().getCountry();
		} else {
			return userVintage.getLocal_vintage() != null ? VintageImageUtils.getCountry(userVintage.getLocal_vintage()) : null;
		}
	}

	@Nullable
	public static Uri getImageUri(UserVintage userVintage) {
		LabelScan labelScan = userVintage.getLabelScan();
		if (labelScan != null) {
			WineImage wineImage;
			if ((wineImage = labelScan.getWineImage()) != null) {
				return VintageImageUtils.preferMediumImages() ? wineImage.getVariation_medium() : wineImage.getVariation_large();
			} else if (labelScan.getImage_id() != null) {
				return Uri.parse(UrlUtils.toHttpsUrl(labelScan.getImage_id()));
			} else return userVintage.getLocal_vintage() != null ? Uri.parse(UrlUtils.toHttpsUrl(userVintage.getLocal_vintage().getImage_id())) : null;
		} else {
			return null;
		}
	}

	@Nullable
	/** The vintage year shown after the wine's name, or null without a vintage. */
	public static String getVintageText(UserVintage userVintage) {
		Vintage vintage = userVintage.getLocal_vintage();
		return vintage != null ? vintage.getYear() : null;
	}

	/**
	 * Uses the same precedence as getCountry2: corrections first, then the local vintage,
	 * otherwise null.
	 */
	public static String getRegionName(UserVintage userVintage) {
		if (userVintage.getLocal_corrections() != null) {
			return userVintage.getLocal_corrections().getRegion_name();
		} else {
			return userVintage.getLocal_vintage() != null ? VintageImageUtils.getRegionName(userVintage.getLocal_vintage()) : null;
		}
	}

	@Nullable
	public static Date getWishlistedAt(Vintage vintage) {
		QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
		query.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{
			android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id),
			UserVintageDao.Properties.Wishlisted_at.isNotNull()});
		query.limit(1);
		UserVintage userVintage = query.unique();
		return userVintage != null ? userVintage.getWishlisted_at() : null;
	}

	@Nullable
	public static UserVintage findByVintageId(long vintageId) {
		QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao2().queryBuilder();
		query.where(QueryHelper.userCondition(UserVintageDao.Properties.User_id),
			new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
		query.limit(1);
		List<UserVintage> userVintages = query.list();
		return userVintages.isEmpty() ? null : userVintages.get(0);
	}

	/**
	 * Copies the shared fields one by one into a new unified object. The id, wishlist date and
	 * cellar count are not among the copied fields.
	 */
	public static UserVintageUnifiedBackend toUnifiedBackend(UserVintageBackend backend) {
		UserVintageUnifiedBackend unified;
		(unified = new UserVintageUnifiedBackend()).vintage = backend.vintage;
		unified.image = backend.image;
		unified.review = backend.review;
		unified.price = backend.price;
		unified.scan_location = backend.scan_location;
		unified.corrections = backend.corrections;
		unified.drinking_window = backend.drinking_window;
		unified.label_scan = backend.label_scan;
		unified.setUpdated_at(backend.getUpdated_at());
		unified.deleted_at = backend.deleted_at;
		unified.label_id = backend.label_id;
		unified.setLocal_label_id(backend.getLocal_label_id());
		return unified;
	}

	/**
	 * Saves for the current user with both skip flags false.
	 */
	public static void save(UserVintageBackend backend) {
		saveBackend(backend, CoreApplication.getUserId(), false, false);
	}

	/** Saves a list entry of the unified form as the user's own wine (the reverse of toUnifiedBackend). */
	public static void save(UserVintageUnifiedBackend unified) {
		UserVintageBackend backend = new UserVintageBackend();
		backend.setId(unified.getId());
		backend.vintage = unified.vintage;
		backend.image = unified.image;
		backend.review = unified.review;
		backend.price = unified.price;
		backend.scan_location = unified.scan_location;
		backend.corrections = unified.corrections;
		backend.drinking_window = unified.drinking_window;
		backend.label_scan = unified.label_scan;
		backend.updated_at = unified.updated_at;
		backend.deleted_at = unified.deleted_at;
		backend.label_id = unified.label_id;
		backend.setLocal_label_id(unified.local_label_id);
		// The unified form has no wishlist date or cellar count, so both are taken from the user's
		// stored row for the same vintage. Without such a row they stay unset.
		UserVintage stored = unified.vintage != null && unified.vintage.getId() != null ? findByVintageId(unified.vintage.getId()) : null;
		if (stored != null) {
			backend.setWishlisted_at(stored.getWishlisted_at());
			backend.setCellar_count(stored.getCellar_count());
		}
		save(backend);
	}

	public static void saveBackend(final UserVintageBackend backend, long userId, boolean skipSaveChildren, boolean skipPriceAndScanLocation) {
		// A transaction is begun only when none is open, and only the call that began it marks it
		// successful and ends it. A call made inside another transaction therefore joins that
		// transaction.
		final boolean transactionStarted = !DatabaseHelper.isInTransaction();
		if (transactionStarted) {
			DatabaseHelper.beginNonExclusiveTransaction();
		}

		try {
			// For the current user, every stored row of the same vintage gets the incoming cellar
			// count and wishlist date, which keeps those values in step across the rows.
			if (!skipSaveChildren && backend.vintage != null && userId == CoreApplication.getUserId()) {
				QueryBuilder<UserVintage> relatedQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
				relatedQuery.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
					new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(backend.vintage.getId())});
				List<UserVintage> relatedUserVintages = relatedQuery.list();
				for (UserVintage data : relatedUserVintages) {
					data.setCellar_count(backend.getCellar_count());
					data.setWishlisted_at(backend.getWishlisted_at());
					data.update();
				}
			}

			// The vintage is saved first so its id can be set as this row's foreign key.
			if (backend.vintage != null) {
				VintageImageUtils.saveVintage(backend.vintage, skipPriceAndScanLocation);
				backend.setVintage_id(backend.vintage.getId());
			}

			// A review with a null or 0 id is dropped, so only reviews that carry a server id are
			// saved below.
			if (backend.review != null && (backend.review.getId() == null || backend.review.getId() == 0L)) {
				backend.review = null;
			}

			if (backend.price != null) {
				// The stored row with this server id has its old price deleted before the new
				// price is written.
				if (!skipSaveChildren) {
					QueryBuilder<UserVintage> priceOwnerQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
					priceOwnerQuery.where(UserVintageDao.Properties.Id.eq(backend.getId()), new WhereCondition[0]);
					UserVintage userVintage = priceOwnerQuery.unique();
					if (userVintage != null && userVintage.getLocal_price() != null) {
						userVintage.getLocal_price().delete();
					}
				}

				// The price's place is saved first so its local id can fill the price's location
				// column.
				if (backend.price.location != null) {
					PlaceUtils.savePlaceBackend(backend.price.location, false);
					backend.price.setLocationId(backend.price.location.getLocal_id());
				}

				// insertOrReplace returns the row key, which becomes this row's price id.
				backend.setPrice_id(DatabaseHelper.getDaoSession().getPriceDao().insertOrReplace(backend.price));
			}


			if (backend.scan_location != null) {
				PlaceUtils.savePlaceBackend(backend.scan_location, false);
				backend.setScan_location_id(backend.scan_location.getLocal_id());
			}

			// Matching by server id decides between update and create. A match provides its local
			// id, so insertOrReplace overwrites that row, and its label link. Its drinking window
			// is carried over only when the incoming row has no vintage id.
			QueryBuilder<UserVintage> existingQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
			existingQuery.where(UserVintageDao.Properties.Id.eq(backend.getId()), new WhereCondition[0]);
			UserVintage userVintage = existingQuery.unique();
			if (userVintage != null) {
				backend.setLocal_id(userVintage.getLocal_id());
				if (backend.getVintage_id() == null) {
					backend.setDrinkingWindow(userVintage.getDrinkingWindow());
				}

				backend.setLocal_label_id(userVintage.getLocal_label_id());
			} else {
				// A new row gets a new label scan built from the server label id and image
				// location. If this fails, the error is logged and the row is still saved.
				try {
					LabelScan label_scan = new LabelScan();
					label_scan.setId(backend.label_id);
					label_scan.setUser_id(userId);
					if (backend.image != null) {
						label_scan.setImage_id(backend.image.getLocation());
					}

					DatabaseHelper.getLabelScanDao2().insertOrReplace(label_scan);
					backend.setLocal_label_id(label_scan.getLocal_id());
				} catch (Exception e) {
					Log.e("k4", "Exception: " + e);
				}

			}

			backend.setUser_id(userId);
			// insertOrReplace sets the local id that the corrections step below relies on.
			DatabaseHelper.getUserVintageDao2().insertOrReplace(backend);

			// The review is tied to this row, its vintage and the user. On a full save, an
			// existing review's non-null activity id is copied onto the incoming review before it
			// is saved.
			if (backend.review != null) {
				final Long wine_id = backend.vintage != null && backend.vintage.wine != null ? backend.vintage.wine.getId() : null;
				backend.review.setUser_vintage_id(backend.getId());
				if (backend.vintage != null) {
					backend.review.setVintageId(backend.vintage.getId());
				}

				backend.review.setUserId(userId);
				if (!skipSaveChildren) {
					QueryBuilder<Review> reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
					reviewQuery.where(ReviewDao.Properties.Id.eq(backend.review.getId()), new WhereCondition[0]);
					Review existingReview = reviewQuery.unique();
					if (existingReview != null && existingReview.getActivityId() != null) {
						backend.review.setActivityId(existingReview.getActivityId());
					}
				}

				ReviewRepository.saveReview(backend.review, userId, wine_id, skipSaveChildren);

				// Any failure of update is ignored, so the row is still linked to the review
				// below.
				try {
					backend.review.update();
				} catch (Exception ignored) {
				}

				backend.setLocal_review(backend.review);
				// A second write is needed because the row was inserted before the review was
				// saved.
				backend.update();
			}

			LabelScan scan = backend.getLabelScan();
			// The image location is copied onto the row's label scan only when both the image and
			// the scan exist.
			if (backend.image != null && scan != null) {
				androidx.appcompat.widget.j_2.s0(backend.image);
				scan.setImage_id(backend.image.getLocation());
				scan.update();
			}

			if (backend.corrections != null) {
				backend.corrections.setUserVintageId(backend.getLocal_id());
				if (backend.corrections.grapes != null) {
					// Each grape link is inserted only when no row already joins that grape to
					// this row's local id, so repeated saves add no duplicates.
					for (Long grapeId : backend.corrections.grapes) {
						QueryBuilder<GrapeToCorrections> grapeQuery = DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().queryBuilder();
						grapeQuery.where(GrapeToCorrectionsDao.Properties.GrapeId.eq(grapeId),
							new WhereCondition[]{GrapeToCorrectionsDao.Properties.CorrectionsId.eq(backend.getLocal_id())});
						long grapes = grapeQuery.count();
						if (grapes == 0L) {
							GrapeToCorrections grapeToCorrections = new GrapeToCorrections(null, grapeId, backend.getLocal_id());
							DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().insert(grapeToCorrections);
						}
					}
				}

				DatabaseHelper.getDaoSession().getCorrectionsDao().insertOrReplace(backend.corrections);
			}


			// Reusing the stored row's drinking-window id makes insertOrReplace overwrite that
			// record rather than add a new one. The row is then updated again to store the link.
			if (backend.drinking_window != null) {
				if (userVintage != null) {
					backend.drinking_window.setId(userVintage.getDrinking_window_id());
				}

				DatabaseHelper.getDaoSession().getDrinkingWindowDao().insertOrReplace(backend.drinking_window);
				backend.setDrinkingWindow(backend.drinking_window);

				backend.update();
			}

			if (transactionStarted) {
				DatabaseHelper.setTransactionSuccessful();
			}
		} finally {
			if (transactionStarted) {
				DatabaseHelper.endTransaction();
			}
		}

		// Detaching after the transaction ends takes the backend object out of the identity scope.
		DatabaseHelper.getUserVintageDao2().detach(backend);
	}

	/**
	 * Sync path: the same as save, but passes true as skipPriceAndScanLocation, which goes on to
	 * saveVintage.
	 */
	public static void saveBackendForSync(final UserVintageBackend backend) {
		saveBackend(backend, CoreApplication.getUserId(), false, true);
	}


    /**
     * Counts the current user's user-vintage rows for this exact vintage, narrowed to int. A null
     * vintage returns 0 without touching the database.
     */
    public static int countOwnedVintages(Vintage vintage) {
        if (vintage == null) {
            return 0;
        }

        QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
        builder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id),
                new WhereCondition[]{android.support.v4.media.a_2.f(vintage, UserVintageDao.Properties.Vintage_id)});
        return (int) builder.count();
    }

    /**
     * A null userVintage skips the price, place, note and drinking-window entries, but the
     * wishlist, cellar and previously-had entries are still added with the null passed on. A null
     * vintage skips the winery, wishlist, same-wine and review sections. Items inserted at index 0
     * stack in reverse, so the my-wines item ends up above the winery item.
     */
    public static void populateVintageMenu(UserVintage userVintage, Vintage vintage, LogAdapter adapter, boolean showDrinkingWindow) {

        if (userVintage != null) {
            if (userVintage.getPrice_id() != null) {
                adapter.addPriceEntry(userVintage);
            }

            if (userVintage.getPlace() != null) {
                adapter.addPlaceEntry(userVintage);
            }

            if (!TextUtils.isEmpty(userVintage.getPersonal_note())) {
                adapter.addPersonalNoteEntry(userVintage);
            }

            // The drinking window is added only when the caller asks for it and one is stored.
            if (showDrinkingWindow && userVintage.getDrinkingWindow() != null) {
                adapter.addDrinkingWindow(userVintage);
            }

        }
        // These calls run whatever the nulls are, so with a null vintage both null values reach
        // the adapter.
        adapter.addWishlistEntry(userVintage, vintage);
        adapter.addCellarInfo(userVintage, vintage);
        adapter.addPreviouslyHadEntry(userVintage);

        int vintagesFromWineryCount = 0;

        // The whole chain from vintage to local wine to local winery must be present, because the
        // query reads the wine id and winery id from it.
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null) {
            // The user's vintages of other wines made by the same winery
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            builder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id));
            Join vintageJoin = builder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
            Property wineIdProperty = VintageDao.Properties.Wine_id;
            // Excluding the current wine's id leaves only other wines. The second join keeps those
            // whose winery matches.
            vintageJoin.where(wineIdProperty.notEq(vintage.getLocal_wine().getId()));
            builder.join(vintageJoin, wineIdProperty, Wine.class, WineDao.Properties.Id)
                    .where(WineDao.Properties.Winery_id.eq(vintage.getLocal_wine().getWinery_id()));
            List<UserVintage> vintagesFromWinery = builder.list();

            // One vintage can have several rows, so only the first row per vintage id is kept. For
            // example, rows with vintage ids 5, 5 and 7 give a count of 2.
            if (!vintagesFromWinery.isEmpty()) {
                // The set holds the vintage ids already seen, and the list keeps one row per id.
                HashSet<Object> hashSet = new HashSet<>();
                List<UserVintage> vintages = new ArrayList<>();
                for (UserVintage currentVintage : vintagesFromWinery) {
                    if (!hashSet.contains(currentVintage.getVintage_id())) {
                        hashSet.add(currentVintage.getVintage_id());
                        vintages.add(currentVintage);
                    }
                }
                vintagesFromWineryCount = vintages.size();
            }
        }

        if (vintagesFromWineryCount > 0) {
            VintageMenu menu = adapter.detailsAdapter;
            String quantityString = menu.activity.getResources()
                    .getQuantityString(R.plurals.x_other_wines_from_this_winery, vintagesFromWineryCount,
                            Integer.valueOf(vintagesFromWineryCount));
            com.stripe.android.view.g_2 listener = new com.stripe.android.view.g_2(8, menu, vintage);
            // Inserted at index 0. The my-wines item inserted later also goes to index 0 and
            // pushes this one to second place.
            menu.items.add(0, new VintageMenuItem(8, R.drawable.ic_bottles_16dp, quantityString, listener, null, null, null));
        }

        // Counts the user's rows for this same vintage. The entry is added only when the count is
        // positive.
        int userVintagesCount = countOwnedVintages(vintage);
        if (userVintagesCount > 0) {
            adapter.addOtherUsersEntry(vintage, userVintagesCount);
        }

        List<UserVintage> wishlistedVintages;

        // The empty list makes the size check below skip the wishlist item.
        if (vintage == null) {
            wishlistedVintages = Collections.emptyList();
        } else {
            List<UserVintage> vintages = new ArrayList<>();
            wishlistedVintages = vintages;
            // Wishlisted vintages of the same wine, other than this one
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            builder.where(
                    UserVintageDao.Properties.Wishlisted_at.isNotNull(),
                    new WhereCondition[]{
                            vintageIdProperty.notEq(vintage.getId()),
                            QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id)
                    }
            );
            builder.join(vintageIdProperty, Vintage.class)
                    .where(
                            VintageDao.Properties.Wine_id.eq(vintage.getWine_id())
                    );
            List<UserVintage> wishlistentries = builder.list();

            // With vintage ids 5, 5 and 7, the list ends with two rows.
            if (!wishlistentries.isEmpty()) {
                // Keeps the first row per vintage id, so each wishlisted vintage appears once in
                // the list handed to the listener.
                final HashSet<Object> hashSet = new HashSet<>();
                for (final UserVintage current : wishlistentries) {
                    if (!hashSet.contains(current.getVintage_id())) {
                        hashSet.add(current.getVintage_id());
                        vintages.add(current);
                    }
                }
            }
        }

        // With exactly one entry, the text shows that entry's year, which needs its local vintage
        // to be non-null. With more, it shows the count; 3 distinct vintages give the count form
        // with 3.
        if (wishlistedVintages.size() > 0) {
            VintageMenu menu = adapter.detailsAdapter;
            String text = wishlistedVintages.size() > 1
                    ? menu.activity.getString(R.string.wishlisted_x_other_vintages, Integer.valueOf(wishlistedVintages.size()))
                    : menu.activity.getString(R.string.wishlisted_the_x_vintage,
                    wishlistedVintages.get(0).getLocal_vintage().getYear());
            com.stripe.android.view.a_2 listener = new com.stripe.android.view.a_2(17, menu, wishlistedVintages);
            // Appended at the end, unlike the winery and my-wines items, which go to the top.
            menu.items.add(new VintageMenuItem(10, R.drawable.ic_wishlist_16dp, text, listener, null, null, null));
        }


        int userCurrentWineVintages;
        if (vintage == null) {
            userCurrentWineVintages = 0;
        } else {
            // Distinct other vintages of the same wine in the user's wines
            QueryBuilder builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            builder.where(vintageIdProperty.notEq(vintage.getId()),
                    new WhereCondition[]{QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id)});
            builder.join(vintageIdProperty,
                    Vintage.class)
                    .where(
                            VintageDao.Properties.Wine_id.eq(vintage.getWine_id())
                    );
            List<UserVintage> vintages = builder.list();
            // Only the set size is used, so this counts distinct vintage ids without keeping rows.
            // Ids 5, 5 and 7 give 2.
            final HashSet<Object> hashSet = new HashSet<>();
            for (final UserVintage current : vintages) {
                if (!hashSet.contains(current.getVintage_id())) {
                    hashSet.add(current.getVintage_id());
                }
            }
            userCurrentWineVintages = hashSet.size();
        }

        if (userCurrentWineVintages > 0) {
            VintageMenu menu = adapter.detailsAdapter;
            String quantityString = menu.activity.getResources()
                    .getQuantityString(R.plurals.x_other_vintage_in_my_wines, userCurrentWineVintages,
                            Integer.valueOf(userCurrentWineVintages));
            MultiClickListener listener = new MultiClickListener(8, menu, vintage);
            // Index 0 puts this above the winery item added earlier.
            menu.items.add(0, new VintageMenuItem(9, R.drawable.ic_bottles_16dp, quantityString, listener, null, null, null));
        }

        if (vintage != null) {
            // Reviews of this wine by the current user. The adapter is updated only when the list
            // is non-empty.
            final List<Review> reviews = ReviewRepository.getReviews(vintage.getWine_id(), CoreApplication.getUserId(), null);

            if (!reviews.isEmpty()) {
                adapter.setReviews(reviews);
            }
        }
    }
}
