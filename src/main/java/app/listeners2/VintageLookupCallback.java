/*
 * Handles the network reply for a vintage lookup and then opens its details screen, dismisses the
 * progress dialog and closes the selection screen. On failure or an unsuccessful HTTP status it
 * falls back to the id of the vintage the activity already holds. A successful reply with a body
 * is stored locally when no row with its id exists, and its id is used instead.
 */
package app.listeners2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;

import app.campaign2.BandSource;
import app.campaign2.VintageDetailsLauncher;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;
public final class VintageLookupCallback implements Callback<VintageBackend> {
    public final SelectVintageActivity activity;
    public final ProgressDialog progressDialog;

    public VintageLookupCallback(final SelectVintageActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
        // If the activity is already finishing, the reply is ignored and nothing is launched or
        // dismissed.
        if (this.activity.isFinishing()) {
            return;
        }
        final VintageDetailsLauncher param = new VintageDetailsLauncher(this.activity);
        param.setVintageId(this.activity.vintage.getId());
        param.fromScreen = BandSource.GLOBAL_SEARCH;
        param.launch();
        this.progressDialog.dismiss();
        this.activity.supportFinishAfterTransition();
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> apiResponse) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (apiResponse.isSuccessful()) {
            final VintageBackend vintageBackend = apiResponse.body();
            if (vintageBackend != null) {
                // The vintage is saved only when the local store has no row for its id, so an
                // existing row is never overwritten here.
                if (DatabaseHelper.getVintageDao2().load(vintageBackend.getId()) == null) {
                    VintageImageUtils.save(vintageBackend, false);
                }
                final VintageDetailsLauncher param2 = new VintageDetailsLauncher(this.activity);
                param2.setVintageId(vintageBackend.getId());
                param2.fromScreen = BandSource.GLOBAL_SEARCH;
                param2.launch();
            }
            // A null body launches nothing; the dialog is still dismissed when showing and the
            // screen still closes.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.activity.supportFinishAfterTransition();
        } else {
            final VintageDetailsLauncher param3 = new VintageDetailsLauncher(this.activity);
            param3.setVintageId(this.activity.vintage.getId());
            param3.fromScreen = BandSource.GLOBAL_SEARCH;
            param3.launch();
            this.progressDialog.dismiss();
            this.activity.supportFinishAfterTransition();
        }
    }
}
