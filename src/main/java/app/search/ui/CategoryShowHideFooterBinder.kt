/*
 * Supplies at most one footer row: an underlined label that reads as hide-all or show-all
 * categories depending on expanded. The row exists only while visible is true. Both flags are
 * plain fields, read only when the adapter asks for the count or binds the row, so the owner must
 * set them and then notify the adapter. Taps on the row go to a BandClickListener built with this
 * binder and the code 4.
 */
package app.search.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.market.band.BandClickListener
import app.base.AdapterListener
import binders.BaseDataBinder
import ui.binding.SimpleContainerBinding
import soltator.web.app.R
import androidx.viewbinding.ViewBindings

class CategoryShowHideFooterBinder(dataBindAdapter: AdapterListener, val listener: CategoryShowHideFooterBinder.ShowHideCallback) : BaseDataBinder<CategoryShowHideFooterBinder.ShowHideFooterViewHolder>(dataBindAdapter){
    @JvmField var expanded = false
    @JvmField var visible = false

    interface ShowHideCallback {
    }

    inner class ShowHideFooterViewHolder(val binding: SimpleContainerBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)


    override fun onBindViewHolder(viewHolder: ShowHideFooterViewHolder, position: Int) {
        /**
         * The binding stores the heading as its content view, so this cast back to TextView holds
         * for holders made by onCreateViewHolder.
         */
        val contentView : TextView = viewHolder.binding.contentView as TextView
        val contentTxt = SpannableString(viewHolder.itemView.context.getString(
                if(expanded) R.string.hide_all_categories else R.string.show_all_categories))
        /**
         * The span runs from 0 to the full length, so the whole label is underlined, whichever
         * string was picked.
         */
        contentTxt.setSpan(UnderlineSpan(), 0, contentTxt.length, 0)
        contentView.text = contentTxt
    }

    override fun getItemCount(): Int {
        return   if(visible) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): ShowHideFooterViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_category_showhide_footer, parent, false)
        // The heading view is required; if the inflated layout lacks it, creation stops with a
        // NullPointerException that names the missing resource.
        val heading = ViewBindings.findChildViewById<android.view.View>(view, R.id.heading) as TextView?
        if (heading == null) {
            val resourceName = view.resources.getResourceName(R.id.heading)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val holder = ShowHideFooterViewHolder(SimpleContainerBinding(2, heading, view as ConstraintLayout))
        holder.itemView.setOnClickListener(BandClickListener(this, 4))
        return holder
    }
}
