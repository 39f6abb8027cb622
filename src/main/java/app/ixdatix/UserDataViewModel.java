/*
 * Construction starts a one-off background sync of the current user's data: a single-thread
 * executor runs ActionRunnable code 0, which calls syncUserData and then posts null to result as a
 * completion signal. syncUserData counts the user's locally stored reviews, sends that count with
 * the style, region and grape requests, then fetches the preference profile. Every request runs
 * synchronously with execute(), so it must not run on the main thread. Each successful response
 * replaces the matching local data.
 */
package app.ixdatix;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Call;
import retrofit2.Response;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.campaign2.PreferenceSaver;
import app.campaign2.UserRatedGrapeSync;
import app.campaign2.UserRatedRegionSync;
import app.campaign2.UserWineStyleSync;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
public final class UserDataViewModel extends ViewModel {

  public final MutableLiveData<Void> result = new MutableLiveData<>();

  public UserDataViewModel(SavedStateHandle savedState) {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new ActionRunnable(this, 0));
    // shutdown lets the queued task finish but accepts no new ones, so the thread ends after the
    // sync.
    executor.shutdown();
  }

  public static void syncUserData(long userId) {

    QueryBuilder reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
    reviewQuery.where(ReviewDao.Properties.UserId.eq(userId), new WhereCondition[0]);
    // The count is computed once and shared by the three requests below.
    long reviewCount = reviewQuery.count();

    // Each request has its own try block, so one failing call never skips the ones after it. Local
    // data is replaced only when resp.isSuccessful() holds.
    try {
      Response resp = SessionManager.getInstance().getRestService().getUserStyles(userId, reviewCount).execute();

      if(resp.isSuccessful()) {
        UserWineStyleSync.replaceUserWineStyles(userId, (List) resp.body());
      }
    } catch (Throwable th) {
      Log.e("f", "Throwable", th);
    }
    try {
      Call regions = SessionManager.getInstance().getRestService().getUserRatedRegions(userId, reviewCount);
      Response resp = regions.execute();

      if(resp.isSuccessful()) {
        UserRatedRegionSync.replaceUserRegions(userId, (List) resp.body());
      }
    } catch (Exception e) {
      Log.e("f", "Exception", e);
    }

    try {
      Response resp = SessionManager.getInstance().getRestService().getUserRatedGrapes(userId, reviewCount).execute();

      if(resp.isSuccessful()) {
        UserRatedGrapeSync.replaceUserGrapes(userId, (List) resp.body());
      }
    } catch (Exception e) {
      Log.e("f", "Exception", e);
    }

    try {
      Response resp = SessionManager.getInstance().getRestService().getWinePreferenceProfile(userId).execute();
      if(resp.isSuccessful()) {
        // A failure while saving the profile is logged under the same tag as a failure of the
        // request itself.
        try {
          PreferenceSaver.saveWinePreferenceProfile(userId, (WinePreferenceProfileBackend) resp.body());
        } catch (Exception e) {
          Log.e("f", "Exception", e);
        }
      }
    } catch (Exception e) {
      Log.e("f", "Exception", e);
    }
  }
}
