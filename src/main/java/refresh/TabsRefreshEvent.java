/*
 * Empty class with no fields or methods; instances carry no data.
 */
package refresh;

public class TabsRefreshEvent {
}
