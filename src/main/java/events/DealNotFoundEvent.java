package events;

public class DealNotFoundEvent {
    public long vintageId;

    public DealNotFoundEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
