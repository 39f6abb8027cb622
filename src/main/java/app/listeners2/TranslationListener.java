/*
 * Declares one callback, onTranslated, which receives a TranslationActivity.
 */
package app.listeners2;

import com.soltator.activities.TranslationActivity;

public interface TranslationListener {
    void onTranslated(TranslationActivity translationActivity);
}
