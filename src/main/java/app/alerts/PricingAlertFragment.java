package app.alerts;

import androidx.fragment.app.Fragment;

/**
 * The user's price alerts. reload() builds the page again once an alert has changed.
 */
public class PricingAlertFragment extends Fragment {

    public void reload() {
        if (isAdded() && !isStateSaved()) {
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }
}
