/*
 * Turns server-described discover sections into a flat list of (layout id, item) rows for a list
 * adapter. transformToUiState picks a parser per section from the tab mode and the section layout.
 * Every parser first resolves the section's raw string ids into model objects through parseItems,
 * which reads local database tables or the injected repository depending on the section type. Each
 * parser then wraps those objects in card or pill items tagged with section and card positions.
 * appendSectionItems adds an optional header before each section's rows and a divider after them.
 */
package app.cards

import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.databasemanager.vivinomodels.FoodDao
import com.soltator.databasemanager.vivinomodels.GrapeDao
import com.soltator.databasemanager.vivinomodels.RegionDao
import com.soltator.databasemanager.vivinomodels.WineStyleDao
import com.soltator.jsonModels.LayoutType
import com.soltator.jsonModels.Section
import com.soltator.jsonModels.SectionType
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.wineexplorer.fragments.WineExplorerFragment
import app.database.DatabaseHelper
import discover.CardListHolder
import discover.CardListHolder.CardListItem
import discover.DividerHolder
import discover.DividerHolder.DividerItem
import discover.DoubleCardViewHolder
import discover.DoublePillViewHolder
import discover.FullWidthCardHolder
import discover.FullWidthCardHolder.FullWidthCardItem
import discover.FullWidthPillHolder
import discover.FullWidthPillHolder.FullWidthPillItem
import discover.HeaderHolder
import discover.HeaderHolder.HeaderItem
import discover.PillListHolder
import discover.PillListHolder.PillListItem
import offers.OfferItem
import search.suggestions.SortOrder
import kotlin.coroutines.cancellation.CancellationException

class DiscoverSectionUiParser(private val repository: ResultCallback) {


    /**
     * Returns rows in section order; the OFF mode returns an empty list. sectionIndex advances
     * once per input section even when that section yields no rows, so it always matches the
     * section's index in the input list.
     */
    suspend fun transformToUiState(
        sections: List<Section>,
        tabMode: WineExplorerFragment.TabMode
    ): List<Pair<Int, Any>> {
        val items = ArrayList<Pair<Int, Any>>()
        var sectionIndex = BASE_INDEX
        when (tabMode) {
            // In horizontal mode each section collapses into at most one scrollable row: a pill
            // list for the two pill layouts and a card list for every other layout.
            WineExplorerFragment.TabMode.HORIZONTAL -> {
                for (section in sections) {
                    val sectionItems =
                        if (section.layout == LayoutType.FULL_WIDTH_PILL || section.layout == LayoutType.DOUBLE_PILL) {
                            parseSinglePillHorizontal(section, sectionIndex)
                        } else {
                            parseSingleCardHorizontal(section, sectionIndex)
                        }
                    appendSectionItems(sectionItems, items, section, sectionIndex)
                    sectionIndex++
                }
            }

            // Any layout not matched below, including a null layout, falls back to paired cards.
            WineExplorerFragment.TabMode.VERTICAL -> {
                for (section in sections) {
                    val sectionItems = when (section.layout) {
                        LayoutType.FULL_WIDTH_PILL -> parseSinglePills(section, sectionIndex)
                        LayoutType.DOUBLE_PILL -> parseDoublePills(section, sectionIndex)
                        LayoutType.DOUBLE_CARD -> parseDoubleCards(section, sectionIndex)
                        LayoutType.FULL_WIDTH_THEN_DOUBLE_CARD -> {
                            parseFullWidthThenDoubleCard(section, sectionIndex)
                        }

                        else -> parseDoubleCards(section, sectionIndex)
                    }
                    appendSectionItems(sectionItems, items, section, sectionIndex)
                    sectionIndex++
                }
            }

            WineExplorerFragment.TabMode.OFF -> {}
        }
        return items
    }

    /**
     * A header is added whenever showTitle is true, even if the section produced no rows. The
     * divider is added only after a non-empty section, so an empty titled section shows a bare
     * header.
     */
    private fun appendSectionItems(
        sectionItems: List<Pair<Int, Any>>,
        result: MutableList<Pair<Int, Any>>,
        section: Section,
        index: Int
    ) {
        val header = if (section.showTitle == true) {
            HeaderItem(section.showMore ?: false).apply {
                sectionType = section.sectionType
                sectionPosition = index
            }.let { HeaderHolder.layoutId to it }
        } else null

        header?.let { result.add(it) }
        if (sectionItems.isNotEmpty()) {
            result.addAll(sectionItems)
            result.add(DividerHolder.layoutId to DividerItem())
        }
    }

    /**
     * Packs every resolved item into a single CardListItem, with card positions counting from
     * BASE_INDEX. If parseItems returns null or an empty list, no row is produced.
     */
    private suspend fun parseSingleCardHorizontal(
        section: Section,
        sectionIndex: Int
    ): MutableList<Pair<Int, Any>> {
        val sectionItems = mutableListOf<Pair<Int, Any>>()
        var position = BASE_INDEX
        val items = parseItems(section.items, section)
        val cards = mutableListOf<FullWidthCardItem>()
        items?.forEach { item ->
            cards.add(buildCardItem(item, section, sectionIndex, position++))
        }
        if (cards.isNotEmpty()) {
            sectionItems.add(CardListHolder.layoutId to CardListItem(cards).apply {
                sectionType = section.sectionType
            })
        }
        return sectionItems
    }

    /**
     * Ids are split into pairs before lookup, so an id that does not resolve leaves its row short
     * instead of pulling in the next id. For example, with ids [a, b, c] and b missing, the rows
     * are (a, null) and (c, null). itemIndex counts only built cards, so a gets position 0 and c
     * gets position 1.
     */
    private suspend fun parseDoubleCards(
        section: Section,
        sectionIndex: Int
    ): MutableList<Pair<Int, Any>> {
        val sectionItems = mutableListOf<Pair<Int, Any>>()
        var itemIndex = BASE_INDEX
        section.items.chunked(2).forEach { chunk ->
            val parsedItems = parseItems(chunk, section)
            // Skips a chunk when none of its ids resolve, or when the section type has no parser
            // and parseItems returns null.
            if (!parsedItems.isNullOrEmpty()) {
                val left = parsedItems.getOrNull(BASE_INDEX)?.let {
                    buildCardItem(it, section, sectionIndex, itemIndex++)
                }

                val right = parsedItems.getOrNull(1)?.let {
                    buildCardItem(it, section, sectionIndex, itemIndex++)
                }

                sectionItems.add(DoubleCardViewHolder.layoutId to DoubleCardViewHolder.DoubleCardItem(left to right))
            }
        }
        return sectionItems
    }

    /**
     * The first id becomes one full-width card at position 0. The remaining ids are laid out two
     * per row as in parseDoubleCards, and itemIndex keeps counting on from the full-width card.
     */
    private suspend fun parseFullWidthThenDoubleCard(
        section: Section,
        sectionIndex: Int
    ): MutableList<Pair<Int, Any>> {
        val sectionItems = mutableListOf<Pair<Int, Any>>()
        var itemIndex = BASE_INDEX
        val firstParsed = section.items.firstOrNull()?.let { parseItems(listOf(it), section) }
        if (!firstParsed.isNullOrEmpty()) {
            firstParsed.getOrNull(BASE_INDEX)?.let {
                val fullWidthCard =
                    buildCardItem(it, section, sectionIndex, itemIndex++)
                sectionItems.add(FullWidthCardHolder.layoutId to fullWidthCard)
            }
        }
        // A failure while building the remaining rows keeps the items built so far.
        runCatching {
            // With an empty item list, subList(1, 0) throws IndexOutOfBoundsException and
            // runCatching absorbs it, so the result is empty. A non-numeric id in an id-keyed
            // section makes parseIdMap throw, and this ends the remaining rows the same way.
            section.items.subList(1, section.items.size).chunked(2).forEach { chunk ->
                val parsedItems = parseItems(chunk, section)
                if (!parsedItems.isNullOrEmpty()) {
                    val left = parsedItems.getOrNull(BASE_INDEX)?.let {
                        buildCardItem(it, section, sectionIndex, itemIndex++)
                    }

                    val right = parsedItems.getOrNull(1)?.let {
                        buildCardItem(it, section, sectionIndex, itemIndex++)
                    }

                    sectionItems.add(DoubleCardViewHolder.layoutId to DoubleCardViewHolder.DoubleCardItem(left to right))
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
        return sectionItems
    }

    /**
     * This is the pill counterpart of parseSingleCardHorizontal: all resolved items go into one
     * PillListItem with consecutive card positions, and an empty or null lookup adds nothing.
     */
    private suspend fun parseSinglePillHorizontal(
        section: Section,
        sectionIndex: Int
    ): MutableList<Pair<Int, Any>> {
        val allItems = mutableListOf<Pair<Int, Any>>()
        val parsedList: List<Any>? = parseItems(section.items, section)

        val pills = mutableListOf<FullWidthPillItem>()
        var index = BASE_INDEX
        parsedList?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { obj ->
                val pill = FullWidthPillItem().apply {
                    sectionType = section.sectionType
                    sectionPosition = sectionIndex
                    cardPosition = index
                    bindData(section.hexColors, obj)
                }
                pills.add(pill)
                index++
            }
            val pillListItem = PillListItem(pills).apply { sectionType = section.sectionType }
            allItems.add(PillListHolder.layoutId to pillListItem)
        }
        return allItems
    }

    private fun buildCardItem(
        item: Any, section: Section, sectionIndex: Int, position: Int
    ): FullWidthCardItem {
        return FullWidthCardItem().apply {
            this.sectionType = section.sectionType
            sectionPosition = sectionIndex
            cardPosition = position
            bindData(section.hexColors, item)
        }
    }

    /**
     * The section is nullable here, so a null section leaves sectionType and hexColors null in the
     * built pill.
     */
    private fun buildPillItem(
        item: Any, section: Section?, sectionIndex: Int, position: Int
    ): FullWidthPillItem {
        return FullWidthPillItem().apply {
            this.sectionType = section?.sectionType
            sectionPosition = sectionIndex
            cardPosition = position
            bindData(section?.hexColors, item)
        }
    }

    /**
     * Produces one full-width pill row per resolved item, with no pairing.
     */
    private suspend fun parseSinglePills(
        section: Section,
        sectionIndex: Int
    ): List<Pair<Int, Any>> {
        val sectionItems = mutableListOf<Pair<Int, Any>>()
        val parsedItems = parseItems(section.items, section)
        var itemIndex = BASE_INDEX
        parsedItems?.forEach { item ->
            sectionItems.add(
                FullWidthPillHolder.layoutId to buildPillItem(
                    item, section, sectionIndex, itemIndex++
                )
            )
        }
        return sectionItems
    }

    /**
     * Unlike parseDoubleCards, itemIndex advances by two per chunk whether or not the ids resolve.
     * Positions therefore follow the raw id slots: with [a, b, c, d] and b missing, the rows are
     * (a@0, null) and (c@2, d@3). A row is also added when both sides are null.
     */
    private suspend fun parseDoublePills(
        section: Section,
        sectionIndex: Int
    ): List<Pair<Int, Any>> {
        val sectionItems = mutableListOf<Pair<Int, Any>>()
        var itemIndex = BASE_INDEX
        section.items.chunked(2).forEach {
            val pairParsed = parseItems(it, section)
            val left =
                pairParsed?.getOrNull(0)?.let { buildPillItem(it, section, sectionIndex, itemIndex) }
            itemIndex++
            val right =
                pairParsed?.getOrNull(1)?.let { buildPillItem(it, section, sectionIndex, itemIndex) }
            itemIndex++
            sectionItems.add(
                DoublePillViewHolder.layoutId to DoublePillViewHolder.DoublePillItem(left to right)
            )
        }
        return sectionItems
    }

    /**
     * Returns null for a null section or an unhandled section type, and callers treat that as no
     * rows. Database lookups return results in query order, so each id-keyed branch passes a map
     * from id to request position to its comparator.
     */
    private suspend fun parseItems(
        items: List<String>,
        section: Section?
    ): List<Any>? {
        return when (section?.sectionType) {
            SectionType.COUNTRY -> {
                // If a code appears twice, associate keeps its last position.
                val codeOrder = items.withIndex().associate { it.value to it.index }
                DatabaseHelper.getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Code.`in`(items))
                    .list()
                    ?.let {
                        it.sortedWith(CountryComparator(codeOrder))
                    }
            }

            // Codes that are not integers are dropped silently. The list keeps request order
            // because no database query is involved.
            SectionType.WINE_TYPE -> {
                val wineTypes = ArrayList<Any>()
                items.forEach { code ->
                    code.toIntOrNull()?.let { value ->
                        // -1 marks the NATURAL entry instead of a WineType id
                        if (value == -1) {
                            wineTypes.add(SortOrder.NATURAL)
                        } else wineTypes.add(WineType.get(value))
                    }
                }
                wineTypes
            }

            // Like every id-keyed branch, this one passes the raw strings to the in clause and the
            // parsed longs to the comparator. parseIdMap throws on the first non-numeric id.
            SectionType.WINE_STYLE -> {
                val idMap = parseIdMap(items)
                DatabaseHelper.getWineStyleDao()
                    .queryBuilder().where(WineStyleDao.Properties.Id.`in`(items))
                    .list()
                    ?.let {
                        it.sortedWith(WineStyleComparator(idMap))
                    }
            }

            SectionType.REGION -> {
                val idMap = parseIdMap(items)
                DatabaseHelper.getRegionDao().queryBuilder()
                    .where(RegionDao.Properties.Id.`in`(items))
                    .list()
                    ?.let {
                        it.sortedWith(RegionComparator(idMap))
                    }
            }

            SectionType.GRAPE -> {
                val idMap = parseIdMap(items)
                DatabaseHelper.getGrapeDao().queryBuilder()
                    .where(GrapeDao.Properties.Id.`in`(items))
                    .list()
                    ?.let {
                        it.sortedWith(GrapeComparator(idMap))
                    }
            }

            SectionType.FOOD_PAIRING -> {
                val idMap = parseIdMap(items)
                DatabaseHelper.getFoodDao().queryBuilder()
                    .where(FoodDao.Properties.Id.`in`(items))
                    .list()
                    ?.let {
                        it.sortedWith(FoodComparator(idMap))
                    }
            }

            SectionType.MERCHANT -> {
                processMerchant(items)
            }

            // Offer ids are wrapped directly, with no lookup, so every id yields an item.
            SectionType.OFFER -> {
                items.map { OfferItem(it) }
            }

            else -> null
        }
    }

    /**
     * Maps each id to its index, for example ["7", "3"] to {7=0, 3=1}. toLong throws
     * NumberFormatException on a non-numeric string, and that exception propagates out of
     * parseItems.
     */
    private fun parseIdMap(items: List<String>): Map<Long, Int> {
        return items.map { it.toLong() }.let { ids ->
            ids.withIndex()
                .associate { it.value to it.index }
        }
    }


    /**
     * Returns an empty list without calling the repository when no ids are given.
     */
    private suspend fun processMerchant(itemsID: List<String>): List<MerchantBackend> {
        val result = mutableListOf<MerchantBackend>()
        if (itemsID.isEmpty()) return result
        // Unparseable ids become 0L, so they still count as requested and would match a merchant
        // whose id is 0.
        val requestedIds = itemsID.map { it.toLongOrNull() ?: 0L }
        // The repository result is cast unchecked to List<MerchantBackend>. Merchants keep the
        // order the repository returns, not the request order.
        val allMerchants = repository.compute(ArrayList(requestedIds)) as List<MerchantBackend>
        allMerchants
            .filter { merchant -> requestedIds.any { it == merchant.id } }
            .also {
                result.addAll(it)
            }
        return result
    }

    companion object {
        /**
         * Starting index for section, card and pill positions. It also serves as the left-hand
         * slot when reading a parsed pair.
         */
        const val BASE_INDEX = 0
    }
}
