package com.soltator;

import components.ComponentMarker;

import api.ApiComponent;
import app.api2.AnalyticsComponent;
import app.api2.ApiEntryPoint;
import app.api2.AppComponent2;
import app.api2.DatabaseComponent;
import app.api2.RestApiEntryPoint;
import core.DatabaseEntryPoint;
import di.AppComponent;
import di.RestComponent;
import entrypoints.CampaignComponent;
import entrypoints.PreferencesComponent;
import tweaks.TweaksComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Abstract base collecting the application injector and the entry points for the job manager,
 * API, database, preferences, REST, tweaks, campaign and analytics. The concrete
 * component must implement every method these interfaces declare.
 */
public abstract class ActivityRetainedComponentBase
        implements
        MyApplication_GeneratedInjector,
        AppComponent,
        AppComponent2,
        ApiEntryPoint,
        ApiComponent,
        DatabaseEntryPoint,
        DatabaseComponent,
        PreferencesComponent,
        RestComponent,
        RestApiEntryPoint,
        TweaksComponent,
        CampaignComponent,
        AnalyticsComponent,
        di.LoginEntryPoint,
        di.BingAuthComponent,
        di.BingTranslatorComponent,
        app.api2.NetworkComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ComponentMarker {}
