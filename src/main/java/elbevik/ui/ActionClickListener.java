/*
 * Dispatches one click by an integer action code and treats the stored target as a different
 * object for each code: a taste-style fragment, a search results adapter, a winery-changing
 * activity, an adventure activity, a vintage action dialog, or, for any other code, a review
 * section. Each branch casts target to its own type, so pairing a code with the wrong object
 * throws ClassCastException on click. Branches either call back into the target, start another
 * activity or show a dialog fragment, and two of them also log an event through the shared
 * EventTracker instance.
 */
package elbevik.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adventure.AdventureBaseActivity;
import app.analytics.EventTracker;
import app.labelscan.VintageActionDialog;
import app.reviews.HelpfulSection;
import app.reviews.ReviewHost;
import app.search.ui.SearchResultsAdapter2;


import jp.wasabeef.blurry.Blurry;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.AllReviewActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.elbevik.activities.GrapePageDetailActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import java.io.Serializable;
import java.util.Calendar;

import taste.TasteCategory;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: codes 0 to 4 each have their own case, and every other value,
     * negative ones included, falls to the review branch.
     */
    public final int action;

    /**
     * Held as Object and cast in onClick to the type that the action code expects.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        int i = this.action;
        Intent intent = null;
        switch (i) {
            case 0:
                // Code 0 passes the clicked view to the fragment together with the sparkling
                // category.
                TasteProfileQuestionnairePreferredStyleFragment fragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                int defaultFlag = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_FLAG;
                fragment.getClass();
                fragment.setupStyleSelection(v, TasteCategory.SPARKLING);
                return;
            case 1:
                SearchResultsAdapter2 adapter = (SearchResultsAdapter2) this.target;
                adapter.getClass();
                EventTracker tracker = EventTracker.getInstance();
                EventTracker.EventName eventName = EventTracker.EventName.SEARCH_BUTTON_LEARN;
                // The properties are a flat key/value array, Type and then Object ID. With a grape
                // set it reads Type, Grape, Object ID, grape id; with only a style it reads Type,
                // Regional Style, Object ID, style id; with neither, both values are null and the
                // event is still sent.
                Serializable[] eventProperties = new Serializable[4];
                eventProperties[0] = "Type";
                Grape grape = adapter.grape;
                eventProperties[1] = grape != null ? "Grape" : adapter.wineStyle != null ? "Regional Style" : null;
                eventProperties[2] = "Object ID";
                eventProperties[3] = grape != null ? grape.getId() : adapter.wineStyle != null ? adapter.wineStyle.getId() : null;
                tracker.trackEvent(eventName, eventProperties);
                // Grape takes precedence when both are set, which matches the Type logged above.
                // The style page also gets a collapsed-description flag and this adapter's simple
                // class name as its source.
                if (adapter.grape != null) {
                    intent = new Intent(adapter.context, GrapePageDetailActivity.class);
                    intent.putExtra("object_id", adapter.grape.getId());
                } else if (adapter.wineStyle != null) {
                    intent = new Intent(adapter.context, StylePageDetailActivity.class);
                    intent.putExtra("object_id", adapter.wineStyle.getId());
                    intent.putExtra("IS_DESCRIPTION_EXPANDED", false);
                    intent.putExtra("from", SearchResultsAdapter2.class.getSimpleName());
                }
                // Intent is still null only when neither grape nor style was set, so the click
                // ends after tracking.
                if (intent != null) {
                    adapter.context.startActivity(intent);
                    return;
                }
                return;
            case 2:
                ChangeWineryActivityImpl changeWineryActivity = (ChangeWineryActivityImpl) this.target;
                int defaultIndex = ChangeWineryActivityImpl.DEFAULT_INDEX;
                // Code 2 starts nothing and acts only through the activity's view binding on its
                // searchView.
                changeWineryActivity.getBinding().searchView.e(true);
                return;
            case 3:
                AdventureBaseActivity adventureActivity = (AdventureBaseActivity) this.target;
                // The header drawable must be a BitmapDrawable or null, because the cast happens
                // before the null check.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) adventureActivity.headerImage.getDrawable();
                if (bitmapDrawable != null) {
                    Context context = adventureActivity.headerImage.getContext();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    // The blur runs only when there is a drawable. The adventure screen starts
                    // either way and is keyed by the adventure id.
                    Blurry.with(context).radius(10).sampling(2).from(bitmap).into(adventureActivity.headerImage);
                }
                Intent intent2 = new Intent(adventureActivity, WineAdventureActivity.class);
                intent2.putExtra("ARG_ADVENTURE_ID", adventureActivity.adventure.id);
                adventureActivity.startActivity(intent2);
                return;
            case 4:
                VintageActionDialog dialog = (VintageActionDialog) this.target;
                int dialogRequest = VintageActionDialog.REQUEST_CODE;
                // Any earlier dialog under the same tag is removed in the same transaction that
                // shows the new one, so this path leaves at most one drinking-window dialog.
                // addToBackStack lets Back undo the whole transaction.
                FragmentManager fragmentManager = dialog.getActivity().getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment prev = dialog.getActivity().getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                UserVintage userVintage = dialog.userVintage;
                int start_year;
                int end_year;
                // A stored drinking window is used as it is. Otherwise the range falls back to the
                // two years before the current one.
                if (userVintage != null && userVintage.getDrinkingWindow() != null) {
                    start_year = dialog.userVintage.getDrinkingWindow().getStart_year();
                    end_year = dialog.userVintage.getDrinkingWindow().getEnd_year();
                } else {
                    // Calendar field 1 is YEAR, so with current year Y the default window runs
                    // from Y - 2 to Y - 1.
                    int currentYear = Calendar.getInstance().get(1);
                    start_year = currentYear - 2;
                    end_year = currentYear - 1;
                }
                // show commits the transaction built above, and the event is tracked only after
                // that call returns.
                DrinkingWindowDialogFragment.newInstance(start_year, end_year).show(ft, "DrinkingWindowDialogFragment");
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_BUTTON_ADD_DRINKING_WINDOW);
                return;
            default:
                // Every action code not matched above lands here.
                HelpfulSection direction = (HelpfulSection) this.target;
                ReviewHost host = direction.host;
                Long wineId = direction.wineId;
                Long vintageId = direction.vintageId;
                Long userId = direction.userId;
                Bundle bundle2 = new Bundle();
                // Each id goes into the bundle only when it is non-null, so a missing id arrives
                // as an absent key rather than as zero.
                if (wineId != null) {
                    bundle2.putLong("LOCAL_USER_VINTAGE_ID", wineId.longValue());
                }
                if (vintageId != null) {
                    bundle2.putLong("VINTAGE_ID", vintageId.longValue());
                }
                if (userId != null) {
                    bundle2.putLong("LABEL_ID", userId.longValue());
                }
                // host must be an ActivityConstants for this cast to succeed. The review list is
                // started for a result, which comes back to that activity under request code
                // 20011.
                ActivityConstants activity = (ActivityConstants) host;
                activity.getClass();
                Intent intent3 = new Intent(activity, AllReviewActivity.class);
                intent3.putExtras(bundle2);
                activity.startActivityForResult(intent3, 20011);
                return;
        }
    }

    /**
     * The target comes first and the action code second.
     */
    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
