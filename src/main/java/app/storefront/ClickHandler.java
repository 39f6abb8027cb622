/*
 * Dispatches clicks for several unrelated screens through one listener type. The constructor
 * stores a target object and an integer kind, and onClick casts the target to the type that kind
 * expects before acting. Kind 0 tracks a continue-shopping event and opens explore results for a
 * cart's merchant. Kinds 1 to 4 and 6 forward to questionnaire fragments, a support case form or
 * an action host. Kind 5 opens photo capture from settings, and every other value falls into the
 * adventure-footer branch.
 */
package app.storefront;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import adventures.AdventureFooter;
import app.analytics.EventTracker;
import app.campaign2.BandSource;
import com.soltator.CoreApplication;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.elbevik.activities.UpsellingActivity;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.settings.SettingsBaseFragment2;

import screens.ActionBinder;

import support.salesforce.SalesforceSupport;

import taste.TasteCategory;
import taste.TasteFrequency;

import java.io.Serializable;

/** Click listener shared by several screens; {@code kind} selects the action to run on {@code target}. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            CartTopBand cartTopBand = (CartTopBand) this.target;
            EventTracker eventTracker = EventTracker.getInstance();
            // The event name depends on whether the host activity is the upselling screen.
            EventTracker.EventName eventName = cartTopBand.activity instanceof UpsellingActivity ? EventTracker.EventName.CART_BUTTON_CONTINUE_SHOPPING_UPSELL : EventTracker.EventName.CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART;
            Serializable[] serializableArr = new Serializable[2];
            serializableArr[0] = "Cart ID";
            // The key and its value go in one two-element array: "Cart ID" followed by the cart's
            // id.
            serializableArr[1] = cartTopBand.cart.id;
            eventTracker.trackEvent(eventName, serializableArr);
            Intent intent = new Intent();
            // The activity is named by a class-name string within this app's package, so it
            // resolves at run time rather than compile time. The cart's merchant id is passed as
            // an extra.
            intent.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
            intent.putExtra("merchant_id", cartTopBand.cart.merchant_id);
            cartTopBand.activity.startActivity(intent);
        } else if (kind == 1) {
            TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
            tasteProfileQuestionnaireAlternativeStyleFragment.bindChoice(view, TasteFrequency.SOMETIMES);
        } else if (kind == 2) {
            ((TasteProfileQuestionnaireCompleteFragment) this.target).callbacks.onSearchSoltatorRequested();
        } else if (kind == 3) {
            ((TasteProfileQuestionnairePreferredStyleFragment) this.target).setupStyleSelection(view, TasteCategory.FORTIFIED);
        } else if (kind == 4) {
            View view2 = (View) this.target;
            // The target view's context is cast to Activity, so the view must belong to an
            // activity context.
            SalesforceSupport.openCaseForm((Activity) view2.getContext(), null);
        } else if (kind == 6) {
            ((ActionBinder) this.target).host.onActionClicked();
        } else if (kind != 5) {
            ((AdventureFooter) this.target).listener.onItemClicked(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
        } else {
            SettingsBaseFragment2 settingsBaseFragment2 = (SettingsBaseFragment2) this.target;
            Intent intent2 = new Intent(settingsBaseFragment2.getActivity(), CapturePostPhotoActivity.class);
            BandSource bandSource = BandSource.SETTINGS;
            intent2.putExtra("FROM_SCREEN", bandSource);
            // The crop ratio of 3.0 by 1.0 requests a 3:1 image.
            intent2.putExtra("CROP_ASPECT_RATIO_X", 3.0f);
            intent2.putExtra("CROP_ASPECT_RATIO_Y", 1.0f);
            // Request code 9009 is what the fragment's onActivityResult receives for this capture.
            settingsBaseFragment2.startActivityForResult(intent2, 9009);
        }
    }
}
