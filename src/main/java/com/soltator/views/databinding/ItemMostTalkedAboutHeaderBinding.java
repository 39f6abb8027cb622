/*
 * Binds the header row of the most talked-about list. It holds the flavour's image and the name,
 * count, note and header texts, plus a chevron image. Both inflate methods lead into bind, which
 * looks up all six children in declaration order and throws on the first one missing. The private
 * constructor means every field of a returned binding is set.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The header of the most talked-about flavours: a flavour with its image, name, count and note.
 */
public final class ItemMostTalkedAboutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView like flavourImage; both must be present for bind to succeed, even where a caller
   * leaves one of them unused.
   */
  @NonNull
  public final ImageView chevron;

  /**
   * A TextView, so its content is text that the caller sets; bind does no formatting.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView flavourImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  private ItemMostTalkedAboutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron,
      @NonNull TextView count,
      @NonNull ImageView flavourImage,
      @NonNull TextView header,
      @NonNull TextView name,
      @NonNull TextView note) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.count = count;
    this.flavourImage = flavourImage;
    this.header = header;
    this.name = name;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches to the parent here; when attachToParent is true, the root is added
    // by hand below, so bind always receives the header's own root.
    View root = inflater.inflate(R.layout.item_most_talked_about_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMostTalkedAboutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the failing lookup; for example, a missing note view reports the note
    // id after the other five were found.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.flavour_image;
      ImageView flavourImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flavourImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The header's root must be a ConstraintLayout, or this cast throws before any binding is
      // returned.
      return new ItemMostTalkedAboutHeaderBinding((ConstraintLayout) rootView, chevron, count, flavourImage, header, name, note);
    }
    // Turns the numeric id into a readable resource name for the message, so the log names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
