package events;

public class LabelScanChangedEvent {
    public Long labelScanId;

    public LabelScanChangedEvent(Long labelScanId) {
        this.labelScanId = labelScanId;
    }
}
