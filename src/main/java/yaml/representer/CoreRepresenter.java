package yaml.representer;

import org.yaml.snakeyaml.DumperOptions;

/**
 * The representer layer between BaseRepresenter's tables and YamlRepresenter's handlers; it adds
 * nothing of its own.
 */
public abstract class CoreRepresenter extends BaseRepresenter {

    public CoreRepresenter(DumperOptions options) {
        super(options);
    }
}
