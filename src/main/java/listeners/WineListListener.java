package listeners;

/** The screen hosting the user's wine list: told whether the list has rows after each load. */
public interface WineListListener {
    void onListEmpty();

    void onListNotEmpty();
}
