/*
 * Provides the shared base for discover-screen holders that show one or two cards. Item models
 * carry a title, section type, payload and positions, and CardItemWithImage.bindData derives
 * title, image and label from whichever payload type it receives. Subclasses bind those items into
 * views. They call trackImpression first, then use actionHelper and setCountryFlag for text,
 * background, flag and click handling. The set of already-reported ids lives on the adapter, so
 * every holder created by that adapter shares it.
 */
package discover

import app.analytics.EventTracker.EventName
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import app.cards.SectionCardBinder
import com.google.gson.annotations.SerializedName
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Food
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.jsonModels.SectionType
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.views.ViewUtils
import app.campaign2.ExploreHelper
import app.campaign2.VintageImageUtils
import helpers.toHttpsUrl
import java.util.Objects
import search.suggestions.SortOrder
import suggestions.SuggestionHeader
import app.analytics.EventTracker
import app.ui.MultiTypeAdapter
import util.IdGenerator

/**
 * T is the binding the subclass builds and M the item it binds; both pass straight to
 * TypedViewHolder, and tracker stays accessible so subclass click handlers can hand it on.
 */
abstract class DiscoverCardViewHolder<T : ViewBinding, M : MultiTypeAdapter.TypedItem>(
    val tracker: EventTracker,
    adapter: MultiTypeAdapter,
    binding: T
) : MultiTypeAdapter.TypedViewHolder<M, T>(adapter, binding) {
    

    /**
     * One helper per holder, created with the DISCOVER_ENTRY_ACTION event name; subclasses route
     * section text, background loading and clicks through it.
     */
    val actionHelper = SectionCardBinder(EventName.DISCOVER_ENTRY_ACTION)

    // Reports the shown cards only once per item id
    fun trackImpression(id: Long, left: CardItem?, right: CardItem?, title: String?) {
        // Check-then-add on the adapter's typeSet makes any later bind of the same id send
        // nothing; the id belongs to the row item, so both cards of a row are reported or skipped
        // together.
        if(!adapter.typeSet.contains(id)){
            adapter.typeSet.add(id)

            left?.let {
                // Only a left card of an OFFER section reports the row title passed in: a left
                // OFFER card titled "A" in a row called with title "B" reports "B", while the
                // right card always reports its own title.
                val value = if (it.sectionType == SectionType.OFFER) title else it.title

                tracker.trackEvent(
                    EventName.DISCOVER_ENTRY_SHOW,
                    "type", it.sectionType,
                    "card position", it.cardPosition,
                    "value", value,
                    "section position", it.sectionPosition
                )

                Objects.toString(it.sectionType)
            }

            right?.let {
                tracker.trackEvent(
                    EventName.DISCOVER_ENTRY_SHOW,
                    "type", it.sectionType,
                    "card position", it.cardPosition,
                    "value", it.title,
                    "section position", it.sectionPosition
                )
                Objects.toString(it.sectionType)
            }
        }
    }

    open class CardItem: MultiTypeAdapter.TypedItem{
        var title: String? = null
        var sectionType: SectionType? = null
        var data: Any? = null
        var sectionPosition: Int? = null
        var cardPosition: Int? = null
        /**
         * Assigned once at creation and final, so subclasses cannot replace it; trackImpression
         * keys on it.
         */
        final override val itemId: Long = IdGenerator.nextId()
    }

    open class CardItemWithImage: CardItem() {
        var label: String? = null
        var imageUri: Uri? = null

        /**
         * Stores the payload, then sets title and image by its runtime type, each image tried
         * through a fallback chain until one gives a non-null Uri. Branches that skip imageUri or
         * label leave their earlier values, and a payload matching no branch changes only data.
         */
        fun bindData(favoriteGrapes: Map<String, String>?, data: Any) {
            this.data = data
            when (data) {
                is MerchantBackend -> {
                    data.id.toString()
                    title = data.name

                    // Prefers the small square variation, else turns the image location into an
                    // https URL and parses it.
                    imageUri = data.image?.variations?.small_square
                        ?: data.image?.location.toHttpsUrl()?.toUri()
                }
                is Country -> {
                    data.code
                    title = data.name

                    // Uses the wine image of the country's largest region, first through
                    // VintageImageUtils and then its raw location.
                    val wineImage = data?.largestRegion?.wineImage
                    imageUri = VintageImageUtils.toUri(wineImage)
                        ?: wineImage?.location?.toUri()
                }
                is Region -> {
                    data.id
                    title = data.name
                    // Region order is image_id as an https URL, then the wine image through
                    // VintageImageUtils, then that image's raw location.
                    imageUri = data.image_id.toHttpsUrl()?.toUri()
                        ?: VintageImageUtils.toUri(data?.wineImage)
                                ?: data?.wineImage?.location?.toUri()
                }
                is WineType -> {
                    data.number().toString()
                    title = data.name
                    imageUri =
                        VintageImageUtils.toUri(ExploreHelper.getWineBackgroundImage(data.number().toLong()))
                }
                is SortOrder -> {
                    data.position.toString()
                    // Sort orders get a title only; imageUri is not touched.
                    title = data.name
                }
                is Food -> {
                    data.id
                    title = data.name
                    // Food tries the image object before the background_image_id URL, the reverse
                    // of Region's order.
                    imageUri = VintageImageUtils.toUri(data?.backgroundImage)
                        ?: data.background_image_id.toHttpsUrl()?.toUri()
                }
                is WineStyle -> {
                    data.id
                    title = data.name
                    // When neither the style's background nor its local region's wine image
                    // exists, no branch runs and imageUri keeps its earlier value.
                    when {
                        data?.backgroundImage != null -> imageUri = VintageImageUtils.toUri(data?.backgroundImage)
                        data?.local_region?.wineImage != null -> imageUri = VintageImageUtils.toUri(
                            data?.local_region?.wineImage
                        )
                    }
                }
                is Grape -> {
                    data.id
                    // Label is "#" plus the map value for this id: an entry "7" -> "3" gives "#3",
                    // a missing key gives "#", and a null map gives "#null" through string
                    // templating.
                    label = "#${favoriteGrapes?.getOrDefault(data.id.toString(), "")}"
                    data.id
                    title = data.name
                }
                is SuggestionHeader -> data
            }
        }
    }

    companion object{
        const val defaultPosition = 0
        /**
         * Only COUNTRY and REGION cards show a flag, a country by its code and a region by its
         * country field; if data is not of the expected type the flag stays visible with the
         * drawable it already had.
         */
        fun setCountryFlag(item: CardItem, flag:ImageView){
            when(item.sectionType){
                SectionType.COUNTRY -> {
                    flag.visibility = View.VISIBLE
                    (item.data as? Country)?.let { country ->
                        flag.setImageDrawable(
                            ViewUtils.getCountryFlagDrawable(
                                flag.context,
                                country.code
                            )
                        )
                    }
                }
                SectionType.REGION -> {
                    flag.visibility = View.VISIBLE
                    (item.data as? Region)?.let { it ->
                        flag.setImageDrawable(
                            ViewUtils.getCountryFlagDrawable(
                                flag.context,
                                it.country
                            )
                        )
                    }
                }
                else -> {
                    // Clearing before hiding stops a reused ImageView from carrying an earlier
                    // flag into a later binding.
                    flag.setImageDrawable(null)
                    flag.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gson fills this from the JSON keys scroll_direction and url.
     */
    data class TreatmentsConfig(
        @SerializedName("scroll_direction")
        val scrollDirection: String,
        @SerializedName("url")
        val url: String
    )
}
