package events;

public class LinkEvent {
    public String url;

    /**
     * Holds one url string supplied to the constructor; the constructor does not validate it.
     */
    public LinkEvent(String url) {
        this.url = url;
    }
}
