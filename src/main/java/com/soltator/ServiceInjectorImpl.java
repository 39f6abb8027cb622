/*
 * Injects three services from ApplicationComponent providers with one member each; both job
 * services take theirs from the eventBus provider, and the messaging service takes shared
 * preferences.
 */
package com.soltator;

import com.soltator.firebase.FcmListenerService;
import com.soltator.jobqueue.MainGcmJobService;
import com.soltator.jobqueue.MainJobService;

public final class ServiceInjectorImpl extends ServiceComponentBase {
  public final ApplicationComponent applicationComponent;

  public ServiceInjectorImpl(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public final void inject(FcmListenerService fcmListenerService) {
    fcmListenerService.preferences = applicationComponent.sharedPreferences.get();
  }

  @Override
  public final void inject(MainJobService mainJobService) {
    // Despite its name, jobScheduler is filled from the eventBus provider, as jobDispatcher is
    // below.
    mainJobService.jobScheduler = applicationComponent.eventBus.get();
  }

  @Override
  public final void inject(MainGcmJobService mainGcmJobService) {
    mainGcmJobService.jobDispatcher = applicationComponent.eventBus.get();
  }
}
