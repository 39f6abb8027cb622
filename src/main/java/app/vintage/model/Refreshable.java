/*
 * Something that can reload its content and report whether it currently holds data.
 */
package app.vintage.model;

public interface Refreshable {
    void refresh();
    
    boolean hasData();
}
