/*
 * Can name a source screen; the no-argument constructor leaves fromScreen null.
 */
package events;

public class MarketRefreshEvent {
    public String fromScreen;

    public MarketRefreshEvent() {
    }

    public MarketRefreshEvent(String fromScreen) {
        this.fromScreen = fromScreen;
    }
}
