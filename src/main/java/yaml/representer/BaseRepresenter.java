/*
 * Sets up the lookup tables a YAML representer fills: representers, nodeRepresenters keyed by
 * NodeId, typeDefinitions keyed by Class, and tagToType from Tag to Class. The constructor
 * pre-registers type descriptions for the sorted collection interfaces and leaves initialized
 * false.
 */
package yaml.representer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.yaml.snakeyaml.TypeDescription;
import org.yaml.snakeyaml.introspector.PropertyUtils;
import org.yaml.snakeyaml.nodes.NodeId;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.DumperOptions;

public abstract class BaseRepresenter {

    public final HashMap representers = new HashMap();
    public PropertyUtils helper;

    public BaseRepresenter(DumperOptions out) {
        nodeRepresenters = new EnumMap<>(NodeId.class);
        new HashMap<>();
        new HashMap<>();
        new HashSet<>();
        new ArrayList<>();
        new ArrayList<>();
        typeDefinitions = new HashMap();
        tagToType = new HashMap<>();

        initialized = false;
        // Describes SortedMap under the map tag with TreeMap as the concrete class, and SortedSet
        // under the set tag with TreeSet. An abstract sorted type thus resolves to a type that can
        // be instantiated.
        typeDefinitions.put(SortedMap.class, new TypeDescription(SortedMap.class, Tag.MAP, TreeMap.class));
        typeDefinitions.put(SortedSet.class, new TypeDescription(SortedSet.class, Tag.SET,
                TreeSet.class));
    }

    public final EnumMap nodeRepresenters;

    public final HashMap typeDefinitions;

    public final HashMap tagToType;

    public boolean initialized;
}
