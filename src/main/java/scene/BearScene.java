package scene;

/**
 * An animated scene drawn by a renderer. Refreshing it (ActionRunnable, the default kind) redraws
 * the renderer while holding the scene's lock.
 */
public class BearScene {
    /** Draws the scene; refresh() draws it again with the current state. */
    public interface Renderer {
        void refresh();
    }

    public final Renderer renderer;

    public BearScene(Renderer renderer) {
        this.renderer = renderer;
    }
}
