/*
 * Binds the activity_webview layout: a ConstraintLayout root holding a ContentLoadingProgressBar,
 * a toolbar and a WebView. inflate produces the root, and bind finds the three children in order
 * and stores them. Callers use the fields and getRoot to drive the web page, its toolbar and the
 * loading indicator.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class containing references to the views in the activity_webview layout.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ID: {@value R.id#loading}.
   *
   * {@link ContentLoadingProgressBar}
   */
  public final ContentLoadingProgressBar loading;

  /**
   * ID: {@value R.id#toolbar}.
   *
   * {@link Toolbar}
   */
  public final Toolbar toolbar;

  /**
   * ID: {@value R.id#webview}.
   *
   * {@link WebView}
   */
  public final WebView webview;

  private ActivityWebviewBinding(ConstraintLayout rootView, ContentLoadingProgressBar loading, Toolbar toolbar,
                                 WebView webview) {
    this.rootView = rootView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * Lookups run loading, toolbar, webview, each only after the previous one succeeded. For
   * example, if toolbar is missing, id stays R.id.toolbar, the message names it, and webview is
   * never searched.
   */
  public static ActivityWebviewBinding bind(View view) {
    final ContentLoadingProgressBar loading;
    final Toolbar toolbar;
    final WebView webview;
    int id = R.id.loading;
    loading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
    if (loading != null) {
      id = R.id.toolbar;
      toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
        id = R.id.webview;
        webview = (WebView) ViewBindings.findChildViewById(view, id);
        if (webview != null) {
          return new ActivityWebviewBinding((ConstraintLayout) view, loading, toolbar, webview);
        }
      }
    }
    // Reached only after a lookup returned null; id names the first missing view.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root is added to it afterwards only
   * when attachToParent is true, so parent must then be non-null.
   */
  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
