package taste;

/**
 * How often the user drinks a wine style, as answered in the taste profile questionnaire: the label
 * used in tracking and the weight the answer gives the style (2 is neutral, the preferred style weighs 7).
 */
public enum TasteFrequency {
    NEVER("Never", 0),
    RARELY("Rarely", 1),
    SOMETIMES("Sometimes", 2),
    OFTEN("Often", 3),
    PREFERRED("Preferred", 7);

    public final String label;
    public final int weight;

    TasteFrequency(String label, int weight) {
        this.label = label;
        this.weight = weight;
    }
}
