package vintage;

public class VintageEvent {
    public Long vintageId;

    public VintageEvent(Long vintageId) {
        this.vintageId = vintageId;
    }
}
