/*
 * Binds the fragment_mentions layout, which has a RecyclerView and a TextView under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the root to bind,
 * which checks the two ids in order and throws on the first one it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentMentionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final TextView noUsersFound;

  private FragmentMentionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull TextView noUsersFound) {
    this.rootView = rootView;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.noUsersFound = noUsersFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and parent only supplies layout params.
    // Attaching is done by addView below when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If mentions_recycler_view is missing, the break leaves id at that value and no_users_found
    // is never looked up, so the error names mentions_recycler_view.
    missingId: {
      id = R.id.mentions_recycler_view;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_users_found;
      TextView noUsersFound = ViewBindings.findChildViewById(rootView, id);
      if (noUsersFound == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so any other root type throws
      // ClassCastException here even when both children were found.
      return new FragmentMentionsBinding((ConstraintLayout) rootView, mentionsRecyclerView,
          noUsersFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
