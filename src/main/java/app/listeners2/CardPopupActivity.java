/*
 * Popup activity whose dismissal is reported as an engagement-card dismiss event, tagged with the
 * card id and adventure id set in its public fields.
 */
package app.listeners2;

import app.analytics.EventTracker;

import com.soltator.activities.PopupBaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

public class CardPopupActivity extends PopupBaseActivity {

    public SoltatorGoRestInterface api;
    public int cardId;
    public Long adventureId;

    @Override
    public final void trackDismiss() {
        tracker.trackEvent(EventTracker.EventName.ENGAGEMENT_CARD_BUTTON_DISMISS,
                "Card id", cardId,
                "adventure_id", adventureId);
    }

}
