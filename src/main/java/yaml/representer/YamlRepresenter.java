/*
 * Fills the inherited lookup tables right after construction. It adds a null-key entry in
 * representers, one representer object per node kind in nodeRepresenters, and an Object type
 * description in typeDefinitions and tagToType.
 */
package yaml.representer;

import org.yaml.snakeyaml.TypeDescription;
import org.yaml.snakeyaml.introspector.PropertyUtils;
import org.yaml.snakeyaml.nodes.NodeId;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.DumperOptions;

public final class YamlRepresenter extends CoreRepresenter {

    private void init() {
        final TypeDescription td = new TypeDescription(Object.class, null,
                null);
        final Tag tag = td.getTag();
        // HashMap accepts null as a key, so this entry is stored under null.
        representers.put(null, new NullRepresenter());
        Class type = td.getType();
        if (!Object.class.equals(type)) {
            new Tag(type);
        }
        nodeRepresenters.put(NodeId.scalar,
                new ScalarRepresenter());
        nodeRepresenters.put(NodeId.mapping,
                new MappingRepresenter());
        nodeRepresenters.put(NodeId.sequence,
                new SequenceRepresenter());
        tagToType.put(tag, td.getType());
        // Keeps a PropertyUtils that is already present and creates one only when none is set.
        if (helper == null) {
            helper = new PropertyUtils();
        }
        typeDefinitions
                .put(td.getType(), td);
    }

    public YamlRepresenter() {
        super(new DumperOptions());
        // init writes into inherited maps, so it runs only after super(...) has returned.
        init();
    }

    /**
     * These are non-static inner classes, so each instance created in init is bound to this
     * YamlRepresenter.
     */
    public final class ScalarRepresenter {

    }

    public final class SequenceRepresenter {
        public SequenceRepresenter() {
        }
    }

    public final class MappingRepresenter {
        public MappingRepresenter() {
        }
    }

    public final class NullRepresenter {

    }
}
