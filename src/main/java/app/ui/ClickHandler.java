/*
 * Click listener shared by two screens and chosen by kind. Kind 0 expects a TasteProfileAdapter
 * and opens the questionnaire; any other kind expects an EditYourSelectionActivity and opens its
 * taste profile.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import app.vintage.model.OnTextClickedListener;
import com.soltator.elbevik.activities.EditYourSelectionActivity;
import com.soltator.elbevik.activities.TasteProfileQuestionnaireActivity;

public final class ClickHandler implements OnTextClickedListener {

    public final int kind;
    public final Object target;

    /**
     * The target's type must match the kind, or onClick throws ClassCastException.
     */
    public ClickHandler(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TasteProfileAdapter tasteProfileAdapter = (TasteProfileAdapter) this.target;
                // The event is tracked before launching, and the adapter's activity serves as the
                // context for the intent.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BAND_ACTION, "Band type", "Taste Profile", "Entry point", "Bottom", "Action", "Edit wine types");
                tasteProfileAdapter.activity.startActivity(new Intent(tasteProfileAdapter.activity, TasteProfileQuestionnaireActivity.class));
                return;
            default:
                ((EditYourSelectionActivity) this.target).openTasteProfile();
                return;
        }
    }
}
