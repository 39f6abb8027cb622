/*
 * Binds a year picker item layout whose root is a CardView holding a title TextView and a
 * RecyclerView. inflate builds the view tree and passes it to bind, which finds both children by
 * ID and throws a NullPointerException naming the first ID it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class YearPickerItemBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView yearsPickerTitle;

  public final RecyclerView yearsRecyclerview;

  private YearPickerItemBinding(CardView rootView,
      TextView yearsPickerTitle, RecyclerView yearsRecyclerview) {
    this.rootView = rootView;
    this.yearsPickerTitle = yearsPickerTitle;
    this.yearsRecyclerview = yearsRecyclerview;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static YearPickerItemBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the ID that was not found, and the message below turns it into a resource name.
    missingId: {
      id = R.id.years_picker_title;
      TextView yearsPickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearsPickerTitle == null) {
        break missingId;
      }

      id = R.id.years_recyclerview;
      RecyclerView yearsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (yearsRecyclerview == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CardView throws
      // ClassCastException.
      return new YearPickerItemBinding((CardView) rootView, yearsPickerTitle, yearsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static YearPickerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YearPickerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the view
    // is added by hand afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.year_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
