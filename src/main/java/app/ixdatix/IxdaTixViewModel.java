/*
 * Construction starts two asynchronous requests for the club id taken from the SavedStateHandle: a
 * club list whose callback fills clubs, and the user's subscriptions whose callback fills
 * subscribed. Both LiveData stay unset until those callbacks post.
 */
package app.ixdatix;
import retrofit2.Call;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import android.support.v4.media.c_2;

import app.checkout3.IxdaTixViews;
import app.net.interceptors.SessionManager;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscription;

import java.util.List;
public final class IxdaTixViewModel extends ViewModel {
  // has a wine club loaded from network if available, null if club selected not availble
  public MutableLiveData<IxdaTix> clubs = new MutableLiveData<>();
  // is the current user subscribed to a club
  public MutableLiveData<Boolean> subscribed = new MutableLiveData<>();

  /**
   * This constructor starts no requests, so clubs and subscribed stay unset.
   */
  public IxdaTixViewModel() {}

  public IxdaTixViewModel(SavedStateHandle savedState) {
    // Unboxing throws NullPointerException if the saved state lacks "wine_club_id".
    long clubId = (Long) savedState.get("wine_club_id");
    Call<List<IxdaTix>> subscr = c_2.e()
      .getWineClubs(SessionManager.getStateCode(), IxdaTixViews.acquisitionSource);
    subscr.enqueue(new IxdaTixLookupCallback(this, clubId));

    Call<List<IxdaTixSubscription>> subscrClub = SessionManager
      .getInstance().getRestService().getIxdaTixUserSubscriptions();
    subscrClub.enqueue(new IxdaTixSubscriptionCallback(this, clubId));
  }


}
