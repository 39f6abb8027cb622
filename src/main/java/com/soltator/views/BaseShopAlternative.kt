/*
 * Base for views that present alternative wine data of type T through a ViewBinding, with an
 * optional click callback. Subclasses supply view creation, visibility and event tracking. The
 * base loads a bottle image with Picasso into a custom Target, crops the bottom quarter off on the
 * IO dispatcher and sets the result on the main thread. If loading fails, it shows generic bottle
 * drawables instead. It also maps Headline values to strings and defines shared enums and the
 * serializable ViewState.
 */
package com.soltator.views

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.analytics.EventTracker
import app.campaign2.AlternativeData
import com.soltator.R
import com.soltator.SingleClickListener
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.restmanager.vivinomodels.SourceData
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBinding

abstract class BaseShopAlternative<T : AlternativeData, Q : ViewBinding>(
    val alternativeWineData: T,
    val binding: Q,
    val onClick: (() -> Unit)?
) :
    SingleClickListener() {

    var currentUIState: UIState = UIState.ALTERNATE_VIEW
    /**
     * Main-dispatcher scope, so work launched from the Picasso callback touches the ImageView on
     * the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    // Cuts the given fraction of the height off the bottom of the bitmap
    suspend fun cropBitmap(bottleBitmap: Bitmap, bottomCutOffValue: Float = 0.0f): Bitmap {
        // Example: height 800 with cutoff 0.25 keeps 800 - 200 = 600 rows from the top, and toInt
        // truncates any fraction. A cutoff of 1.0 gives height 0, which createBitmap rejects with
        // an exception.
        return withContext(Dispatchers.IO) {
            val croppedHeight = bottleBitmap.height - (bottleBitmap.height * bottomCutOffValue)
            val croppedBitmap = Bitmap.createBitmap(
                bottleBitmap,
                0,
                0,
                bottleBitmap.width,
                croppedHeight.toInt()
            )

            croppedBitmap
        }
    }

    fun loadWineImage(uri: Uri, imgBottle: ImageView, onLoaded: (() -> Unit)? = null) {
        val target = object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                // On failure a generic bottle is shown, and onLoaded is still invoked so the
                // caller is notified.
                imgBottle.setImageResource(R.drawable.bottle_generic_1)
                onLoaded?.invoke()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                //Not needed here
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                if (bitmap == null) {
                    imgBottle.setImageResource(R.drawable.bottle_generic_2)
                    onLoaded?.invoke()
                } else {
                    // cropBitmap switches to IO and resumes on Main to set the bitmap. If anything
                    // throws, onLoaded still fires and the ImageView keeps its previous image.
                    scope.launch {
                        try {
                            val croppedBitmap = cropBitmap(bitmap, bottomCutOffValue = 0.25f)
                            imgBottle.setImageBitmap(croppedBitmap)
                            onLoaded?.invoke()
                        } catch (e: Exception) {
                            e.message
                            onLoaded?.invoke()
                        }
                    }
                }
            }
        }

        // noFade skips Picasso's fade-in, and into(target) routes the bitmap to the callbacks
        // above rather than straight into the view.
        Picasso
            .get()
            .load(uri)
            .noFade()
            .into(target)

        // Picasso holds Targets only weakly, so storing the anonymous target in the view's tag
        // keeps it alive until a callback runs.
        imgBottle.tag = target
    }

    abstract fun onViewCreated()

    fun openAlternativeView() {
        onClick?.invoke()
    }

    abstract fun show(visible: Boolean)

    abstract fun trackEvent(
        matchedVintages: List<MatchedVintage>?,
        eventName: EventTracker.EventName,
        eventValue: String? = null
    )

    companion object {
        // A null headline falls back to DEFAULT, the generic great-alternative string.
        fun getHeadlineText(resources: Resources, headline: Headline?): String {
            return resources.getString(
                (headline ?: Headline.DEFAULT).stringResource
            )
        }
    }

    enum class UIState {
        ALTERNATE_VIEW,
        ERROR
    }

    enum class ViewType(val type: String) {
        TWEAK_CTA_FOOTER("cta_footer"),
        TWEAK_TEXT_FOOTER("text_footer"),
        OFF("off")
    }

    enum class TweakBuyableWinesCTA(val type: String) {
        BUY("buy"),
        VIEW("view")
    }

    enum class Headline(val stringResource: Int) {
        HIGHER_RATING_LESS_THAN_BY_5(R.string.high_rating_same_price),
        SAME_RATING_LESS_THAN_BY_5(R.string.same_rating_same_price),
        HIGHER_RATING_CHEAPER_BY_5(R.string.high_rating_better_price),
        SAME_RATING_CHEAPER_BY_5(R.string.same_rating_better_price),
        HIGHER_RATING_GREAT_PRICE(R.string.high_rating_great_price),
        SAME_RATING_GREAT_PRICE(R.string.same_rating_great_price),
        DEFAULT(R.string.great_alternative);

    }

    /**
     * Implements AlternativeData, so it can serve as the T of a subclass, and Serializable, so it
     * can be passed around as serialized state.
     */
    data class ViewState(
        var alternativeState: UIState,
        var matchedVintages: List<MatchedVintage>? = null,
        val headLines: Map<Long, Headline>? = null,
        val sourceData: SourceData?
    ) :
        AlternativeData, Serializable
}
