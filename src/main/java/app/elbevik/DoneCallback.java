/*
 * Callback whose single onDone method signals completion, taking and returning nothing.
 */
package app.elbevik;

public interface DoneCallback {
    void onDone();
}
