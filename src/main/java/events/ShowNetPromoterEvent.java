package events;

public class ShowNetPromoterEvent {
}
