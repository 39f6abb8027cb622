/*
 * Abstract base joining Hilt's ViewModelComponent with the ViewModelFactory factories entry point;
 * subclasses supply its methods.
 */
package com.soltator;

import components.ComponentMarker;

import lifecycle.ViewModelFactory;

public abstract class ViewModelComponentBase
        implements
        dagger.hilt.android.components.ViewModelComponent,
        ViewModelFactory.FactoriesEntryPoint,
        ComponentMarker {}
