package androidx.window.layout;

/**
 * The app's event that a background request ended without a result; kind tells which request
 * (0: the net promoter score).
 */
public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
