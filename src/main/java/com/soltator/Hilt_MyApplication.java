package com.soltator;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_MyApplication extends BaseApplication implements es.b_2 {
  public final d_2 componentManager =
      new d_2(new e_2() {
        @Override
        public Object get() {
          return DaggerMyApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
              .build();
        }
      });

  @Override
  public final Object c1() {
    return componentManager.c1();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((MyApplication_GeneratedInjector) c1()).injectMyApplication((MyApplication) this);
    }
    super.onCreate();
  }
}
