package searchdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Styles, grapes and regions picked in the taste profile search, handed back to the screen that
 * opened it under "taste profile search data".
 */
public class TasteSearchData implements Serializable {
    public final ArrayList<Long> styleIds = new ArrayList<>();
    public final ArrayList<Long> grapeIds = new ArrayList<>();
    public final ArrayList<Long> regionIds = new ArrayList<>();
}
