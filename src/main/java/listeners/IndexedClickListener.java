package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import checkout.ui.ShippingOptionsAdapter;

/**
 * Click listeners of several screens in one class; kind picks the action:
 * 12 the pickup line of a shipping option picks that option again (the relay picker opens),
 * 17 the survey's close button closes the screen,
 * 25 a review on the mixed case page opens its comment feed.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public IndexedClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public IndexedClickListener(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12: {
                ShippingOptionsAdapter adapter = (ShippingOptionsAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onCarrierSelected((CarrierService) payload);
                }
                return;
            }
            case 17: {
                FragmentActivity activity = ((SurveyFragment) target).getActivity();
                if (activity != null) {
                    activity.supportFinishAfterTransition();
                }
                return;
            }
            case 25: {
                MixedCaseFragment fragment = (MixedCaseFragment) target;
                ReviewBackend review = (ReviewBackend) payload;
                if (fragment.getActivity() == null || review.activity == null) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), CommentFeedActivity.class);
                intent.putExtra("activity_id", review.activity.id);
                fragment.startActivity(intent);
                return;
            }
            default:
        }
    }
}
