// Stands in for the Salesforce chat SDK's answer to "are agents available for this button".
package availabilitystate;

public final class AvailabilityResult {

    public static final int AVAILABLE = 1;
    public static final int UNAVAILABLE = 2;
    public static final int ERROR = 3;

    public final int status;
    public final String id;

    public AvailabilityResult(int status, String id) {
        this.status = status;
        this.id = id;
    }

    public boolean isAvailable() {
        return this.status == AVAILABLE;
    }
}
