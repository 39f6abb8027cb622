/*
 * Binds the activity_flurp layout: a FrameLayout, a ViewPager with a CirclePageIndicator, a
 * ScrollView and a plain View, under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind resolves the five ids in order and returns a binding only when all exist;
 * the thrown exception names the first missing one. The binding holds references only and does not
 * link the indicator to the pager.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFlurpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout confettiContainer;

  public final ViewPager flurpViewPager;

  public final CirclePageIndicator indicator;

  public final ScrollView scrollView;

  /**
   * Typed as plain View, so its lookup can fail only if the id is absent.
   */
  public final View staticPage;

  private ActivityFlurpBinding(ConstraintLayout rootView, FrameLayout confettiContainer,
      ViewPager flurpViewPager, CirclePageIndicator indicator, ScrollView scrollView,
      View staticPage) {
    this.rootView = rootView;
    this.confettiContainer = confettiContainer;
    this.flurpViewPager = flurpViewPager;
    this.indicator = indicator;
    this.scrollView = scrollView;
    this.staticPage = staticPage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityFlurpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  public static ActivityFlurpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layout = R.layout.activity_flurp;
    // Passing false keeps the return value the layout's own root, which bind expects.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlurpBinding bind(View rootView) {
    // Holds the id of the current lookup; after a failed one it names that view.
    int id;
    id = R.id.confetti_container;
    FrameLayout confettiContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (confettiContainer != null) {
      id = R.id.flurp_view_pager;
      ViewPager flurpViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flurpViewPager != null) {
        id = R.id.indicator;
        // The indicator class comes from the com.viewpagerindicator library; a different class
        // under this id throws ClassCastException.
        CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
          id = R.id.scroll_view;
          ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = R.id.static_page;
            View staticPage = ViewBindings.findChildViewById(rootView, id);
            if (staticPage != null) {
              return new ActivityFlurpBinding((ConstraintLayout) rootView, confettiContainer, flurpViewPager, indicator, scrollView, staticPage);
            }
          }
        }
      }
    }
    // For example, if scroll_view is absent, the three earlier lookups succeed, id stops at
    // R.id.scroll_view, and the message ends in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
