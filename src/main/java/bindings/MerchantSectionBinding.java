/*
 * Binds content_merchant_section, a ConstraintLayout root that holds a divider and three text
 * views for the merchant's country, its terms and the producer and importer addresses. inflate
 * creates the tree and defers to bind, which looks up the four children in turn and stops at the
 * first that is missing. The divider is kept as a plain View, so any view type is accepted there,
 * while the three text slots must be TextViews or the cast fails.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The merchant section of the order confirmation: country, terms and the producer and importer
 * addresses.
 */
public final class MerchantSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView merchantCountry;

  @NonNull
  public final TextView merchantTerms;

  @NonNull
  public final TextView producerAddresses;

  public MerchantSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull TextView merchantCountry,
      @NonNull TextView merchantTerms,
      @NonNull TextView producerAddresses) {
    this.rootView = rootView;
    this.divider = divider;
    this.merchantCountry = merchantCountry;
    this.merchantTerms = merchantTerms;
    this.producerAddresses = producerAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies the root's layout params without attaching it. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_merchant_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. If both divider and
      // merchant_terms_and_conditions are absent, the error names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.merchant_country;
      TextView merchantCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantCountry == null) {
        break missingId;
      }

      // The field names differ from the IDs: merchantTerms comes from
      // merchant_terms_and_conditions and producerAddresses from producer_and_importer_addresses,
      // so a search of the layout must use these IDs.
      id = R.id.merchant_terms_and_conditions;
      TextView merchantTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantTerms == null) {
        break missingId;
      }

      id = R.id.producer_and_importer_addresses;
      TextView producerAddresses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerAddresses == null) {
        break missingId;
      }

      return new MerchantSectionBinding((ConstraintLayout) rootView, divider, merchantCountry, merchantTerms, producerAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
