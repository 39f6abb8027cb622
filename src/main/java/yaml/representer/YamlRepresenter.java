package yaml.representer;

import description.TypeDefinition;
import helper.RepresenterHelper;
import nodes.NodeKind;
import nodes.NodeTag;
import app.compose.util.MathUtils;

public final class YamlRepresenter extends CoreRepresenter {

    /**
     * Registers a null-keyed handler, one handler per node kind, and an Object definition whose
     * tag maps back to its type in tagToType.
     */
    private void init() {
        final TypeDefinition td = new TypeDefinition(Object.class, null,
                null);
        final NodeTag tag = td.tag;
        representers.put(null, new NullRepresenter());
        Class type = td.type;
        if (!Object.class.equals(type)) {
            new NodeTag(type);
        }
        nodeRepresenters.put(NodeKind.scalar,
                new ScalarRepresenter());
        nodeRepresenters.put(NodeKind.mapping,
                new MappingRepresenter());
        nodeRepresenters.put(NodeKind.sequence,
                new SequenceRepresenter());
        tagToType.put(tag, td.type);
        // Keeps a helper that is already set and only creates one when none exists.
        if (helper == null) {
            helper = new RepresenterHelper();
        }
        typeDefinitions
                .put(td.type, td);
    }

    public YamlRepresenter() {
        super(new MathUtils());
        // Runs after super, so the tables that init fills already exist.
        init();
    }

    public final class ScalarRepresenter extends androidx.preference.b_2 {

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
