/*
 * Fixed list of support-form country options. Each bundles an English value, a localized name
 * resource and a code, all set once by the constructor and exposed as public final fields.
 */
package options;

import com.soltator.android.R;

/**
 * Countries offered in the case form's country drop-down: the value sent to the support desk, the
 * name shown and the app country code it is preselected for (OTHER matches none).
 */
public enum SupportCountry {
    /**
     * The codes are stored as lower-case two-letter strings, and the value strings are English
     * whatever the device locale.
     */
    AUSTRALIA("Australia", R.string.support_country_au, "au"),
    BELGIUM("Belgium", R.string.support_country_be, "be"),
    BRAZIL("Brazil", R.string.support_country_br, "br"),
    CANADA("Canada", R.string.support_country_ca, "ca"),
    DENMARK("Denmark", R.string.support_country_dk, "dk"),
    FRANCE("France", R.string.support_country_fr, "fr"),
    GERMANY("Germany", R.string.support_country_de, "de"),
    HONG_KONG("Hong Kong", R.string.support_country_hk, "hk"),
    IRELAND("Ireland", R.string.support_country_ie, "ie"),
    ITALY("Italy", R.string.support_country_it, "it"),
    JAPAN("Japan", R.string.support_country_jp, "jp"),
    NETHERLANDS("Netherlands", R.string.support_country_nl, "nl"),
    PORTUGAL("Portugal", R.string.support_country_pt, "pt"),
    SINGAPORE("Singapore", R.string.support_country_sg, "sg"),
    SPAIN("Spain", R.string.support_country_es, "es"),
    SWEDEN("Sweden", R.string.support_country_se, "se"),
    SWITZERLAND("Switzerland", R.string.support_country_ch, "ch"),
    UNITED_KINGDOM("United Kingdom", R.string.support_country_gb, "gb"),
    UNITED_STATES("United States", R.string.support_country_us, "us"),
    /**
     * OTHER is the only entry with a null countryCode, so anything comparing codes must tolerate
     * null. Its name also comes from the generic other string rather than a support_country entry.
     */
    OTHER("Other", R.string.other, null);

    public final String value;
    public final int nameRes;
    public final String countryCode;

    /**
     * Enum constructors are implicitly private, so the entries above are the only instances.
     */
    SupportCountry(String value, int nameRes, String countryCode) {
        this.value = value;
        this.nameRes = nameRes;
        this.countryCode = countryCode;
    }
}
