package app.animation;

/**
 * Work to run once an animation is over.
 */
public interface Callback {
    void invoke();
}
