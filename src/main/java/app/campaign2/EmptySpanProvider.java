package app.campaign2;

/**
 * Provider that never returns a span, so the element stays unstyled.
 */
public final class EmptySpanProvider implements gs.p_2 {
    @Override // gs.p_2
    public final Object a(gs.e_2 configuration, sd.b_2 props) {
        return null;
    }
}
