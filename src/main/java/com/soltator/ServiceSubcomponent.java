package com.soltator;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity component, handed out by the retained component. Each build() makes a
 * new ActivityInjectorImpl for the given activity.
 */
public final class ServiceSubcomponent implements ActivityComponentBuilder {
  public final ApplicationComponent applicationComponent;

  public final AppSubcomponentImpl parentComponent;

  public Activity activity;

  public ServiceSubcomponent(ApplicationComponent applicationComponent,
      AppSubcomponentImpl parentComponent) {
    this.applicationComponent = applicationComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public ServiceSubcomponent activity(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityInjectorImpl(applicationComponent, parentComponent);
  }
}
