package com.soltator;

import androidx.lifecycle.t0_2;

public final class ViewModelComponentImpl implements as.a_2 {
  /**
   * The constructor does not set this; it stays null until something assigns it.
   */
  public t0_2 savedStateHandle;

  public final AppSubcomponentImpl parentComponent;

  public final ApplicationComponent applicationComponent;

  public ViewModelComponentImpl(ApplicationComponent applicationComponent,
      AppSubcomponentImpl parentComponent) {
    this.applicationComponent = applicationComponent;
    this.parentComponent = parentComponent;
  }
}
