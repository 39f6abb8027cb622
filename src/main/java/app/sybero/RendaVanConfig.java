package app.sybero;

import java.io.Serializable;

/**
 * Configuration of the live-agent logging service, sent to it in the bind intent: where the
 * events go and how many are sent per batch.
 */
public final class RendaVanConfig implements Serializable {

    public String endpoint;
    public int batchSize;
}
