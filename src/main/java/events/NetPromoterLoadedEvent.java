package events;

public class NetPromoterLoadedEvent {
}
