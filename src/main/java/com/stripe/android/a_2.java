package com.stripe.android;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.elbevik.activities.IxdaTixPresentationActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.jsonModels.IxdaTix;

import java.util.List;

import app.shopping.ProfileFragment2;
import app.shopping.ReviewActionsFragment2;
import app.workstate.WorkState;

/**
 * The app's merged LiveData observers, told apart by kind. target is cast to the screen its kind
 * serves and the value to what that LiveData holds.
 */
public final class a_2 implements Observer {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 13: {
                // DecimalRatingFragment: the rating sheet follows the view model's enabled flag.
                // The rating control and the add-review button are what it turns on and
                // off; null counts as enabled, the flag's starting value.
                DecimalRatingFragment fragment = (DecimalRatingFragment) this.target;
                boolean enabled = !Boolean.FALSE.equals(value);
                ((View) fragment.binding.decimalRating).setEnabled(enabled);
                ((View) fragment.binding.addReview).setEnabled(enabled);
                return;
            }
            case 14: {
                // The wine club for the profile's club band.
                ProfileFragment2 fragment = (ProfileFragment2) this.target;
                fragment.ixdaTix = (IxdaTix) value;
                fragment.postRefresh();
                return;
            }
            case 15: {
                // The places to recommend show on the place row.
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) this.target;
                fragment.adapter.recommendedPlaceIds = (List<Long>) value;
                fragment.adapter.notifyItemChanged(0);
                return;
            }
            case 17: {
                // The user's taste data is synced: the chips work and the tabs reload.
                UserPreferenceActivity activity = (UserPreferenceActivity) this.target;
                activity.enableChips();
                activity.refreshSubtabVisibility();
                return;
            }
            case 18:
                // The club this signup screen is about.
                ((IxdaTixMainActivity) this.target).ixdaTix = (IxdaTix) value;
                return;
            case 19: {
                // A finished preview answers the screen that asked (request 9753).
                IxdaTixPresentationActivity activity = (IxdaTixPresentationActivity) this.target;
                if (WorkState.SUCCESSFUL.equals(value)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.supportFinishAfterTransition();
                }
                return;
            }
            default:
                return;
        }
    }
}
