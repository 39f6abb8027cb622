/*
 * Turns a parsed popular-category payload into a flat list of FullWidthPillItem sections, with one
 * pill per entity it can resolve. The long variant lists several ids or codes per group. Each
 * group is fetched with one IN query, and because rows come back in database order, a *Comparator2
 * built from the ids' indices re-sorts them into payload order. The short variant carries at most
 * one id per group and loads each one directly. Entries that resolve to nothing are skipped
 * without error, so the list can be shorter than the payload.
 */
package app.cards

import app.database.DatabaseHelper
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.databasemanager.vivinomodels.FoodDao
import com.soltator.databasemanager.vivinomodels.GrapeDao
import com.soltator.databasemanager.vivinomodels.RegionDao
import com.soltator.databasemanager.vivinomodels.WineStyleDao
import com.soltator.jsonModels.SectionType
import com.soltator.models.PopularCategoryLongVariant
import com.soltator.models.PopularCategoryShortVariant
import discover.FullWidthPillHolder.FullWidthPillItem
import offers.BestOffer
import java.util.ArrayList

/**
 * Builds the category pill sections for the two popular_categories_* cards.
 */
object PopularCategorySections {

    /**
     * Ties each payload variant to its card key string.
     */
    enum class CategoryVariant(val key: String) {
        VARIANT_A("popular_categories_short"),
        VARIANT_B("popular_categories_long")
    }

    /**
     * Groups are appended in a fixed order: offer, wine types, countries, grapes, wine styles,
     * regions, then pairings; a null group adds nothing.
     */
    @JvmStatic
    fun buildLongSections(v: PopularCategoryLongVariant): ArrayList<FullWidthPillItem> {
        val items = ArrayList<FullWidthPillItem>()

        // A present bestOffer yields exactly one offer pill, wrapped in BestOffer.
        v.bestOffer?.let {
            items.add(FullWidthPillItem().apply {
                sectionType = SectionType.OFFER
                bindData(null, BestOffer(it))
            })
        }

        // Wine types stay in payload order with no query; an id that WineType.get cannot map is
        // skipped.
        v.wineTypeIds?.forEach { id ->
            WineType.get(id)?.let {
                items.add(FullWidthPillItem().apply {
                    sectionType = SectionType.WINE_TYPE
                    bindData(null, it)
                })
            }
        }

        // Each code maps to its list index, so FR, IT gives FR→0 and IT→1, and rows returned as
        // IT, FR sort back to FR, IT; a repeated code keeps its last index.
        v.countries?.let { rawOrder ->
            val countryOrderMap = rawOrder.withIndex().associate { it.value to it.index }
            DatabaseHelper.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.`in`(*rawOrder.toTypedArray()))
                .list()
                ?.sortedWith(CountryComparator2(countryOrderMap))
                ?.forEach { c ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.COUNTRY
                        bindData(null, c)
                    })
                }
        }

        // Grape ids are the map's keys, ordered by its key iteration order; each key must parse as
        // a Long or indexById throws NumberFormatException.
        v.grapes?.let { rawOrder ->
            val grapeOrderMap = indexById(rawOrder.keys.toList())
            DatabaseHelper.getGrapeDao().queryBuilder()
                .where(GrapeDao.Properties.Id.`in`(*rawOrder.keys.toTypedArray()))
                .list()
                ?.sortedWith(GrapeComparator2(grapeOrderMap))
                ?.forEach { g ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.GRAPE
                        // Unlike the other groups, grape pills receive the whole grapes map
                        // alongside the grape.
                        bindData(rawOrder, g)
                    })
                }
        }

        // Style ids arrive as strings and are parsed to Long for ordering, so a non-numeric id
        // throws.
        v.wineStyleIds?.let { rawOrder ->
            val styleOrderMap = indexById(rawOrder)
            DatabaseHelper.getWineStyleDao().queryBuilder()
                .where(WineStyleDao.Properties.Id.`in`(*rawOrder.toTypedArray()))
                .list()
                ?.sortedWith(WineStyleComparator2(styleOrderMap))
                ?.forEach { ws ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.WINE_STYLE
                        bindData(null, ws)
                    })
                }
        }

        v.regionIds?.let { rawOrder ->
            val regionOrderMap = indexById(rawOrder)
            DatabaseHelper.getRegionDao().queryBuilder()
                .where(RegionDao.Properties.Id.`in`(*rawOrder.toTypedArray()))
                .list()
                ?.sortedWith(RegionComparator2(regionOrderMap))
                ?.forEach { r ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.REGION
                        bindData(null, r)
                    })
                }
        }

        // Pairing keys are food ids, and their order follows the map's key order, as with grapes.
        v.pairings?.let { rawOrder ->
            val foodOrderMap = indexById(rawOrder.keys.toList())
            DatabaseHelper.getFoodDao().queryBuilder()
                .where(FoodDao.Properties.Id.`in`(*rawOrder.keys.toTypedArray()))
                .list()
                ?.sortedWith(FoodComparator2(foodOrderMap))
                ?.forEach { f ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.FOOD_PAIRING
                        bindData(null, f)
                    })
                }
        }

        return items
    }

    /**
     * Appends offer, wine type, grape, country and region in that order, so grape comes before
     * country here, unlike in the long sections.
     */
    @JvmStatic
    fun buildShortSections(v: PopularCategoryShortVariant): ArrayList<FullWidthPillItem> {
        val items = ArrayList<FullWidthPillItem>()

        v.bestOffer?.let {
            items.add(FullWidthPillItem().apply {
                sectionType = SectionType.OFFER
                bindData(null, BestOffer(it))
            })
        }

        v.wineTypeId?.let { id ->
            WineType.get(id)?.let {
                items.add(FullWidthPillItem().apply {
                    sectionType = SectionType.WINE_TYPE
                    bindData(null, it)
                })
            }
        }

        // load looks up by primary key; no row means no grape pill.
        v.grapeId?.let { id ->
            DatabaseHelper.getGrapeDao().load(id)?.let {
                items.add(FullWidthPillItem().apply {
                    sectionType = SectionType.GRAPE
                    bindData(null, it)
                })
            }
        }

        // A code with no matching row yields null from unique() and adds no pill.
        v.countryCode?.let { code ->
            DatabaseHelper.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code))
                .unique()
                ?.let { c ->
                    items.add(FullWidthPillItem().apply {
                        sectionType = SectionType.COUNTRY
                        bindData(null, c)
                    })
                }
        }

        v.regionId?.let { id ->
            DatabaseHelper.getRegionDao().load(id)?.let {
                items.add(FullWidthPillItem().apply {
                    sectionType = SectionType.REGION
                    bindData(null, it)
                })
            }
        }

        return items
    }

    // Maps each id, parsed as a Long, to its position in [ids].
    fun indexById(ids: List<String>): Map<Long, Int> =
        ids.map { it.toLong() }.withIndex().associate { it.value to it.index }
}
