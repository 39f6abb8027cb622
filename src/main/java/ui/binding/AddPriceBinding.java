/*
 * Binds the views of the add_price layout to typed fields, so the price form can reach them
 * without lookups of its own. Either inflate call inflates the layout and hands its root to bind.
 * bind finds each required view by id under that root and builds the binding, or throws naming the
 * first view it could not find. Fourteen views are kept as fields; fourteen more are only checked
 * for presence, so a layout lacking any of them also fails at bind time. The layout root must be a
 * ScrollView, because bind casts it to one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of add_price, the form for the price paid for a wine: amount and currency, bottles and
 * quantity, where it was bought and an optional limited-offer expiry.
 */
public final class AddPriceBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind starts every lookup from this view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final RelativeLayout llFor_boughtAt;

  @NonNull
  public final RelativeLayout llFor_quantity;

  @NonNull
  public final RelativeLayout rlForExpiration;

  @NonNull
  public final SwitchCompat tgbtnTimeLimitedOffer;

  @NonNull
  public final TextView txtBottles;

  @NonNull
  public final TextView txtBoughtAt;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtExpiration;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSelectPlace;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found first.
   */
  public AddPriceBinding(@NonNull ScrollView rootView,
      @NonNull Button deleteButton,
      @NonNull View divider2,
      @NonNull View divider5,
      @NonNull EditText edtPrice,
      @NonNull RelativeLayout llFor_boughtAt,
      @NonNull RelativeLayout llFor_quantity,
      @NonNull RelativeLayout rlForExpiration,
      @NonNull SwitchCompat tgbtnTimeLimitedOffer,
      @NonNull TextView txtBottles,
      @NonNull TextView txtBoughtAt,
      @NonNull TextView txtCurrency,
      @NonNull TextView txtExpiration,
      @NonNull TextView txtQuantity,
      @NonNull TextView txtSelectPlace) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.divider2 = divider2;
    this.divider5 = divider5;
    this.edtPrice = edtPrice;
    this.llFor_boughtAt = llFor_boughtAt;
    this.llFor_quantity = llFor_quantity;
    this.rlForExpiration = rlForExpiration;
    this.tgbtnTimeLimitedOffer = tgbtnTimeLimitedOffer;
    this.txtBottles = txtBottles;
    this.txtBoughtAt = txtBoughtAt;
    this.txtCurrency = txtCurrency;
    this.txtExpiration = txtExpiration;
    this.txtQuantity = txtQuantity;
    this.txtSelectPlace = txtSelectPlace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static AddPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static AddPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so this call returns the layout root
    // itself rather than the parent. A parent, when given, still supplies the root's layout
    // params, and the root is added to it by hand below.
    View root = inflater.inflate(R.layout.add_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPriceBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the block returns
    // only when all of them pass. Checks run in the order written, so if both txtBottles and
    // txtPrice are missing, the error names txtBottles.
    missingId: {
      id = R.id.delete;
      // findChildViewById searches below rootView, so an id on the root itself would not be found.
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      EditText edtPrice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.llFor_boughtAt;
      RelativeLayout llFor_boughtAt = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFor_boughtAt == null) {
        break missingId;
      }

      id = R.id.llFor_quantity;
      RelativeLayout llFor_quantity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFor_quantity == null) {
        break missingId;
      }

      id = R.id.rlForExpiration;
      RelativeLayout rlForExpiration = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlForExpiration == null) {
        break missingId;
      }

      id = R.id.tgbtnTimeLimitedOffer;
      SwitchCompat tgbtnTimeLimitedOffer = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (tgbtnTimeLimitedOffer == null) {
        break missingId;
      }

      id = R.id.txtBottles;
      TextView txtBottles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottles == null) {
        break missingId;
      }

      id = R.id.txtBoughtAt;
      TextView txtBoughtAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBoughtAt == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtExpiration;
      TextView txtExpiration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExpiration == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtSelectPlace;
      TextView txtSelectPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectPlace == null) {
        break missingId;
      }

      // From here on the views are only checked to exist and are not kept, but the layout must
      // still contain each of them or bind fails.
      id = R.id.boughtat_icon_layout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider1;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider3;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider4;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider6;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider7;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider8;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.old_stuff;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.price_icon_layout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.quantity_icon_layout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.txtExpirationTemp;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.txtQuantityTemp;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.txtTimeLimitedOffer;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a layout whose root is another type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new AddPriceBinding((ScrollView) rootView, deleteButton, divider2, divider5, edtPrice, llFor_boughtAt, llFor_quantity, rlForExpiration, tgbtnTimeLimitedOffer, txtBottles, txtBoughtAt, txtCurrency, txtExpiration, txtQuantity, txtSelectPlace);
    }
    // Reached only through a break, with id still set to the failed lookup; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
