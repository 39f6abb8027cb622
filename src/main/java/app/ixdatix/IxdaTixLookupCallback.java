package app.ixdatix;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.IxdaTix;

import java.util.List;
public final class IxdaTixLookupCallback implements Callback<List<IxdaTix>> {
  public final IxdaTixViewModel viewModel;
  public final long clubId;

  public IxdaTixLookupCallback(IxdaTixViewModel viewModel, long clubId) {
    this.viewModel = viewModel;
    this.clubId = clubId;
  }

  /**
   * Posts exactly one value: the first club whose id equals clubId, or null when none matches or
   * response.isSuccessful() is false.
   */
  @Override public void onResponse(Call<List<IxdaTix>> call, Response<List<IxdaTix>> response) {
    if(response.isSuccessful()) {
      for(IxdaTix club : response.body()) {
        if(clubId == club.id) {
          viewModel.clubs.postValue(club);
          return;
        }
      }
    }

    viewModel.clubs.postValue(null);
  }

  @Override public void onFailure(Call<List<IxdaTix>> call, Throwable throwable) {
    viewModel.clubs.postValue(null);
  }
}
