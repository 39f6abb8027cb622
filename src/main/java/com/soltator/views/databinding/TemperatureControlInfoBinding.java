/*
 * Binds the temperature_control_info layout, a FrameLayout root with a heading, two images, two
 * message texts and a read-more text. inflate creates the view tree and hands it to bind. bind
 * resolves the six children one after another, heading first and read_more last, and builds the
 * binding only when all six are present. The first absent id ends the search and is reported by
 * name in a NullPointerException, so later ids are not checked.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TemperatureControlInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageDeliveryTime;

  @NonNull
  public final ImageView imageIce;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView readMore;

  private TemperatureControlInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView heading,
                                        @NonNull ImageView imageDeliveryTime,
                                        @NonNull ImageView imageIce, @NonNull TextView message1,
                                        @NonNull TextView message2, @NonNull TextView readMore) {
    this.rootView = rootView;
    this.heading = heading;
    this.imageDeliveryTime = imageDeliveryTime;
    this.imageIce = imageIce;
    this.message1 = message1;
    this.message2 = message2;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureControlInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is added to it by hand
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.temperature_control_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureControlInfoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception
    // code, with id set to the lookup that returned null.
    missingId: {
      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_delivery_time;
      ImageView imageDeliveryTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDeliveryTime == null) {
        break missingId;
      }

      id = R.id.image_ice;
      ImageView imageIce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIce == null) {
        break missingId;
      }

      // Each view must also be of the cast type. A view with this id that is not a TextView makes
      // the cast throw ClassCastException instead of the missing-view exception.
      id = R.id.message_1;
      TextView message1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message_2;
      TextView message2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root must be a FrameLayout for this
      // cast.
      return new TemperatureControlInfoBinding((FrameLayout) rootView, heading, imageDeliveryTime,
              imageIce, message1, message2, readMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
