/*
 * Holds the views of two layouts under one type. Variant 0 has a ConstraintLayout root with date,
 * time, spinner and text-entry widgets; variant 1 has a CoordinatorLayout root with three
 * MaterialButtons, a MaterialCardView and an image. Field names do not match the widget stored in
 * every variant, so the variant decides how each field may be cast, and getRoot casts the root the
 * same way.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class DatePickerCardBinding implements ViewBinding {
  public final int variant;

  public final Button actionButton;

  public final View cardView;

  public final ViewGroup extraView;

  public final View imageView;

  public final View primaryButton;

  public final View secondaryButton;

  public final ViewGroup rootView;

  public final TextView titleView;

  private DatePickerCardBinding(int variant, ViewGroup rootView, View primaryButton,
      View secondaryButton, Button actionButton, ViewGroup extraView, View imageView, View cardView,
      TextView titleView) {
    this.variant = variant;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.extraView = extraView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.titleView = titleView;
  }

  /**
   * Variant 0 puts a DatePicker in primaryButton, a ConstraintLayout in secondaryButton, a Spinner
   * in extraView, a TimePicker in imageView, a Button in cardView and an EditText in titleView.
   */
  public DatePickerCardBinding(
      ConstraintLayout rootView,
      DatePicker primaryButton,
      ConstraintLayout secondaryButton,
      Button actionButton,
      Spinner extraView,
      TimePicker imageView,
      Button cardView,
      EditText titleView) {
    this(0, rootView, primaryButton, secondaryButton, actionButton, extraView, imageView, cardView, titleView);
  }

  /**
   * Here secondaryButton comes before primaryButton, yet each still reaches the field of its own
   * name. Variant 1 stores a CoordinatorLayout in extraView.
   */
  public DatePickerCardBinding(
      CoordinatorLayout rootView,
      MaterialButton secondaryButton,
      MaterialButton primaryButton,
      MaterialButton actionButton,
      MaterialCardView cardView,
      CoordinatorLayout extraView,
      ImageView imageView,
      TextView titleView) {
    this(1, rootView, primaryButton, secondaryButton, actionButton, extraView, imageView, cardView, titleView);
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return (ConstraintLayout) rootView;
      }

      default: {
        return (CoordinatorLayout) rootView;
      }
    }
  }
}
