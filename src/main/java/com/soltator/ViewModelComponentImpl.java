/*
 * A builder that collects a SavedStateHandle and a ViewModelLifecycle, then produces a
 * ViewModelFactoriesModule holding the handle and both parent components. The setters return this
 * so calls can be chained, and savedStateHandle must be given before build is called.
 */
package com.soltator;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public final AppSubcomponentImpl parentComponent;

  public final ApplicationComponent applicationComponent;

  public ViewModelComponentImpl(ApplicationComponent applicationComponent,
      AppSubcomponentImpl parentComponent) {
    this.applicationComponent = applicationComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public ViewModelComponentImpl savedStateHandle(SavedStateHandle handle) {
    // checkNotNull throws NullPointerException on null, so the field stays unset rather than being
    // set to null.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Throws IllegalStateException if savedStateHandle was never given; build requires only that
    // setter.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    return new ViewModelFactoriesModule(applicationComponent, parentComponent, savedStateHandle);
  }
}
