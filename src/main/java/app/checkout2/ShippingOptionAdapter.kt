/*
 * Shows a list of carrier services as selectable shipping rows in one section of a larger
 * RecyclerView, and keeps the cart's pickup fields in line with the row the user picks. A row
 * click turns the RecyclerView position into this section's index and stores it in position. It
 * then updates the cart through setPickupOption, redraws that row as selected and passes the
 * service to addressListener. For the cart's own relay carrier that has pickup details, the row
 * also shows the pickup address, which opens LocationPickerActivity with the cart and carrier ids.
 * Assign carrierServices and call refresh() to show new rows.
 */
package app.checkout2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.campaign2.CartRepository
import app.checkout3.CarrierHelper
import app.base.AdapterListener
import binders.BaseDataBinder
import holders.ShippingOptionViewHolder
import com.soltator.checkout.activities.LocationPickerActivity
import com.soltator.checkout.R
import com.soltator.databasemanager.othermodels.CarrierService
import com.soltator.restmanager.vivinomodels.CartBackend
import com.soltator.views.TextInputLayoutWithEditText

class ShippingOptionAdapter(dataBindAdapter: AdapterListener, @JvmField val cartId: Long, @JvmField val addressListener: CarrierHelper.ShippingCallback, @JvmField val pickupEnabled: Boolean) : BaseDataBinder<RecyclerView.ViewHolder>(dataBindAdapter) {
    private val adapter: AdapterListener
    /**
     * Fetched once at construction by cartId; setPickupOption changes fields on this same object.
     */
    @JvmField var cart = CartRepository.fetch(cartId)
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned; binding and click handling
     * both index into it.
     */
    @JvmField var carrierServices = emptyList<CarrierService>()

    init {
        adapter = dataBindAdapter
    }

    /**
     * Position within this binder of the last clicked row. setPickupOption reads it, so it must be set first.
     */
    var position = 0
    /**
     * Passed unchanged to bindShippingOption for every row drawn in onBindViewHolder.
     */
    var selected: Boolean = false
    /** Set by the order summary once the Plus subscription is known. */
    @JvmField var isSoltatorPlusCustomer = false
    /** Shipping rows tracked so far, counted by the order summary. */
    @JvmField var interactionCount = 0
    /**
     * Set in onCreateViewHolder and used by userPickupLocation, which is only reached from a row
     * created there.
     */
    private lateinit var baseActivity: Context


    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = rawHolder as ShippingOptionViewHolder
        CarrierHelper.bindShippingOption(holder, carrierServices[position], cart.carrier_service_system_id, selected)
        val carrierService = carrierServices[position]
        // The address shows only when all three hold: the cart has pickup details, its shipping
        // type is RELAY, and this row's service is the one the cart has chosen.
        if (cart.pickup_location_details != null && CarrierHelper.ShippingType.RELAY == CarrierHelper.shippingType(cart) && cart.carrier_service_system_id == carrierService.carrierServiceSystemId) {
            holder.pickupLocationAddressInfo.visibility = View.VISIBLE
            holder.pickupLocationAddressInfo.setText(CarrierHelper.pickupAddressText(cart.pickup_location_details))
            holder.pickupLocationAddressInfo.setOnClickListener { userPickupLocation(carrierService) }
        } else {
            holder.pickupLocationAddressInfo.visibility = View.GONE
        }
    }

    override fun getItemCount() = carrierServices.size

    fun refresh() = notifyDataSetChanged()

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        baseActivity = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_option, parent, false)
        // Every child view of the item layout is required
        val missingId = when {
            view.findViewById<ConstraintLayout>(R.id.header) == null -> R.id.header
            view.findViewById<TextInputLayoutWithEditText>(R.id.pickup_location_address_info) == null -> R.id.pickup_location_address_info
            view.findViewById<TextView>(R.id.shipping_option_carrier_delivery) == null -> R.id.shipping_option_carrier_delivery
            view.findViewById<TextView>(R.id.shipping_option_carrier_name) == null -> R.id.shipping_option_carrier_name
            view.findViewById<TextView>(R.id.shipping_option_price) == null -> R.id.shipping_option_price
            view.findViewById<RadioButton>(R.id.shipping_option_radio_button) == null -> R.id.shipping_option_radio_button
            else -> null
        }
        if (missingId != null) {
            // getResourceName puts the readable resource name in the message instead of the raw
            // integer ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val shippingOptionHolder = ShippingOptionViewHolder(view as ConstraintLayout)
        shippingOptionHolder.itemView.setOnClickListener {
            val adapterPosition = adapter.getBinderPosition(shippingOptionHolder.adapterPosition)
            // Must be set before setPickupOption, which reads position to choose the carrier
            // service.
            position = adapterPosition
            setPickupOption(cart)
            // Only the clicked holder is redrawn as selected here; other visible rows are not
            // rebound by this click.
            CarrierHelper.bindShippingOption(shippingOptionHolder, carrierServices[adapterPosition], cart.carrier_service_system_id, true)
            addressListener.onCarrierSelected(carrierServices[adapterPosition])
        }
        return shippingOptionHolder
    }

    /**
     * The checked flag is isSoltatorPlusCustomer, so on the first row the cart's own products are
     * not looked at.
     */
    private fun setPickupOption(cart: CartBackend) {
        // When the cart hasSoltatorPlusProduct, the first row clears both pickup fields.
        if(isSoltatorPlusCustomer && position == 0) {
            cart.pickup = false
            cart.pickup_option = null
            // Computed after both pickup fields change, so shippingType sees the new values.
            CarrierHelper.shippingType(cart).toString().also { cart.soltatorShippingSelection = it }
        }else{
            // Any service_type containing "pickup" counts; for example, "store_pickup" gives
            // pickup true and pickup_option POINT_OF_SALE, while "home" gives false and null.
            cart.pickup = carrierServices[position].service_type.contains("pickup")

            cart.pickup_option = if(cart.pickup == true) { POINT_OF_SALE } else { null }
            CarrierHelper.shippingType(cart).toString().also { cart.soltatorShippingSelection = it }
        }
    }

    /**
     * Starts the picker from the context saved at view creation and passes the cart id and this
     * row's carrier id as extras.
     */
    private fun userPickupLocation(carrierService: CarrierService) {
            val intent = Intent(baseActivity, LocationPickerActivity::class.java)
                    .putExtra("cart_id", cartId)
                    .putExtra("carrier_service_system_id", carrierService.carrierServiceSystemId)
            baseActivity.startActivity(intent)
    }

    companion object {
        const val POINT_OF_SALE = "point_of_sale"
    }
}
