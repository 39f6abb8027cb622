/*
 * Groups what a RendaVanLoggingService needs: the service itself, builders for its binder,
 * components and flusher, and sets of active components and flushers. The static logger is tagged
 * with the service class and is shared, for example by FinalFlushErrorHandler.
 */
package app.rendavan.logging;

import app.rendavan.internal.LoggingComponents;
import app.rendavan.internal.LoggingFlusher;
import logtag.LogTag;

import com.salesforce.android.service.common.liveagentlogging.internal.service.RendaVanLoggingService;

import logging.LogTags;

public final class LoggingComponent {
    public static final LogTag logger = LogTags.tagFor(RendaVanLoggingService.class);

    public final RendaVanLoggingService service;
    public final LoggingBinder.LoggingBinderBuilder binderBuilder;
    public final LoggingComponents.Builder componentsBuilder;
    public final LoggingFlusher.Builder flusherBuilder;

    public LoggingComponent(RendaVanLoggingService service) {
        this.service = service;
        binderBuilder = new LoggingBinder.LoggingBinderBuilder();
        componentsBuilder = new LoggingComponents.Builder();
        flusherBuilder = new LoggingFlusher.Builder();
    }

    /**
     * Raw ArraySets, so the compiler checks nothing about their element types.
     */
    public androidx.collection.ArraySet activeComponents = new androidx.collection.ArraySet<>();
    public androidx.collection.ArraySet activeFlushers = new androidx.collection.ArraySet<>();
}
