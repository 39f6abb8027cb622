package app.ixdatix;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTixSubscription;

import java.util.List;

import w20.b_2;
import w20.d_2;
import w20.z_2;

public final class IxdaTixSubscriptionCallback implements d_2<List<IxdaTixSubscription>> {
  public final IxdaTixViewModel viewModel;
  public final long clubId;

  public IxdaTixSubscriptionCallback(IxdaTixViewModel viewModel, long clubId) {
    this.viewModel = viewModel;
    this.clubId = clubId;
  }


  @Override public void z(b_2<List<IxdaTixSubscription>> call,
    z_2<List<IxdaTixSubscription>> response) {

    // Only the first subscription is checked. When response.a() is false, or in p, nothing is
    // posted and subscribed keeps its previous value.
    if(response.a()) {
      List<IxdaTixSubscription> subscriptions = response.b;
      // A null status counts as active, since INACTIVE.equals(null) is false.
      viewModel.subscribed.postValue(!subscriptions.isEmpty() && subscriptions.get(0).ixdaTixId == clubId &&
        !SubscriptionStatus.INACTIVE.equals(subscriptions.get(0).status));
    }
  }

  @Override public void p(b_2<List<IxdaTixSubscription>> call, Throwable throwable) {

  }
}
