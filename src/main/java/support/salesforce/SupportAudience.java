/*
 * Support audiences, each carrying the string value sent for it.
 */
package support.salesforce;

public enum SupportAudience {
    DEFAULT("Customer"),
    ALL("All");

    public String value;

    SupportAudience(String value) {
        this.value = value;
    }
}
