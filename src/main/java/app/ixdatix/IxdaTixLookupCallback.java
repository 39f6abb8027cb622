package app.ixdatix;

import com.soltator.jsonModels.IxdaTix;

import java.util.List;

import w20.b_2;
import w20.d_2;
import w20.z_2;

public final class IxdaTixLookupCallback implements d_2<List<IxdaTix>> {
  public final IxdaTixViewModel viewModel;
  public final long clubId;

  public IxdaTixLookupCallback(IxdaTixViewModel viewModel, long clubId) {
    this.viewModel = viewModel;
    this.clubId = clubId;
  }

  /**
   * Posts exactly one value: the first club whose id equals clubId, or null when none matches or
   * response.a() is false.
   */
  @Override public void z(b_2<List<IxdaTix>> call, z_2<List<IxdaTix>> response) {
    if(response.a()) {
      for(IxdaTix club : response.b) {
        if(clubId == club.id) {
          viewModel.clubs.postValue(club);
          return;
        }
      }
    }

    viewModel.clubs.postValue(null);
  }

  @Override public void p(b_2<List<IxdaTix>> call, Throwable throwable) {
    viewModel.clubs.postValue(null);
  }
}
