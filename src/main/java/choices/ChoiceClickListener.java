package choices;

import android.view.View;

import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;

import taste.TasteFrequency;

/**
 * Click on an answer of the taste questionnaire. Kind 3: the "often" answer of the alternative
 * style question.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChoiceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((TasteProfileQuestionnaireAlternativeStyleFragment) target).bindChoice(view, TasteFrequency.OFTEN);
    }
}
