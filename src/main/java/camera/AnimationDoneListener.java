/*
 * Callback contract for code that must run once an animation has settled.
 */
package camera;

public interface AnimationDoneListener {
    void onSettled();
}
