package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.IxdaTixIntermediateActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.util.Map;

import app.campaign2.Result;
import app.shopping.ReviewActionsFragment2;
import app.ui.ReviewDetailsAdapter;
import app.workstate.WorkState;

/**
 * The app's merged LiveData observers, told apart by kind. target is cast to the screen its kind
 * serves and the value to what that LiveData holds.
 */
public final class d_2 implements Observer {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 6: {
                // Removing from the cart shows the loading state while it runs.
                BaseGooglePayActivity activity = (BaseGooglePayActivity) this.target;
                if (WorkState.RUNNING.equals(value)) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
                return;
            }
            case 10: {
                // The prefetched explore facets feed the search suggestions.
                SearchWineActivity activity = (SearchWineActivity) this.target;
                Result result = (Result) value;
                if (result instanceof Result.Success && ((Result.Success) result).body != null) {
                    activity.facets = ((ExploreResult) ((Result.Success) result).body).facets;
                }
                return;
            }
            case 12: {
                // The linked club opens on its order summary; without it the main screen opens.
                IxdaTixIntermediateActivity activity = (IxdaTixIntermediateActivity) this.target;
                Result result = (Result) value;
                if (result instanceof Result.Success && ((Result.Success) result).body != null) {
                    IxdaTix club = (IxdaTix) ((Result.Success) result).body;
                    Intent intent = new Intent(activity, IxdaTixOrderSummaryActivity.class);
                    intent.putExtra("wine_club_id", club.id);
                    intent.putExtra("wine_club", club);
                    activity.startActivity(intent);
                    activity.supportFinishAfterTransition();
                } else {
                    activity.openMainTabAndFinish();
                }
                return;
            }
            case 13: {
                // The loading views show while the subtotal is fetched.
                QuantityPickerBottomSheetFragment fragment = (QuantityPickerBottomSheetFragment) this.target;
                if (fragment.binding != null) {
                    fragment.binding.loadingGroup.setVisibility(WorkState.RUNNING.equals(value) ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 14: {
                // The share switches follow the chosen networks.
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) this.target;
                Map<ReviewDetailsAdapter.SocialNetwork2, Boolean> flags = (Map<ReviewDetailsAdapter.SocialNetwork2, Boolean>) value;
                if (flags != null) {
                    for (Map.Entry<ReviewDetailsAdapter.SocialNetwork2, Boolean> entry : flags.entrySet()) {
                        fragment.adapter.setNetworkChecked(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
