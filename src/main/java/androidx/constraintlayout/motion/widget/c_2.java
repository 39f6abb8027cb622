package androidx.constraintlayout.motion.widget;

/**
 * The view tags a transition step marks: p is set to the time the step ran on each of its views,
 * q is cleared from them; -1 means the tag is not used.
 */
public final class c_2 {
    public int p = -1;
    public int q = -1;

    public c_2(int p, int q) {
        this.p = p;
        this.q = q;
    }
}
