package com.soltator;

import components.ComponentMarker;

import retained.RetainedComponent;

/**
 * Abstract activity-component base. The concrete component must implement every method these
 * interfaces declare.
 */
public abstract class ActivityComponentBase
        implements
        RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker {}
