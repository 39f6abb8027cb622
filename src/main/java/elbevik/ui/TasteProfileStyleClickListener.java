/*
 * Forwards the clicked view to the fragment's style selection, using a category chosen by a fixed
 * index.
 */
package elbevik.ui;

import android.view.View;

import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;

import taste.TasteCategory;

public final class TasteProfileStyleClickListener implements View.OnClickListener {

    public final TasteProfileQuestionnairePreferredStyleFragment fragment;

    /**
     * Only 0 is special and selects RED. Any other value, such as 1 or -1, selects DESSERT.
     */
    public final int index;

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                TasteProfileQuestionnairePreferredStyleFragment fragment = this.fragment;
                int defaultFlag = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_FLAG;
                fragment.getClass();
                // The clicked view itself is the first argument, so the fragment learns which
                // control triggered the selection.
                fragment.setupStyleSelection(v, TasteCategory.RED);
                return;
            default:
                TasteProfileQuestionnairePreferredStyleFragment fragment2 = this.fragment;
                int defaultFlag2 = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_FLAG;
                fragment2.getClass();
                fragment2.setupStyleSelection(v, TasteCategory.DESSERT);
                return;
        }
    }

    /**
     * The index is fixed for the listener's life, so each button that needs a different category
     * needs its own listener.
     */
    public TasteProfileStyleClickListener(TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment, int i) {
        this.index = i;
        this.fragment = tasteProfileQuestionnairePreferredStyleFragment;
    }
}
