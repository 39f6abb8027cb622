package app.campaign2;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Stands in front of the core factory of list items; the spans stay the core factory's.
 */
public final class DecoratingSpanFactory implements SpanFactory {

    public final SpanFactory delegate;

    public DecoratingSpanFactory(SpanFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return delegate.getSpans(configuration, props);
    }
}
