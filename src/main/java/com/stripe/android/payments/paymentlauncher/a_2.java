package com.stripe.android.payments.paymentlauncher;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.elbevik.activities.IxdaTixMainActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.views.ReviewViewHelper;

import java.util.Map;

import app.campaign2.Result;
import app.shopping.ProfileFragment2;
import app.shopping.ReviewActionsFragment2;
import soltator.web.app.R;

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
            case 11: {
                // The picked address came back prefilled: its fields go to the address form, or
                // the error shows.
                AddressFinderActivity activity = (AddressFinderActivity) this.target;
                Result result = (Result) value;
                activity.setLoading(false);
                if (result instanceof Result.Success) {
                    activity.launchAddressSelection((Map<String, String>) ((Result.Success) result).body, false);
                } else {
                    activity.showMessage(R.drawable.ic_home_48, R.string.address_finder_error_title, R.string.address_finder_error_subtitle);
                }
                return;
            }
            case 12: {
                // The rating chip follows the rating.
                DecimalReviewFragment fragment = (DecimalReviewFragment) this.target;
                Float rating = (Float) value;
                if (rating != null) {
                    ReviewViewHelper.setRatingTextAndIcon(fragment.binding.rating, rating);
                }
                return;
            }
            case 13: {
                // The subscription of the profile's club band.
                ProfileFragment2 fragment = (ProfileFragment2) this.target;
                fragment.ixdaTixInfo = (IxdaTixSubscriptionInfo) value;
                fragment.postRefresh();
                return;
            }
            case 14: {
                // A forced new rating has no review to delete, so the delete row goes.
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) this.target;
                fragment.adapter.showDeleteRow = !Boolean.TRUE.equals(value);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                // A member of the club is taken to the club's management instead of the
                // signup.
                IxdaTixMainActivity activity = (IxdaTixMainActivity) this.target;
                if (Boolean.TRUE.equals(value)) {
                    Intent intent = new Intent(activity, IxdaTixSubscriptionManagementActivity2.class);
                    intent.putExtra("wine_club_id", activity.ixdaTixId);
                    activity.startActivity(intent);
                    activity.supportFinishAfterTransition();
                }
                return;
            }
            default:
                return;
        }
    }
}
