// Stands in for the Salesforce chat SDK's list of locales its chat UI is translated into.
package locales;

import java.util.Locale;

public final class ChatLocales {

    /** The stand-in chat UI has no translations, so only English is supported. */
    public static boolean isSupported(Locale locale) {
        return "en".equals(locale.getLanguage());
    }
}
