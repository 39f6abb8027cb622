/*
 * Fills the checkout screen's combined delivery-and-payment block from the cart, the payment state
 * and the address format. The constructor looks up the child views under rootView, makes the
 * address, card and instruction fields read-only, and wires their taps only when the address is
 * editable. bindState then hides everything and shows back only the parts that have data: a card
 * summary, a shipping address built by getShippingAddressText, delivery instructions and the 3DS
 * info container. After that, updateHeading picks the heading text. The block as a whole stays
 * hidden unless a card or an address is shown.
 */
package app.checkout3;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soltator.checkout.R;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Group;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import app.campaign2.RemoteConfigManager2;
import checkout.CartState;
import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import androidx.core.content.ContextCompat;
import cards.CardBrandIcons;
import app.solbenor.ActionClickListener;
import checkout2.CouponItem;
import checkout2.FinalAddressItem;
import checkout2.PaymentMethod2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeliveryPaymentSection {

    /**
     * reference to parent activity
     */
    public AppCompatActivity activity;

    public final String addressType;

    public final String contextId;

    /**
     * cart data
     */
    public CartBackend cart;

    public final Long userId;

    public AddressFormat addressFormat;

    /**
     * Payment and delivery section root view
     */
    public View rootView;

    /**
     * Payment state read by bindState: a non-null token replaces the built shipping address,
     * customer supplies the card brand and last four digits, and sessionId is shown as the
     * delivery instructions text. When it is null, no address, card or instructions are shown.
     */
    public CartState paymentInfo;

    public String countryName;

    /**
     * Section heading
     */
    public TextView headingView;

    /**
     * Selected address (or text field)
     */
    public TextInputLayoutWithEditText addressInfoField;

    /**
     * Edit address text view
     */
    public TextView editAddressLink;

    /**
     * Delivery instructions text view
     */
    public TextInputLayoutWithEditText instructionsField;

    /**
     * Card info tail field
     */
    public TextInputLayoutWithEditText cardInfoField;

    public View threeDsContainer;

    /**
     * Passed to cart.show3DSInfo to decide whether the 3DS info container is shown.
     */
    public RemoteConfigManager2 checkoutState;

    /**
     * When true, bindState keeps the delivery instructions field hidden even if the cart supports
     * instructions.
     */
    public boolean instructionsHidden = false;

    public String pendingMessage;

    /**
     * Kept from the constructor; bindState takes its own addressEditable argument and reads that
     * instead of this field.
     */
    public boolean addressEditable;

    /**
     * Looks up every child view once, so rootView must already contain the ids used below; a
     * missing view makes the calls that follow fail with a NullPointerException.
     */
    public DeliveryPaymentSection(AppCompatActivity activity,
                                  String addressType,
                                  String contextId,
                                  CartBackend cart,
                                  Long userId,
                                  AddressFormat addressFormat,
                                  View rootView,
                                  CartState paymentInfo,
                                  String countryName,
                                  boolean addressEditable,
                                  RemoteConfigManager2 checkoutState) {
        this.activity = activity;
        this.addressType = addressType;
        this.contextId = contextId;
        this.cart = cart;
        this.userId = userId;
        this.addressFormat = addressFormat;
        this.rootView = rootView;
        this.paymentInfo = paymentInfo;
        this.countryName = countryName;
        this.addressEditable = addressEditable;
        this.checkoutState = checkoutState;

        this.headingView = rootView.findViewById(R.id.delivery_and_payment_heading);

        this.addressInfoField = rootView.findViewById(R.id.delivery_address_info);

        this.editAddressLink = rootView.findViewById(R.id.edit_address);
        // Adds the underline flag to whatever paint flags the link already has, so that it reads
        // as a link.
        this.editAddressLink.setPaintFlags(editAddressLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        this.instructionsField = rootView.findViewById(R.id.delivery_instructions);
        // Removing the key listener keeps the field from being typed into; its text is only set
        // from code in bindState.
        this.instructionsField.getEditText().setKeyListener(null);
        this.instructionsField.setVisibility(View.GONE);

        this.cardInfoField = rootView.findViewById(R.id.card_info);
        this.threeDsContainer = rootView.findViewById(R.id.authentication_info_3ds_container);

        this.addressInfoField.getEditText().setKeyListener(null);
        this.cardInfoField.getEditText().setKeyListener(null);

        // Taps are wired only for an editable address; otherwise these fields stay passive. The
        // 3DS container's listener uses kind 0, which opens Info3DSActivity.
        if (addressEditable) {
            this.addressInfoField.setOnClickListener(new ActionClickListener(this, 6));
            this.cardInfoField.setOnClickListener(new DispatchClickListener(this, 0));
            this.threeDsContainer.setOnClickListener(new DispatchingClickListener(this, 0));
        }
    }

    /**
     * Builds the multi-line shipping address for the address field. A non-null paymentInfo.token
     * is returned as is; otherwise the text comes from the prefilled shipping address, laid out by
     * the shipping display groups. Returns null when there is no payment state, no prefill or a
     * missing piece of the format, and an empty string when the groups or the prefill values are
     * absent.
     */
    @Nullable
    public final String getShippingAddressText() {
        if (paymentInfo == null) {
            return null;
        }
        if (paymentInfo.token != null) {
            return paymentInfo.token;
        } else if (!CheckoutAnalytics.hasPrefill(addressFormat)) {
            return null;
        } else {
            AddressFormat addr_format = addressFormat;

            // Each link in this chain is checked because any of these parts of the format may be
            // absent.
            if (addr_format == null
                    || addr_format.prefill == null
                    || addr_format.prefill.getShipping() == null
                    || addr_format.display_fields == null
                    || addr_format.display_fields.shipping == null) {
                return null;
            }
            HashMap<String, String> prefill_fields = addr_format.prefill.getShipping().address;
            List<Group> display_groups = addr_format.display_fields.shipping.groups;
            String singleFieldString;
            StringBuilder address_text = new StringBuilder("");

            // Returns an empty string rather than null here; bindState tests with
            // TextUtils.isEmpty, so both results hide the address.
            if (display_groups == null || prefill_fields == null || prefill_fields.isEmpty()) {
                return address_text.toString();
            }

            for (Group display_group : display_groups) {
                singleFieldString = "";

                // Only groups whose type is "fields" add text; groups of any other type are
                // skipped.
                if ("fields".equals(display_group.type)) {

                    if (display_group.fields != null && !display_group.fields.isEmpty()) {
                        // A one-field group takes that field's text as is, and only when the
                        // prefill map has the key.
                        if (display_group.fields.size() == 1) {
                            String field_name = display_group.fields.get(0);
                            if (prefill_fields.containsKey(field_name)) {
                                String display_field_text = CheckoutAnalytics.getFieldText(addr_format, field_name, prefill_fields);
                                singleFieldString = display_field_text;
                            }
                        } else {
                            // Several fields share one line: the texts of present fields that are
                            // not empty are joined with ", ". For fields zip and city with texts
                            // "12345" and "Springfield" the line is "12345, Springfield"; if city
                            // is missing it is just "12345".
                            List<String> fields_to_join = new ArrayList<>();

                            for (int field_index = 0; field_index < display_group.fields.size(); field_index++) {
                                String field_name = display_group.fields.get(field_index);

                                if (prefill_fields.containsKey(field_name)) {
                                    String display_field_text = CheckoutAnalytics.getFieldText(addr_format, field_name, prefill_fields);

                                    if (!TextUtils.isEmpty(display_field_text)) {
                                        fields_to_join.add(display_field_text);
                                    }
                                }
                            }

                            singleFieldString = TextUtils.join(", ", fields_to_join);
                        }
                    }
                }

                // A group that produced no text adds no blank line.
                if (!TextUtils.isEmpty(singleFieldString)) {
                    address_text.append(singleFieldString).append("\n");
                }
            }

            // Trimming drops the newline after the last line, so lines "1 Main St" and "12345,
            // Springfield" give "1 Main St\n12345, Springfield".
            return address_text.toString().trim();
        }
    }

    /**
     * Redraws the whole section from the current fields. Everything is hidden first, so a repeated
     * call leaves nothing visible from an earlier state; each part is then shown only if it has
     * data. The addressEditable argument controls the instructions tap, the edit link and the 3DS
     * container.
     */
    public final void bindState(boolean addressEditable) {
        this.rootView.setVisibility(View.GONE);
        this.addressInfoField.setVisibility(View.GONE);
        this.editAddressLink.setVisibility(View.GONE);

        this.instructionsField.setVisibility(View.GONE);
        this.cardInfoField.setVisibility(View.GONE);

        // Instruction taps need an editable address and cart support; otherwise any earlier
        // listener is removed.
        if (addressEditable && this.cart != null && this.cart.supportsDeliveryInstructions()) {
            instructionsField.setOnClickListener(
                    new ClickDispatcher(this, 2));
        } else {
            instructionsField.setOnClickListener(null);
        }

        boolean hasCard = false;
        // The card row appears only when the payment state carries a non-empty last-four value.
        if (paymentInfo != null && paymentInfo.customer != null && !TextUtils.isEmpty(paymentInfo.customer.last4)) {
            cardInfoField.setVisibility(View.VISIBLE);
            // For a FinalAddressItem payment method, the row shows that method's own title and
            // icon resources instead of card digits.
            if (paymentInfo.paymentMethod instanceof FinalAddressItem) {
                cardInfoField.setText(paymentInfo.paymentMethod.titleRes);
                cardInfoField.setCompoundDrawableLeft(ContextCompat.getDrawable(activity, paymentInfo.paymentMethod.iconRes));
            } else {
                // Card summary: the selected card, else the billing card prefilled in the address format
                String cardText;
                if (paymentInfo != null && paymentInfo.customer != null && !TextUtils.isEmpty(paymentInfo.customer.last4)) {
                    // Formats R.string.ending_in with the customer's last four digits.
                    cardText = activity.getString(R.string.ending_in, paymentInfo.customer.last4);
                } else if (addressFormat != null && addressFormat.fields != null) {
                    // The billing fallback needs the format's fields plus a prefilled billing
                    // customer with both a brand and a last four; otherwise the text is empty.
                    Prefill prefill = addressFormat.prefill;
                    if (prefill != null && prefill.getBilling() != null && addressFormat.prefill.getBilling().customer != null
                            && !TextUtils.isEmpty(addressFormat.prefill.getBilling().customer.brand)
                            && !TextUtils.isEmpty(addressFormat.prefill.getBilling().customer.last4)) {
                        cardText = activity.getString(R.string.ending_in, addressFormat.prefill.getBilling().customer.last4);
                    } else {
                        cardText = "";
                    }
                } else {
                    cardText = "";
                }
                cardInfoField.setText(cardText);
                // The icon follows the brand of the payment state's customer card.
                cardInfoField.setCompoundDrawableLeft(CardBrandIcons.forBrand(paymentInfo.customer.brand));
            }
            hasCard = true;
        }

        boolean hasAddress = false;
        // An empty or null address text keeps the address field and edit link hidden.
        String shippingAddressText = getShippingAddressText();
        if (!TextUtils.isEmpty(shippingAddressText)) {
            addressInfoField.setVisibility(View.VISIBLE);
            addressInfoField.getEditText().setText(shippingAddressText);

            // The edit link is offered only when the caller allows editing.
            if (addressEditable) {
                this.editAddressLink.setVisibility(View.VISIBLE);
                this.editAddressLink.setOnClickListener(new MultiClickListener(this, 3));
            }
            hasAddress = true;
        }

        // The section is shown if either the card or the address is present.
        if (hasAddress || hasCard) {
            this.rootView.setVisibility(View.VISIBLE);
        }

        // Instructions depend on the address being visible in this same pass, so this check must
        // come after the address step.
        if (addressInfoField.getVisibility() == View.VISIBLE && cart != null && cart.supportsDeliveryInstructions() && paymentInfo != null && !instructionsHidden) {
            instructionsField.setVisibility(View.VISIBLE);
            // The instructions text is taken from paymentInfo.sessionId.
            instructionsField.getEditText().setText(paymentInfo.sessionId);
        }

        // The 3DS container is set on every call. It is visible only for an editable address when
        // the cart reports 3DS info for the current checkout state.
        if (addressEditable && cart != null && cart.show3DSInfo(checkoutState)) {
            threeDsContainer.setVisibility(View.VISIBLE);
        } else {
            threeDsContainer.setVisibility(View.GONE);
        }

        // The heading depends only on the cart's shipping type, so it is refreshed on every bind.
        updateHeading();
    }

    /**
     * Shows the card row only when the selected method is a CouponItem and the row already holds
     * text from bindState; any other selection hides it.
     */
    public final void updateCardVisibility(PaymentMethod2 selectedItem) {
        if (selectedItem instanceof CouponItem && !TextUtils.isEmpty(cardInfoField.getText())) {
            cardInfoField.setVisibility(View.VISIBLE);
        } else {
            cardInfoField.setVisibility(View.GONE);
        }
    }

    /**
     * Relay shipping, as reported by CarrierHelper for the cart, gets the recipient-address
     * heading; every other shipping type gets the delivery heading.
     */
    public final void updateHeading() {
        if (CarrierHelper.ShippingType.RELAY.equals(CarrierHelper.getShippingType(cart))) {
            headingView.setText(R.string.recipient_address_and_payment);
        } else {
            headingView.setText(R.string.delivery_and_payment);
        }
    }
}
