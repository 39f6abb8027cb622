package support.salesforce;

public enum SupportAudience {
    DEFAULT("Customer"),
    ALL("All");

    public String label;

    SupportAudience(String label) {
        this.label = label;
    }
}
