/*
 * Switches between two option groups in the taste-profile fragment's binding whenever a compound
 * button changes state.
 */
package elbevik.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;

import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;

public final class TasteProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final TasteProfileQuestionnairePreferredStyleFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TasteProfileQuestionnairePreferredStyleFragment fragment = this.fragment;
        // The two groups always end up opposite: checked shows groupOthers and hides the
        // red/white/sparkling group, and unchecked does the reverse. Both are read from
        // fragment.binding on every change, so the binding must exist when the button fires.
        fragment.binding.groupOthers.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        Group group = fragment.binding.groupRedWhiteSparkling;
        if (isChecked) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }

    public TasteProfileCheckedChangeListener(TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment) {
        this.fragment = tasteProfileQuestionnairePreferredStyleFragment;
    }
}
