/*
 * Uploads a locally stored place to the backend either as a physical location or as an online
 * shop, reading its local id and type from the worker input that enqueue builds. For a location it
 * first settles a country code from one of three sources: the stored address with the country
 * table, a reverse geocode, or the saved country preference. It then maps the shown category to
 * its backend constant and adds a Foursquare reference when one is present. The synchronous
 * response is saved through PlaceUtils with the local id attached and the entity refreshed, and
 * requests sharing a work name run one after another.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.databasemanager.vivinomodels.Place
import com.soltator.requestbodies.AddPlaceBody
import com.soltator.restmanager.R
import app.database.DatabaseHelper
import app.campaign2.PlaceUtils
import locale.LocaleProvider
import app.work.WorkRequestBuilder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class AddPlaceWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun performWork(): Result {
        val localId = getLong("place_local_id")
        val place = daoSession.placeDao.load(localId)

        val typeString = getString("place_type")
        // valueOf throws IllegalArgumentException unless the stored string is exactly the name of
        // a Type constant.
        val type = AddPlaceBody.Type.valueOf(typeString)

        // Stays true for online shops; the location branch sets it to false, and the value is
        // handed to savePlaceBackend after a successful upload.
        var updateLocalPlace = true
        val addPlaceBody = when (type) {
            AddPlaceBody.Type.location -> {
                var street: String? = null
                // The code from preferences, "us" when unset, is kept only when the place has no
                // address and the geocoder gives no country code or is absent.
                var countryCode = preferences.getString("pref_key_country", "us")

                if (place.address != null) {
                    street = place.address.street
                    val countryName = place.address.country

                    val countryDao = DatabaseHelper.getCountryDao2()
                    val qb = countryDao.queryBuilder()
                        .where(CountryDao.Properties.Name.eq(countryName))
                    // An unknown country name gives an empty code, which replaces the preference
                    // value; the length check below then leaves it empty.
                    val country = qb.unique() as Country?
                    countryCode = if (country != null) country.code else ""

                    // Translate from text to code
                    if (countryCode.length > 2) {
                        // Maps each ISO country's display name to its two-letter code;
                        // displayCountry with no argument renders the name in the default display
                        // locale, so with an English display locale a stored code of "Germany"
                        // becomes "DE".
                        val locales = HashMap<String, String>()

                        for (iso in Locale.getISOCountries()) {
                            val l = LocaleProvider.getInstance().locale
                            val locale = Locale(l.language, iso)
                            locales[locale.displayCountry] = iso
                        }

                        // With no matching name the long text stays as the code sent to the
                        // backend, and the place is still written back below.
                        if (locales.containsKey(countryCode)) {
                            countryCode = locales[countryCode]
                            place.address.country = countryCode
                            place.address = place.address
                        }

                        daoSession.placeDao.update(place)
                    }
                }
                else if (android.location.Geocoder.isPresent()) {
                    val coder = android.location.Geocoder(applicationContext)
                    val dbResults =
                        coder.getFromLocation(place.lat.toDouble(), place.lng.toDouble(), 1)

                    if (dbResults != null && !dbResults.isEmpty()) {
                        val address = dbResults[0]
                        countryCode = address.getCountryCode() ?: countryCode
                        if (address.maxAddressLineIndex != -1)
                            street = address.getAddressLine(0)
                    }
                }

                // Backend constant
                var category = place.category
                // Both lists are filled private first, then public, so the remote constants and
                // local names line up index by index.
                val categoryRemoteListNames = ArrayList<String>()

                categoryRemoteListNames.addAll(
                    applicationContext.resources.getStringArray(R.array.category_private_list_constants).toList()
                )

                categoryRemoteListNames.addAll(
                    applicationContext.resources.getStringArray(R.array.category_public_list_constants).toList()
                )


                val categoryLocalListNames = ArrayList<String>()

                categoryLocalListNames.addAll(applicationContext.resources.getStringArray(R.array.category_private_list).toList())
                categoryLocalListNames.addAll(applicationContext.resources.getStringArray(R.array.category_public_list).toList())

                // binarySearch gives a correct index only when the combined local list is sorted;
                // a category found at local index 3 is sent as the remote constant at index 3, and
                // a negative result keeps the raw category.
                val index = Collections.binarySearch(categoryLocalListNames, place.category)

                if (index >= 0)
                    category = categoryRemoteListNames.get(index)

                // Add location
                val addPlaceBody = AddPlaceBody.newLocation(
                    place.lat,
                    place.lng,
                    category,
                    street,
                    countryCode!!,
                    place.website,
                    place.name
                )

                if (place.foursquare != null) {
                    addPlaceBody.external_reference_type = "foursquare"
                    addPlaceBody.external_reference_id = place.foursquare
                }

                updateLocalPlace = false
                addPlaceBody
            }

            AddPlaceBody.Type.onlineshop -> {
                // Add online shop
                val addPlaceBody = AddPlaceBody.newOnlineShop(
                    place.lat,
                    place.lng,
                    place.category,
                    place.website,
                    place.name
                )

                addPlaceBody
            }
        }

        // The call blocks the worker thread; an unsuccessful response skips saving, and the worker
        // still reports progress.
        val result = restInterface.addPlace(CoreApplication.getUserId(), addPlaceBody).execute()
        if (result.isSuccessful) {
            val placeBackend = result.body()!!
            // Setting the local id from the input makes the saved backend object carry the id of
            // the local row.
            placeBackend.local_id = getLong("place_local_id")
            PlaceUtils.savePlaceBackend(placeBackend, updateLocalPlace)
            place.refresh()
        }

        return super.reportProgress()
    }

    companion object {

        @JvmStatic
        fun enqueue(context: Context, place: Place?, type: AddPlaceBody.Type){
            // performWork expects this input to supply place_local_id and place_type.
            val builder = WorkRequestBuilder(AddPlaceWorker::class.java)
            builder.addInput(place)
            builder.addInput(type)
            // APPEND puts the request after unfinished work of the same name; in WorkManager, if
            // an earlier request in that chain fails or is cancelled, the appended one does too.
            val request = builder.build()

            // The first tag of the request is the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(request.tags.elementAt(0), ExistingWorkPolicy.APPEND, request)
                .enqueue()
        }
    }
}
