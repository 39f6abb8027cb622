// Stands in for the Firebase SDK's store of running requests by key; a finished request is removed.
package requeststore;

import java.util.HashMap;
import java.util.Map;

public final class ResultStore {

    public final Map<String, Object> map = new HashMap<>();
}
