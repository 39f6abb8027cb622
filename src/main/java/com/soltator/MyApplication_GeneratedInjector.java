package com.soltator;

/**
 * Injects the application's members; implemented by the application component.
 */
public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
