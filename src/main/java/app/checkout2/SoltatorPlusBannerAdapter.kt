/*
 * Shows a static banner as a section of a larger RecyclerView. The section has one row when
 * showBanner is true and no rows otherwise.
 */
package app.checkout2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.AdapterListener
import binders.BaseDataBinder
import app.views.binding.RecyclerBinding
import com.soltator.checkout.R

class SoltatorPlusBannerAdapter(dataBindAdapter: AdapterListener) : BaseDataBinder<RecyclerView.ViewHolder>(dataBindAdapter) {

    /**
     * Nothing in this class calls notify when this changes.
     */
    var showBanner = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The banner is static; there is nothing to bind
        holder as BannerViewHolder
    }

    override fun getItemCount() = if(showBanner) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.soltator_plus_indicator_banner, parent, false)
            ?: throw NullPointerException("rootView")
        val root = view as FrameLayout
        // The inflated root serves as both binding views, and only binding.root reaches the
        // holder.
        return BannerViewHolder(RecyclerBinding(root, root, 0))

    }

    class BannerViewHolder(binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root)
}
