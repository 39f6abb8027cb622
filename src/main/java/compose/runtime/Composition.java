package compose.runtime;

/**
 * A composing step the outlined compose helpers prepare after updating it with its sections.
 */
public class Composition extends Composer {

    public boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
