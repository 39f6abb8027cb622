/*
 * Sets up dependency injection for MyApplication. It holds a singleton Dagger component bound to
 * this application's context, built when it is first requested, and runs field injection once at
 * the start of onCreate, before BaseApplication and CoreApplication run their own startup.
 */
package com.soltator;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds the component on the first generatedComponent call instead of at
   * construction.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerMyApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the injected fields are ready while the superclass
    // startup runs; the flag makes any repeated call skip injection.
    if (!injected) {
      injected = true;
      ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication((MyApplication) this);
    }
    super.onCreate();
  }
}
