/*
 * Builds an editorial card from a list of named content items, each mapped to an image, headline,
 * body, button label, colors or link. The layout is inflated and its views looked up once in init,
 * and applyContent then dispatches each item by comparing its name to the ContentWidget item-name
 * enum. Each setter hides its view when the value is null, and after the loop the container gets
 * bottom padding if no text or button is visible. A link item makes both the button and the whole
 * card open the URL through an ACTION_VIEW intent.
 */
package com.soltator.views

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.soltator.restmanager.vivinomodels.ContentWidget

import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import view.extensions.hide
import view.extensions.show

import app.campaign2.TextSetter

class EditorialShowCaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = "EditorialShowCaseView"
    /**
     * These are assigned in initControl during init; the !! makes a missing view id fail at
     * construction.
     */
    private lateinit var headline: TextView
    private lateinit var container: ConstraintLayout
    private lateinit var body: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var topImage: ImageView
    /**
     * applyColors resets this value on each call and setBody reads it, so body text takes whatever
     * value is current at that moment.
     */
    var textColor = ContextCompat.getColor(context, R.color.smoke_247)
    private var actionButtonListenerBlock: ((view: View) -> Unit)? = null

    init {
        initControl(context)
    }

    private fun initControl(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the root attaches the layout to this FrameLayout, so the lookups
        // below search it.
        val view = inflater.inflate(R.layout.editorial_show_case_layout, this)
        topImage = view.findViewById<ImageView>(R.id.top_image)!!
        headline = view.findViewById<TextView>(R.id.headline)!!
        body = view.findViewById<TextView>(R.id.body)!!
        actionButton = view.findViewById<MaterialButton>(R.id.action_button)!!
        container = view.findViewById<ConstraintLayout>(R.id.showcase_container)!!
    }

    private fun startRedirectActivity(url: String) {
        // The link is parsed as-is into a Uri and handed to whichever activity handles
        // ACTION_VIEW.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(browserIntent)
    }

    private fun setImage(route:String?) {
        // A null location hides the image; otherwise Picasso loads it asynchronously, with no
        // callback.
        route ?: return topImage.hide()
        topImage.show()
        Picasso.get()
            .load(route)
            .into(topImage, null)
    }

    private fun setHeadline(headlineText: String?) {
        headlineText ?: return headline.hide()
        headline.show()
        headline.text = headlineText
    }

    private fun setBody(bodyText: String?) {
        bodyText ?: return body.hide()
        body.show()
        TextSetter.setText(body, bodyText)
        body.setTextColor(textColor)
    }

    private fun setActionButton(actionText: String?) {
        actionText ?: return actionButton.hide()
        actionButton.show()
        actionButton.text = actionText
    }

    private fun applyLinkToNavigate(link: String?) {
        link ?: return
        setOnClickListener {
            startRedirectActivity(link)
        }
    }


    /**
     * The button first runs the block from listenActionButtonOnClick and then opens the link, and
     * the whole card also navigates to the same link. A null link sets neither listener.
     */
    private fun applyOnclick(link: String?) {
        link ?: return
        actionButton.setOnClickListener {
            actionButtonListenerBlock?.invoke(it)
            startRedirectActivity(link)
        }
        applyLinkToNavigate(link)
    }

    // Expects "background/text" color codes; malformed input keeps the defaults
    private fun applyColors(colors: String?) {
        // Defaults are restored on every call, before any parsing.
        var bgColor = ContextCompat.getColor(this.context, R.color.glass_bright_247)
        textColor = ContextCompat.getColor(this.context, R.color.smoke_247)
        // For example, "#FFFFFF/#000000" gives a white background and black text. With "#112233"
        // alone, the background is parsed before index 1 throws, so only the text color keeps its
        // default. runCatching also swallows parse errors from Color.parseColor.
        colors?.runCatching {
            val colorCodesLst = colors.split("/")
            bgColor = Color.parseColor(colorCodesLst[0])
            textColor = Color.parseColor(colorCodesLst[1])
        }?.onFailure {
            it.message
        }
        headline.setTextColor(textColor)
        body.setTextColor(textColor)
        actionButton.setBackgroundColor(bgColor)
        actionButton.setTextColor(textColor)
        // The button's fill, border and text follow the same background and text pair.
        actionButton.strokeColor = ColorStateList.valueOf(textColor)
        setBackgroundColor(bgColor)
    }

    /**
     * Items are applied in list order; a name matching no enum entry is ignored, and a repeated
     * name applies again over the earlier one.
     */
    fun applyContent(items: List<ContentWidget.Item>?) {
        items?.forEach {
            when {
                ContentWidget.Item.Name.headline.name == it.name -> setHeadline(it.value)
                ContentWidget.Item.Name.image.name == it.name -> setImage(it.image.location)
                ContentWidget.Item.Name.cta_copy.name == it.name -> setActionButton(it.value)
                ContentWidget.Item.Name.colors.name == it.name -> applyColors(it.value)
                ContentWidget.Item.Name.cta_link.name == it.name -> applyOnclick(it.value)
                ContentWidget.Item.Name.body.name == it.name -> setBody(it.value)
            }
        }
        // Padding is added only when the headline, body and button all ended up hidden, as in an
        // image-only card. For example, at density 2.0, 16dp becomes 32 px.
        if (body.visibility != View.VISIBLE && actionButton.visibility != View.VISIBLE && headline.visibility != View.VISIBLE) {
            val dp16 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16F, context.resources.displayMetrics
            )
            container.setPadding(0, 0, 0, dp16.toInt())
        }
    }

    /**
     * The stored block runs on each button tap, before navigation.
     */
    fun listenActionButtonOnClick(listenerBlock: (view: View) -> Unit) {
        actionButtonListenerBlock = listenerBlock
    }
}
