/*
 * Handles the Retrofit reply that lists a user's rated vintages in one wine style. A successful
 * reply is turned row by row into UserVintageUnifiedBackend entries, each with a new ReviewBackend
 * and one shared UserBackend, and appended to the list given at construction. If that list then
 * holds anything, a new adapter over it is set on the activity's RecyclerView. The progress bar is
 * hidden on every outcome.
 */
package app.listeners2;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.UserWineStyleVintages;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.ui.AllUserWineStyleVintagesAdapter;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class VintagesLoadCallback implements Callback<UserWineStyleVintages[]>
{
    public final AllUserWineStyleVintagesActivity activity;
    public final long userId;
    /**
     * The caller owns this list and it is only appended to, so any entries already in it stay and
     * are shown together with the new ones.
     */
    public final List vintages;

    public VintagesLoadCallback(AllUserWineStyleVintagesActivity allUserWineStyleVintagesActivity, long j, ArrayList arrayList)
    {
        this.activity = allUserWineStyleVintagesActivity;
        this.userId = j;
        this.vintages = arrayList;
    }

    /**
     * Failures hide the loading view and leave the list unchanged.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call<UserWineStyleVintages[]> call, Throwable th)
    {
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<UserWineStyleVintages[]> call, Response<UserWineStyleVintages[]> apiResponse)
    {
        // Unsuccessful responses and a missing body are ignored in the same way.
        this.activity.progressBar.setVisibility(View.GONE);
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            // The user is loaded from the local database by userId. If it is not found, the
            // UserBackend keeps its default fields.
            User user = DatabaseHelper.getUserDao2().load(this.userId);
            // The rows carry the user as the server's user model.
            com.soltator.restmanager.vivinomodels.UserBackend userBackend = new com.soltator.restmanager.vivinomodels.UserBackend();
            if (user != null) {
                userBackend.setId(user.getId());
                userBackend.setAlias(user.getAlias());
            }
            // The same userBackend instance is shared by every row, so a later change to it would
            // show in all of them.
            for (UserWineStyleVintages userWineStyleVintages : apiResponse.body()) {
                UserVintageUnifiedBackend uua = new UserVintageUnifiedBackend();
                ReviewBackend rev = new ReviewBackend();
                uua.review = rev;
                uua.review.setId(userWineStyleVintages.getId());
                // A null rating is not copied, which leaves the ReviewBackend's own default. Note,
                // id, creation time and vintage are copied as they come.
                if (userWineStyleVintages.getRating() != null) {
                    uua.review.setRating(userWineStyleVintages.getRating());
                }
                uua.review.setNote(userWineStyleVintages.getNote());
                uua.review.setCreated_at(userWineStyleVintages.getCreatedAt());
                uua.vintage = userWineStyleVintages.getVintage();
                uua.user = userBackend;
                this.vintages.add(uua);
            }
            // With an empty body and an empty list, no adapter is set, so the RecyclerView keeps
            // whatever it showed before.
            if (!this.vintages.isEmpty()) {
                // The third argument is true when the listed user is not the signed-in user, as
                // reported by CoreApplication.getUserId.
                AllUserWineStyleVintagesAdapter allUserWineStyleVintagesAdapter = new AllUserWineStyleVintagesAdapter(this.activity, this.userId, this.userId != CoreApplication.getUserId());
                allUserWineStyleVintagesAdapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
                List<UserVintageUnified> list = this.vintages;
                // The adapter receives all the list's entries at once and is notified before it is
                // attached.
                allUserWineStyleVintagesAdapter.items.addAll(list);
                allUserWineStyleVintagesAdapter.notifyDataSetChanged();
                this.activity.recyclerView.setAdapter(allUserWineStyleVintagesAdapter);
            }
        }
    }
}
