/*
 * Loads two leaderboards, top users by country and friends of a user, each through its own REST
 * call with an offset and a limit. Results and progress are published as separate LiveData pairs.
 * Each load method skips a new request while its own state reads RUNNING. countryCode and userId
 * are set once by a constructor and read by every later request.
 */
package com.soltator.viewModels;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.net.interceptors.SessionManager;
import app.workstate.WorkState;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Rankings;
import com.soltator.jsonModels.Ranks;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class RankViewModel extends ViewModel {

    /** Offset of popular users to load */
    public int topOffset = 0;
    /** Amount of popular users to load at one time */
    public int topLimit = 3;

    /** Offset of popular friends to load */
    public int friendsOffset = 0;
    /** Amount of popular friends to load at one time */
    public int friendsLimit = 3;

    public final MutableLiveData<WorkState> topLoadState = new MutableLiveData<>();
    public final MutableLiveData<WorkState> friendsLoadState = new MutableLiveData<>();
    public final MutableLiveData<WorkState> rankingsLoadState = new MutableLiveData<>();

    public final MutableLiveData<Ranks> topRanks = new MutableLiveData<>();
    public final MutableLiveData<Ranks> friendsRanks = new MutableLiveData<>();
    public final MutableLiveData<Rankings> rankings = new MutableLiveData<>();

    public String countryCode;

    public Long userId;

    public SoltatorGoRestInterface restInterface;

    public RankViewModel(SavedStateHandle savedStateHandle, SoltatorGoRestInterface restInterface) {
        this.restInterface = restInterface;

        // An empty or absent "countryCode" argument falls back to the session country code, so a
        // blank value is not sent with the request.
        this.countryCode = TextUtils.isEmpty((CharSequence) savedStateHandle.get("countryCode")) ? SessionManager.getCountryCode() : (String) savedStateHandle.get("countryCode");
        // This is null when no "arg_user_id" was passed, and loadFriendsRankings then does
        // nothing.
        this.userId = (Long) savedStateHandle.get("arg_user_id");
    }

    /**
     * The current user, the session's REST service and the session country code.
     */
    public RankViewModel() {
        this.restInterface = SessionManager.getRestService();
        this.countryCode = SessionManager.getCountryCode();
        this.userId = CoreApplication.getUserId();
    }

    public final void loadTopUsers() {
        if (WorkState.RUNNING == topLoadState.getValue()) {
            return;
        }

        // RUNNING is posted before enqueueing so observers can show progress. The FAILED or
        // SUCCESSFUL post in the callback releases the guard above.
        topLoadState.postValue(WorkState.RUNNING);
        restInterface.topUsers(countryCode, topOffset, topLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                topLoadState.postValue(WorkState.FAILED);
            }

            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                // A non-2xx response counts as FAILED and leaves topRanks unchanged; a successful
                // one posts its body, which may be null.
                if (response.isSuccessful()) {
                    topLoadState.postValue(WorkState.SUCCESSFUL);
                    topRanks.postValue(response.body());
                } else {
                    topLoadState.postValue(WorkState.FAILED);
                }
            }
        });
    }

    public final void loadFriendsRankings() {
        // With no user id the call returns without posting any state, so friendsLoadState keeps
        // its previous value.
        if (WorkState.RUNNING == friendsLoadState.getValue() || userId == null) {
            return;
        }

        friendsLoadState.postValue(WorkState.RUNNING);
        restInterface.friendsRankings(userId, friendsOffset, friendsLimit).enqueue(new Callback<Ranks>() {
            @Override
            public void onFailure(Call<Ranks> call, Throwable t) {
                friendsLoadState.postValue(WorkState.FAILED);
            }

            @Override
            public void onResponse(Call<Ranks> call, Response<Ranks> response) {
                if (response.isSuccessful()) {
                    Ranks body = response.body();
                    friendsLoadState.postValue(WorkState.SUCCESSFUL);
                    friendsRanks.postValue(body);
                } else {
                    friendsLoadState.postValue(WorkState.FAILED);
                }
            }
        });
    }
}
