package com.soltator;

import background.BackgroundWorkEntryPoint;
import background.WorkerFactoryEntryPoint;

import components.ComponentMarker;

import app.api2.AnalyticsComponent;
import app.api2.ApiEntryPoint;
import di.AppComponent;
import core.AppEntryPoint;
import core.DatabaseEntryPoint;
import core.ImageLoaderEntryPoint;
import core.LocaleEntryPoint;
import core.MarketEntryPoint;
import core.NotificationEntryPoint;
import core.PreferencesEntryPoint;
import core.TrackingEntryPoint;

import singleton.SingletonAccess;

/**
 * Abstract base collecting the application injector and the entry points for API, database,
 * preferences, tracking, images, locale, market, notifications and background work. The concrete
 * component must implement every method these interfaces declare.
 */
public abstract class ActivityRetainedComponentBase
        implements
        ApplicationInjector,
        AppComponent,
        AppEntryPoint,
        ApiEntryPoint,
        DatabaseEntryPoint,
        PreferencesEntryPoint,
        TrackingEntryPoint,
        ImageLoaderEntryPoint,
        LocaleEntryPoint,
        AnalyticsComponent,
        MarketEntryPoint,
        NotificationEntryPoint,
        WorkerFactoryEntryPoint,
        BackgroundWorkEntryPoint,
        SingletonAccess.EntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        ComponentMarker {}
