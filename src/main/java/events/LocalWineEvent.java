package events;

public class LocalWineEvent {
    public long localWineId;

    public LocalWineEvent(long localWineId) {
        this.localWineId = localWineId;
    }
}
