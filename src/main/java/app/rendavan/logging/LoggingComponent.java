package app.rendavan.logging;

import app.rendavan.internal.LoggingComponents;
import app.rendavan.internal.LoggingFlusher;
import logtag.LogTag;

import com.salesforce.android.service.common.liveagentlogging.internal.service.RendaVanLoggingService;

import logging.LogTags;

public final class LoggingComponent {
    /**
     * One static logger for all instances, tagged with the service class.
     */
    public static final LogTag logger = LogTags.tagFor(RendaVanLoggingService.class);

    public final RendaVanLoggingService service;
    public final LoggingBinder.LoggingBinderBuilder binderBuilder;
    public final LoggingComponents.LoggingComponentsBuilder eventBuilder;
    public final LoggingFlusher.LoggingFlusherBuilder flusherBuilder;

    /**
     * Builders are created fresh for each service instance, so components built from them are
     * never shared between services.
     */
    public LoggingComponent(RendaVanLoggingService service) {
        this.service = service;
        binderBuilder = new LoggingBinder.LoggingBinderBuilder();
        eventBuilder = new LoggingComponents.LoggingComponentsBuilder();
        flusherBuilder = new LoggingFlusher.LoggingFlusherBuilder();
    }

    public q.d_2 pendingEvents = new q.d_2<>();
    public q.d_2 pendingSessions = new q.d_2<>();
}
