package taste;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.views.R;

/**
 * The wine styles the taste profile questionnaire asks about, in the order they are asked: the
 * wine type sent with the answer, the name shown and the label used in tracking.
 */
public enum TasteCategory {
    RED(WineType.RED, R.string.localized_red_wine, "Red"),
    WHITE(WineType.WHITE, R.string.localized_white_wine, "White"),
    SPARKLING(WineType.SPARKLING, R.string.localized_sparkling_wine, "Sparkling"),
    ROSE(WineType.ROSE, R.string.localized_rose_wine, "Rose"),
    DESSERT(WineType.DESSERT, R.string.localized_dessert_wine, "Dessert"),
    FORTIFIED(WineType.FORTIFIED, R.string.localized_fortified_wine, "Fortified");

    public final WineType type;
    public final int nameRes;
    public final String label;

    TasteCategory(WineType type, int nameRes, String label) {
        this.type = type;
        this.nameRes = nameRes;
        this.label = label;
    }
}
