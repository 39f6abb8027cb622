package app.ixdatix;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTixSubscription;

import java.util.List;
public final class IxdaTixSubscriptionCallback implements Callback<List<IxdaTixSubscription>> {
  public final IxdaTixViewModel viewModel;
  public final long clubId;

  public IxdaTixSubscriptionCallback(IxdaTixViewModel viewModel, long clubId) {
    this.viewModel = viewModel;
    this.clubId = clubId;
  }


  @Override public void onResponse(Call<List<IxdaTixSubscription>> call,
    Response<List<IxdaTixSubscription>> response) {

    // Only the first subscription is checked. When response.isSuccessful() is false, or in p, nothing is
    // posted and subscribed keeps its previous value.
    if(response.isSuccessful()) {
      List<IxdaTixSubscription> subscriptions = response.body();
      // A null status counts as active, since INACTIVE.equals(null) is false.
      viewModel.subscribed.postValue(!subscriptions.isEmpty() && subscriptions.get(0).ixdaTixId == clubId &&
        !SubscriptionStatus.INACTIVE.equals(subscriptions.get(0).status));
    }
  }

  @Override public void onFailure(Call<List<IxdaTixSubscription>> call, Throwable throwable) {

  }
}
