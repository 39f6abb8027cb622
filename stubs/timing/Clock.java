// Stands in for the installation-id SDK's clock, handed to ExpiryChecker (which reads none of it).
package timing;

public interface Clock {
}
