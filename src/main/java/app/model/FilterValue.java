package app.model;

/**
 * The value a filter option stands for: its id and the name shown.
 */
public interface FilterValue {
    long getId();

    String getName();
}
