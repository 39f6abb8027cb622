package app.events;

public class LocalLabelScanChangedEvent {
    public Long localId;

    public LocalLabelScanChangedEvent(Long localId) {
        this.localId = localId;
    }
}
