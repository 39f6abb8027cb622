/*
 * Collects a fragment and then builds a fragment component from the application and activity
 * components this builder was created with. fragment() must be called with a non-null fragment
 * before build(); each build() returns a new injector.
 */
package com.soltator;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the fragment component, handed out by an activity component. Each build() makes a
 * new FragmentInjectorImpl for the given fragment.
 */
public final class ActivitySubcomponent implements FragmentComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public final AppSubcomponentImpl parentComponent;

  public final ActivityInjectorImpl activityComponent;

  public Fragment fragment;

  public ActivitySubcomponent(ApplicationComponent applicationComponent,
      AppSubcomponentImpl parentComponent, ActivityInjectorImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.parentComponent = parentComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public ActivitySubcomponent fragment(Fragment fragment) {
    // A null fragment is rejected here by Dagger's null check, so the error shows at the caller
    // that passed it; returning this lets fragment(...).build() be chained.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws if fragment() was never called, so a builder can't produce a component without a
    // fragment set first.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentInjectorImpl(applicationComponent, activityComponent);
  }
}
