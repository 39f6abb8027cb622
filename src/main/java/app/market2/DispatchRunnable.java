/*
 * Runs one deferred action chosen by the kind code given at construction, casting the stored
 * target to the type that case expects and calling into it. A kind paired with a target of another
 * class throws ClassCastException when run, and every kind outside 0 to 5 falls to the default
 * case, which treats the target as a PricingAlertFragment. Kind 2 fetches with a blocking Retrofit
 * execute() call, so it holds whatever thread runs it until the response or an IOException
 * arrives.
 */
package app.market2;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.ralvatix.fragments.SearchVintageResultsFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.designcomponents.CustomGenericBannerDialog;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import app.adventure.AdventureBaseActivity;
import app.alerts.PricingAlertFragment;
import app.campaign2.UserVintageUtils;
import reporting.ErrorReporter;
import retrofit2.Response;
import app.ralvatix.VintageResultsAdapter;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch case in run(); it must agree with the runtime class of target.
     */
    public final int kind;
    /**
     * Held as Object and cast per case, so nothing about its type is checked until run().
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ((HomeFeedAdapter) this.target).removeLoadingItem();
                return;
            case 1:
                // Only switches the results adapter into its loading state; the fragment's adapter
                // field must hold a VintageResultsAdapter.
                SearchVintageResultsFragment searchVintageResultsFragment = (SearchVintageResultsFragment) this.target;
                ((VintageResultsAdapter) searchVintageResultsFragment.adapter).setLoading(true);
                return;
            case 2:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
                UserVintage userVintage = vintageDetailsViewModel.userVintage;
                try {
                    // The fetch is skipped when there is no user vintage or it has no id yet; the
                    // detail refresh and load below still run.
                    if ((userVintage != null ? userVintage.getId() : null) != null) {
                        SoltatorGoRestInterface api = vintageDetailsViewModel.getApi();
                        Number id = userVintage.getId();
                        Response response = api.getUserVintage(id.longValue(), Boolean.TRUE).execute();
                        if (response.isSuccessful()) {
                            // The body is stored for sync before the local object is refreshed, so
                            // refresh() comes after the save; a refresh failure is reported and
                            // does not stop the rest of this case.
                            UserVintageUtils.saveBackendForSync((UserVintageBackend) response.body());
                            try {
                                userVintage.refresh();
                            } catch (Exception e) {
                                ErrorReporter.getInstance().report(e);
                            }
                        }
                    }
                } catch (IOException ignored) {
                    // A failed fetch keeps the local user vintage as it is.
                }

                // The view model's field is read again at each step instead of reusing
                // userVintage, so each step sees the field's value at that moment.
                UserVintage userVintage2 = vintageDetailsViewModel.userVintage;
                if ((userVintage2 != null ? userVintage2.getVintage_id() : null) != null) {
                    UserVintage userVintage3 = vintageDetailsViewModel.userVintage;
                    if (userVintage3 != null) {
                        Number vintage_id = userVintage3.getVintage_id();
                        if (vintage_id != null) {
                            vintageDetailsViewModel.refreshVintageDetails(vintage_id.longValue());
                        }
                    }
                }
                try {
                    Resources resources = CoreApplication.instance.getResources();
                    UserVintage userVintage4 = vintageDetailsViewModel.userVintage;
                    Vintage vintage = userVintage4 != null ? userVintage4.getLocal_vintage() : null;
                    UserVintage userVintage5 = vintageDetailsViewModel.userVintage;
                    // The last argument is true only when the user vintage is absent or has no
                    // local corrections.
                    vintageDetailsViewModel.loadVintageDetails(resources, vintage,
                            (userVintage5 != null ? userVintage5.getLocal_corrections() : null) == null);
                } catch (RejectedExecutionException e) {
                    // A rejected task is only logged as a warning, and the case still returns
                    // normally.
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                }
                return;
            case 3:
                CustomGenericBannerDialog.dismissIfActive((CustomGenericBannerDialog) this.target);
                return;
            // performClick() runs the button's click listener synchronously, as if the user had
            // tapped it.
            case 4:
                ((AdventureBaseActivity) this.target).continueButton.performClick();
                return;
            // Makes the chapter list rebind every row; the fragment's recyclerView must already
            // have an adapter or this throws.
            case 5:
                ((WineAdventureChapterFragment) this.target).recyclerView.getAdapter().notifyDataSetChanged();
                return;
            default:
                // Any unlisted kind lands here, so its target must be a PricingAlertFragment or
                // the cast fails.
                PricingAlertFragment pricingAlertFragment = (PricingAlertFragment) this.target;
                pricingAlertFragment.reload();
                return;
        }
    }
}
