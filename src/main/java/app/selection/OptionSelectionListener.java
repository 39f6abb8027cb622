package app.selection;

/** Told the value of the option the user picked in an OptionsAdapter. */
public interface OptionSelectionListener {
    void onOptionSelected(int value);
}
