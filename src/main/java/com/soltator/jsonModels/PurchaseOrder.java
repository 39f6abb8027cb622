/*
 * Order record that moves between Android components as a Parcelable and is also Serializable.
 * writeToParcel() writes every field in a fixed sequence and the Parcel constructor reads them
 * back in that same sequence, with CREATOR as the entry point Android uses to rebuild it. Nullable
 * values are encoded with markers: dates become epoch milliseconds with -1 for null, and the
 * nullable Integer and the two lists are preceded by a 0/1 presence byte. Any field added, removed
 * or moved must change both methods together, or every value after it is read from the wrong
 * position.
 */
package com.soltator.jsonModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class PurchaseOrder implements Serializable, Parcelable {

    public String id;

    public Status status;

    public Currency currency_code;

    public String external_id;

    public String note;

    public BigDecimal shipping_tax;

    public BigDecimal items_total_sum;

    public BigDecimal items_tax_sum;

    public BigDecimal items_shipping_sum;

    public BigDecimal coupon_discount_sum;

    public BigDecimal order_discount;

    public BigDecimal refunded_sum;

    public Date shipped_at;

    public Date expected_shipping_date;

    public Date confirmed_at;

    public Date authorized_at;

    public boolean shipping_tax_included;

    public boolean items_tax_included;

    public boolean can_update_shipping_address;

    public float shipping_tax_pct;

    public BigDecimal coupon_discount_tax;

    public Integer cancellation_type_id;

    public Date sla_four_workdays;

    public Date sla_expires_at;

    public Date created_at;

    public int items_units_sum;

    public long user_id;

    public String source;

    public UserBackend user;

    public Shipping shipping;

    public Billing billing;

    public Tokens tokens;

    public MerchantBackend merchant;

    public List<PurchaseItem> items;

    public List<Extra> extras;

    public CarrierService carrier;

    public OrderType order_type;

    public String pickup_location_id;

    public PickupLocation pickup_location_details;

    /**
     * Needed because declaring the Parcel constructor stops Java from adding a no-argument one.
     */
    public PurchaseOrder() {
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here has a matching read at the same position in PurchaseOrder(Parcel);
        // reordering one side without the other shifts all later reads.
        parcel.writeString(this.id);
        // writeValue stores a type tag before the value, so it accepts null and rebuilds the right
        // type on read; the BigDecimal and Currency fields go through this path.
        parcel.writeValue(this.status);
        parcel.writeValue(this.currency_code);
        parcel.writeString(this.external_id);
        parcel.writeValue(this.shipping_tax);
        parcel.writeValue(this.items_total_sum);
        // items_units_sum sits between items_total_sum and items_tax_sum in the stream, and the
        // constructor reads it at the same point.
        parcel.writeInt(this.items_units_sum);
        parcel.writeValue(this.items_tax_sum);
        parcel.writeValue(this.items_shipping_sum);
        parcel.writeValue(this.coupon_discount_sum);
        parcel.writeValue(this.coupon_discount_tax);
        parcel.writeValue(this.order_discount);
        parcel.writeValue(this.refunded_sum);
        // A date is written as its epoch milliseconds, with -1 reserved for null, so a date set to
        // exactly -1 ms reads back as null.
        parcel.writeLong(this.shipped_at != null ? this.shipped_at.getTime() : -1L);
        // A primitive int cannot hold null, so a 0 byte marks a missing id and a 1 byte is
        // followed by the int itself.
        if (this.cancellation_type_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.cancellation_type_id);
        }
        parcel.writeString(this.note);
        parcel.writeLong(this.user_id);
        parcel.writeLong(this.created_at != null ? this.created_at.getTime() : -1L);
        parcel.writeLong(this.sla_four_workdays != null ? this.sla_four_workdays.getTime() : -1L);
        parcel.writeLong(this.sla_expires_at != null ? this.sla_expires_at.getTime() : -1L);
        parcel.writeLong(this.expected_shipping_date != null ? this.expected_shipping_date.getTime() : -1L);
        parcel.writeString(this.source);
        parcel.writeLong(this.authorized_at != null ? this.authorized_at.getTime() : -1L);
        parcel.writeLong(this.confirmed_at != null ? this.confirmed_at.getTime() : -1L);
        parcel.writeValue(this.merchant);
        // Booleans are written as one byte each, 1 for true and 0 for false.
        parcel.writeByte(this.shipping_tax_included ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.items_tax_included ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.can_update_shipping_address ? (byte) 1 : (byte) 0);
        parcel.writeFloat(this.shipping_tax_pct);
        parcel.writeValue(this.tokens);
        parcel.writeValue(this.user);
        parcel.writeValue(this.shipping);
        parcel.writeValue(this.billing);
        // Each list is preceded by a presence byte, which lets a null list come back as null
        // rather than as an empty list.
        if (this.items == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(this.items);
        }
        if (this.extras == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(this.extras);
        }
        parcel.writeValue(this.order_type);
        parcel.writeValue(this.carrier);
        parcel.writeString(this.pickup_location_id);
        parcel.writeValue(this.pickup_location_details);
    }

    /**
     * Rebuilds an order by reading values in exactly the order writeToParcel() wrote them.
     */
    public PurchaseOrder(Parcel parcel) {
        this.id = parcel.readString();
        // readValue needs a class loader to resolve the type tag written by writeValue; each cast
        // assumes the value at this position has that type.
        this.status = (Status) parcel.readValue(Status.class.getClassLoader());
        this.currency_code = (Currency) parcel.readValue(Currency.class.getClassLoader());
        this.external_id = parcel.readString();
        this.shipping_tax = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.items_total_sum = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.items_units_sum = parcel.readInt();
        this.items_tax_sum = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.items_shipping_sum = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.coupon_discount_sum = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.coupon_discount_tax = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.order_discount = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        this.refunded_sum = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        long tmpShipped_at = parcel.readLong();
        // Reverses the date encoding: -1 gives null, and any other value, for example 1000,
        // becomes new Date(1000).
        this.shipped_at = tmpShipped_at != -1 ? new Date(tmpShipped_at) : null;
        // Reads the presence byte first; only when it is non-zero does an int follow.
        if (parcel.readByte() == 0) {
            this.cancellation_type_id = null;
        } else {
            this.cancellation_type_id = parcel.readInt();
        }
        this.note = parcel.readString();
        this.user_id = parcel.readLong();
        long tmpCreated_at = parcel.readLong();
        this.created_at = tmpCreated_at != -1 ? new Date(tmpCreated_at) : null;
        long tmpSla_four_workdays = parcel.readLong();
        this.sla_four_workdays = tmpSla_four_workdays != -1 ? new Date(tmpSla_four_workdays) : null;
        long tmpSla_expires_at = parcel.readLong();
        this.sla_expires_at = tmpSla_expires_at != -1 ? new Date(tmpSla_expires_at) : null;
        long tmpExpected_shipping_date = parcel.readLong();
        this.expected_shipping_date = tmpExpected_shipping_date != -1 ? new Date(tmpExpected_shipping_date) : null;
        this.source = parcel.readString();
        long tmpAuthorized_at = parcel.readLong();
        this.authorized_at = tmpAuthorized_at != -1 ? new Date(tmpAuthorized_at) : null;
        long tmpConfirmed_at = parcel.readLong();
        this.confirmed_at = tmpConfirmed_at != -1 ? new Date(tmpConfirmed_at) : null;
        this.merchant = (MerchantBackend) parcel.readValue(MerchantBackend.class.getClassLoader());
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.shipping_tax_included = parcel.readByte() != 0;
        this.items_tax_included = parcel.readByte() != 0;
        this.can_update_shipping_address = parcel.readByte() != 0;
        this.shipping_tax_pct = parcel.readFloat();
        this.tokens = (Tokens) parcel.readValue(Tokens.class.getClassLoader());
        this.user = (UserBackend) parcel.readValue(UserBackend.class.getClassLoader());
        this.shipping = (Shipping) parcel.readValue(Shipping.class.getClassLoader());
        this.billing = (Billing) parcel.readValue(Billing.class.getClassLoader());
        // Only a byte of exactly 1 means a list follows, which is the only non-zero value
        // writeToParcel() writes here; otherwise the field stays null and nothing more is read for
        // it.
        if (parcel.readByte() == 1) {
            this.items = new ArrayList<PurchaseItem>();
            parcel.readList(this.items, PurchaseItem.class.getClassLoader());
        } else {
            this.items = null;
        }
        if (parcel.readByte() == 1) {
            this.extras = new ArrayList<Extra>();
            parcel.readList(this.extras, Extra.class.getClassLoader());
        } else {
            this.extras = null;
        }
        this.order_type = (OrderType) parcel.readValue(OrderType.class.getClassLoader());
        this.carrier = (CarrierService) parcel.readValue(CarrierService.class.getClassLoader());
        this.pickup_location_id = parcel.readString();
        this.pickup_location_details = (PickupLocation) parcel.readValue(PickupLocation.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to create orders from a Parcel.
     */
    public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {

        @Override
        public PurchaseOrder createFromParcel(Parcel parcel) {
            return new PurchaseOrder(parcel);
        }

        @Override
        public PurchaseOrder[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new PurchaseOrder[i];
        }
    };
}
