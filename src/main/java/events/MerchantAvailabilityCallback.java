package events;

public class MerchantAvailabilityCallback {
}
