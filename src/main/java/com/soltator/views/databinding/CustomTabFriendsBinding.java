/*
 * Binds the friends tab layout. Inflate builds R.layout.custom_tab_friends, and bind finds a
 * FriendsView and a TextView under the root ConstraintLayout, which is also exposed as
 * customTabFriendsParent. A missing child raises a NullPointerException naming the first one
 * absent, with friends checked before text1.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CustomTabFriendsBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout customTabFriendsParent;
  public final FriendsView friends;
  public final TextView text1;
  private CustomTabFriendsBinding(final ConstraintLayout rootView,
      final ConstraintLayout customTabFriendsParent, final FriendsView friends,
      final TextView text1) {
    this.rootView = rootView;
    this.customTabFriendsParent = customTabFriendsParent;
    this.friends = friends;
    this.text1 = text1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomTabFriendsBinding inflate(final LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    final View rootViewTemp = inflater.inflate(R.layout.custom_tab_friends, null, false);
    return bind(rootViewTemp);
  }

  public static CustomTabFriendsBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.custom_tab_friends, parent, false);
    // addView is called here rather than by the inflater, so the binding is always built on the
    // layout's own root, not on parent.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CustomTabFriendsBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    // Cast before any lookup, and this variable and rootView end up as one object.
    ConstraintLayout customTabFriendsParent = (ConstraintLayout) view;
    ident = R.id.friends;
    FriendsView friends = (FriendsView) ViewBindings.findChildViewById(view, ident);
    if(friends == null) break missing_id;
    ident = R.id.text1;
    TextView text1 = (TextView) ViewBindings.findChildViewById(view, ident);
    if(text1 == null) break missing_id;
    return new CustomTabFriendsBinding(customTabFriendsParent, customTabFriendsParent, friends, text1);
    }
    // For example, with friends present but text1 absent, ident is R.id.text1 at this point.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
