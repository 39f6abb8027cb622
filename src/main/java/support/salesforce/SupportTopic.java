package support.salesforce;

import com.soltator.android.R;

/**
 * What a support chat or case is about: the value sent to the support desk and the title shown in
 * the case form's topic list.
 */
public enum SupportTopic {
    DEFAULT("General", R.string.support_topic_general),
    SOLTATOR_WINE_CLUB("Wine club", R.string.support_topic_wine_club);

    public final String value;
    public final int titleRes;

    SupportTopic(String value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }
}
