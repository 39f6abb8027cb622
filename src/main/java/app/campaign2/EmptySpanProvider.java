/*
 * Returns no span, so Markwon adds no styling of its own for the matching node.
 */
package app.campaign2;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

public final class EmptySpanProvider implements SpanFactory {
    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return null;
    }
}
