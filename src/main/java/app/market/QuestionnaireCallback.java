/*
 * Receives the taste profile questionnaire activity through onQuestionnaireReady.
 */
package app.market;

import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;

public interface QuestionnaireCallback {
    void onQuestionnaireReady(TasteProfileQuestionnaireActivity tasteProfileQuestionnaireActivity);
}
