package elbevik.ui;

import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;

import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;

/**
 * Keeps exactly one of the checked and unchecked groups visible.
 */
public final class TasteProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final TasteProfileQuestionnairePreferredStyleFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        TasteProfileQuestionnairePreferredStyleFragment fragment = this.fragment;
        ((Group) fragment.binding.groupOthers).setVisibility(z ? 0 : 8);
        Group group = (Group) fragment.binding.groupRedWhiteSparkling;
        if (z) {
            group.setVisibility(8);
        } else {
            group.setVisibility(0);
        }
    }

    public TasteProfileCheckedChangeListener(TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment) {
        this.fragment = tasteProfileQuestionnairePreferredStyleFragment;
    }
}
