/*
 * Runs an Android bound service that, on each bind, builds a logging pipeline from a configuration
 * passed in the Intent and returns a binder that wraps the resulting flusher. onBind fills a
 * shared components builder with defaults for serializer settings, storage, persister,
 * connectivity tracker and Gson, then feeds the built components into a flusher builder that has
 * its own defaults. Each components object and flusher is recorded in the LoggingComponent held by
 * the service. onDestroy walks those records to close storage and start a final flush.
 */
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import http.HttpClientBuilder;

import com.google.gson.GsonBuilder;
import com.salesforce.android.service.common.liveagentlogging.internal.json.BaseEventSerializer;
import com.salesforce.android.service.common.liveagentlogging.internal.json.BatchedEventsSerializer;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;

import app.future.SettableFuture;

import app.rendavan.logging.FinalFlushErrorHandler;
import app.rendavan.logging.FlushCompleteHandler;
import app.rendavan.logging.LoggingBinder;
import app.rendavan.logging.LoggingComponent;

import app.sybero.RendaVanConfig;

import sink.EventSinkFactory;

import events.BaseEvent;

import app.rendavan.internal.LoggingComponents;
import app.rendavan.internal.LoggingFlusher;
import core.LoggingSerializerSettings;

import batching.BatchedEvents;

import java.util.Iterator;
import java.util.Objects;

import storage.EventPersister;
import storage.EventStorage;

import status.ConnectivityStatusProvider;

public class RendaVanLoggingService extends Service {
    /**
     * Created together with the service, so its builders and active lists live as long as this
     * service instance and are shared by every call to onBind.
     */
    public LoggingComponent a = new LoggingComponent(this);

    @Override
    public final IBinder onBind(Intent intent) {
        LoggingComponent component = a;
        LoggingComponent.logger.log(2, "RendaVanLoggingService is starting");
        // The configuration travels as a Serializable extra under this key. A missing extra gives
        // null, and the next line then throws NullPointerException, so the bind fails instead of
        // building a pipeline with no settings.
        RendaVanConfig configuration = (RendaVanConfig) intent.getSerializableExtra("com.salesforce.android.service.common.liveagentlogging.RendaVanLoggingConfiguration");
        Objects.requireNonNull(configuration);

        // Build the shared logging components, filling in defaults for anything not set
        LoggingComponents.Builder componentsBuilder = component.componentsBuilder;
        componentsBuilder.service = component.service;
        componentsBuilder.configuration = configuration;
        Objects.requireNonNull(componentsBuilder.service);
        Objects.requireNonNull(componentsBuilder.configuration);
        // Each null check keeps whatever is already set on the builder and fills in a default
        // otherwise. Because the builder lives in the shared component, a value set on an earlier
        // bind stays in place for the next one.
        if (componentsBuilder.serializerSettings == null) {
            LoggingSerializerSettings.Builder settingsBuilder = new LoggingSerializerSettings.Builder();
            settingsBuilder.endpoint = componentsBuilder.configuration.endpoint;
            Objects.requireNonNull(settingsBuilder.endpoint);
            componentsBuilder.serializerSettings = new LoggingSerializerSettings(settingsBuilder);
        }
        if (componentsBuilder.storageBuilder == null) {
            componentsBuilder.storageBuilder = new EventStorage.Builder();
        }
        if (componentsBuilder.persisterBuilder == null) {
            EventPersister.Builder persisterBuilder = new EventPersister.Builder();
            persisterBuilder.context = componentsBuilder.service;
            componentsBuilder.persisterBuilder = persisterBuilder;
        }
        if (componentsBuilder.connectivityTrackerBuilder == null) {
            componentsBuilder.connectivityTrackerBuilder = new ConnectivityTracker.b_2();
        }
        if (componentsBuilder.gsonBuilder == null) {
            BaseEventSerializer serializer = new BaseEventSerializer();
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(BaseEvent.class, serializer);
            builder.registerTypeAdapter(BatchedEvents.class, new BatchedEventsSerializer());
            // Dates in serialized events are written with milliseconds and a numeric zone offset
            // such as +0000.
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            componentsBuilder.gsonBuilder = builder;
        }
        LoggingComponents components = new LoggingComponents(componentsBuilder);

        // Build the flusher that sends the collected events
        LoggingFlusher.Builder flusherBuilder = component.flusherBuilder;
        flusherBuilder.service = component.service;
        flusherBuilder.configuration = configuration;
        flusherBuilder.components = components;
        Objects.requireNonNull(flusherBuilder.service);
        Objects.requireNonNull(flusherBuilder.configuration);
        Objects.requireNonNull(flusherBuilder.components);
        if (flusherBuilder.httpClientBuilder == null) {
            flusherBuilder.httpClientBuilder = new HttpClientBuilder();
        }
        if (flusherBuilder.sinkBuilder == null) {
            flusherBuilder.sinkBuilder = new EventSinkFactory.Builder();
        }
        if (flusherBuilder.statusProviderBuilder == null) {
            ConnectivityStatusProvider.Builder statusProviderBuilder = new ConnectivityStatusProvider.Builder();
            statusProviderBuilder.context = flusherBuilder.service;
            flusherBuilder.statusProviderBuilder = statusProviderBuilder;
        }
        // The configured batch size is copied onto the sink builder on every bind, so a sink
        // builder left over from an earlier bind still takes the current configuration's size.
        flusherBuilder.sinkBuilder.batchSize = flusherBuilder.configuration.batchSize;
        LoggingFlusher flusher = new LoggingFlusher(flusherBuilder);

        // Recording both objects is what lets onDestroy find them later. Nothing is removed from
        // these collections here, so repeated binds add more entries.
        component.activeComponents.add(components);
        component.activeFlushers.add(flusher);
        LoggingBinder.LoggingBinderBuilder binderBuilder = component.binderBuilder;
        binderBuilder.service = flusher;
        return new LoggingBinder(binderBuilder);
    }

    @Override
    public final void onDestroy() {
        // Storage for every recorded components object is closed first, and only after that is
        // each flusher asked to flush. Each flush returns a future, and its success or failure
        // goes to FlushCompleteHandler or FinalFlushErrorHandler.
        LoggingComponent component = a;
        Iterator iterator = component.activeComponents.iterator();
        while (iterator.hasNext()) {
            ((LoggingComponents) iterator.next()).storage.close();
        }
        Iterator flusherIterator = component.activeFlushers.iterator();
        while (flusherIterator.hasNext()) {
            LoggingFlusher flusher = (LoggingFlusher) flusherIterator.next();
            SettableFuture flushResult = flusher.flush();
            flushResult.addSuccessListener(new FlushCompleteHandler(flusher));
            flushResult.addFailureListener(new FinalFlushErrorHandler(flusher));
        }
        LoggingComponent.logger.log(2, "RendaVanLoggingService has been destroyed");
    }
}
