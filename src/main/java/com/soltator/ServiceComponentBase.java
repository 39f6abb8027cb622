/*
 * Abstract base that lets one Hilt service-component object also serve as the push, GCM job and
 * job service injectors.
 */
package com.soltator;

import components.ComponentMarker;

import app.jobs.GcmJobServiceInjector;
import app.jobs.JobServiceInjector;

import app.push.PushServiceInjector;

public abstract class ServiceComponentBase
        implements
        dagger.hilt.android.components.ServiceComponent,
        PushServiceInjector,
        GcmJobServiceInjector,
        JobServiceInjector,
        ComponentMarker {}
