/*
 * Builds the application component: builder() returns a fresh Builder, the application context
 * module must be set on it, and build() passes that module to a new ApplicationComponent.
 */
package com.soltator;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the application component. Hilt_MyApplication calls builder() once, through its
 * ApplicationComponentManager.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws on a null module, so a bad argument fails at this setter.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws if the module was never set, so no component is built without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponent(applicationContextModule);
    }
  }
}
