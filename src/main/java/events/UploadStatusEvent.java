package events;

public class UploadStatusEvent {
    public long localId;
    public boolean uploaded;

    public UploadStatusEvent(long localId, boolean uploaded) {
        this.localId = localId;
        this.uploaded = uploaded;
    }
}
