/*
 * Decides which of the review fragment's three child fragments is visible when the checked chip
 * changes, then has the fragment adjust its guideline. The target is always cast to
 * DecimalReviewFragment.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.ChipGroup;
import com.soltator.fragments.DecimalReviewFragment;

import soltator.web.app.R;

/**
 * Checked-chip changes of the review screen's chip group (kind 23): the add-flavour chip shows
 * the flavour list, the mention chip the mention list, no chip the review actions; the collapsed
 * layout's guideline follows.
 */
public final class CheckedChangeDispatcher implements ChipGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        DecimalReviewFragment fragment = (DecimalReviewFragment) target;
        // Any other checked id, including no chip at all, falls back to the actions fragment.
        Fragment shown = fragment.actionsFragment;
        if (checkedId == R.id.add_flavour_chip) {
            shown = fragment.flavourFragment;
        } else if (checkedId == R.id.user_mention_chip) {
            shown = fragment.mentionsFragment;
        }
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        // Each non-null child is shown or hidden explicitly, so at most the chosen one stays
        // visible. If the chosen child is null, all of them end up hidden.
        for (Fragment child : new Fragment[]{fragment.actionsFragment, fragment.flavourFragment, fragment.mentionsFragment}) {
            if (child != null) {
                if (child == shown) {
                    transaction.show(child);
                } else {
                    transaction.hide(child);
                }
            }
        }
        // Allowing state loss keeps a chip change after the state is saved from throwing.
        // adjustGuideline then runs while the transaction may still be pending.
        transaction.commitAllowingStateLoss();
        fragment.adjustGuideline();
    }
}
