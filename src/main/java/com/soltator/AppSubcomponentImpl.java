package com.soltator;

public final class AppSubcomponentImpl extends ActivityComponentBase {
  public iv.a_2<xr.a_2> dataProvider;

  public final ApplicationComponent applicationComponent;

  public final AppSubcomponentImpl self;

  public AppSubcomponentImpl(ApplicationComponent applicationComponent) {
    this.self = this;
    this.applicationComponent = applicationComponent;
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // data() reads through this wrapped provider. NewInstanceProvider by itself builds a new
    // object on every get().
    this.dataProvider = fs.c_2.b(new NewInstanceProvider<xr.a_2>());
  }

  @Override
  public final ServiceSubcomponent serviceSubcomponent() {
    return new ServiceSubcomponent(applicationComponent, self);
  }

  @Override
  public final xr.a_2 data() {
    return dataProvider.get();
  }

  public static final class NewInstanceProvider<T> implements iv.a_2<T> {
    @Override
    public final T get() {
      // The cast to T is unchecked. If T is a type the built object does not have, a
      // ClassCastException is thrown where the result is used.
      return (T) new bs.e_2();
    }
  }
}
