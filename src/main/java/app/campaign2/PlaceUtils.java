/*
 * Stores places received from the backend in the local greenDAO database, and creates local
 * online-shop places that are queued for upload. savePlaceBackend matches an incoming place to a
 * stored row by server id and reuses that row's local id, so insertOrReplace overwrites the row
 * instead of adding one. It also re-points user vintages whose scan location used the incoming
 * local id. Nested location, reference and statistics objects are copied into flat columns before
 * the write.
 */
package app.campaign2;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;

import app.database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.workers.AddPlaceWorker;

import java.util.List;

public final class PlaceUtils {

	public static void savePlaceBackend(PlaceBackend backend, boolean online) {
		Place place;

		// Is exist in db
		if (backend.getId() != null) {
			QueryBuilder<Place> placeQuery = DatabaseHelper.getPlaceDao().queryBuilder();
			placeQuery.where(PlaceDao.Properties.Id.eq(backend.getId()), new WhereCondition[0]);
			place = placeQuery.unique();
			if (place != null) {
				// When the incoming local id differs from the stored one, user vintages that
				// reference the incoming id are moved to the stored id, because the stored id is
				// the one the row keeps.
				if (backend.getLocal_id() != null && !backend.getLocal_id().equals(place.getLocal_id())) {
					// Update all user vintage locations
					QueryBuilder<UserVintage> userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
					userVintageQuery.where(UserVintageDao.Properties.Scan_location_id.eq(backend.getLocal_id()), new WhereCondition[0]);
					List<UserVintage> userVintages = userVintageQuery.list();

					if (userVintages != null && !userVintages.isEmpty()) {
						for (UserVintage userVintage : userVintages) {
							userVintage.setScan_location_id(place.getLocal_id());
							userVintage.update();
						}
					}
				}
				backend.setLocal_id(place.getLocal_id());
			}
		}

		// A nested location object takes precedence over the flat pair. The flat latitude and
		// longitude are used only when both are present.
		if (backend.location != null) {
			backend.setLat(backend.location.lat);
			backend.setLng(backend.location.lng);
		} else if (backend.latitude != null && backend.longitude != null) {
			backend.setLat(backend.latitude);
			backend.setLng(backend.longitude);
		}

		if (backend.references != null) {
			backend.setFoursquare(backend.references.foursquare);
			backend.setGoogle_places(backend.references.google_places);
		}

		if (backend.statistics != null) {
			backend.setVintages_count(backend.statistics.vintages_count);
			backend.setBought_vintages_count(backend.statistics.bought_vintages_count);
			backend.setUser_vintages_count(backend.statistics.user_vintages_count);
		}

		backend.setOnline(online);

		// detach removes the entity from the DAO's identity scope, so later loads build a fresh
		// object instead of returning this one.
		DatabaseHelper.getPlaceDao().insertOrReplace(backend);
		DatabaseHelper.getPlaceDao().detach(backend);
	}

	public static long createOnlinePlace(Context context, String name, String link) {
		Place place = new Place();
		place.setName(name);
		place.setWebsite(link);

		// The insert comes first so the place has its local id before the worker is enqueued and
		// before that id is returned.
		DatabaseHelper.getPlaceDao().insert(place);
		AddPlaceWorker.enqueue(context, place, AddPlaceBody.Type.onlineshop);
		return place.getLocal_id();
	}
}
