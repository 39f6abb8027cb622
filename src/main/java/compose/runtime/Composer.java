package compose.runtime;

/**
 * A composing step of the app's outlined compose helpers (app.util2.Helpers): update hands it a
 * layout section and the text style to apply, finish closes the step.
 */
public class Composer {

    public Object section;
    public Object style;
    public boolean finished;

    public static void update(Composer composer, Object section, Object style) {
        composer.section = section;
        composer.style = style;
    }

    public void finish() {
        finished = true;
    }

    /** Number of groups and nodes started and not yet ended. */
    public int depth;

    public void startGroup(int key) {
        depth++;
    }

    public void endGroup() {
        depth--;
    }

    public void endNode() {
        depth--;
    }
}
