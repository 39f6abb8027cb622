package androidx.appcompat.widget;

/**
 * The app's own callback that a tap hands its action to (ClickDispatcher kind 16 calls b()).
 */
public interface n0_2 {
    void b();
}
