/*
 * Holds one activity-retained lifecycle per instance and builds child components that refer back
 * to it. The lifecycle is created on the first getActivityRetainedLifecycle call and reused after
 * that, while activityComponentBuilder makes a new child on every call.
 */
package com.soltator;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppSubcomponentImpl extends ActivityComponentBase {
  public Provider<ActivityRetainedLifecycle> dataProvider;

  public final ApplicationComponent applicationComponent;

  public final AppSubcomponentImpl self;

  public AppSubcomponentImpl(ApplicationComponent applicationComponent) {
    this.self = this;
    this.applicationComponent = applicationComponent;
    // initialize runs inside the constructor, so dataProvider is set before any getter can read
    // it.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // getActivityRetainedLifecycle() reads through this wrapped provider. NewInstanceProvider by
    // itself builds a new object on every get().
    this.dataProvider = DoubleCheck.provider(new NewInstanceProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public final ServiceSubcomponent activityComponentBuilder() {
    return new ServiceSubcomponent(applicationComponent, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // DoubleCheck keeps the first RetainedLifecycleImpl it obtains, so every call on one instance
    // returns that same object.
    return dataProvider.get();
  }

  public static final class NewInstanceProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
