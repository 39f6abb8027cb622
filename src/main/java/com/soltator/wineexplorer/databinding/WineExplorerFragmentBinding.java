/*
 * Holds the root layout and five child views of the wine explorer screen in final fields, so
 * callers reach each view without looking it up again; getRoot hands out the root as ViewBinding
 * requires.
 */
package com.soltator.wineexplorer.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of wine_explorer_fragment. WineExplorerFragment looks the views up itself and
 * hands them in, so no field is ever null.
 */
public final class WineExplorerFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout discoverSectionContainer;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerViewDiscoverSection;

  public final RecyclerView recyclerViewWineExplorer;

  public final ConstraintLayout wineExplorerContainer;

  /**
   * Stores each argument exactly as given; the binding checks nothing itself, so the fields hold
   * whatever the caller passes.
   */
  public WineExplorerFragmentBinding(RelativeLayout rootView,
      ConstraintLayout discoverSectionContainer, ProgressBar progressBar,
      RecyclerView recyclerViewDiscoverSection, RecyclerView recyclerViewWineExplorer,
      ConstraintLayout wineExplorerContainer) {
    this.rootView = rootView;
    this.discoverSectionContainer = discoverSectionContainer;
    this.progressBar = progressBar;
    this.recyclerViewDiscoverSection = recyclerViewDiscoverSection;
    this.recyclerViewWineExplorer = recyclerViewWineExplorer;
    this.wineExplorerContainer = wineExplorerContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
