/*
 * Holds the state of a club preview screen. Two input LiveData, query and options, each drive a
 * MediatorLiveData through a mapping object, while status and loadState report progress of the
 * requests those mappings start. clubId and trackingAction come from the SavedStateHandle and are
 * read by the callbacks for matching and analytics. cache stores fetched preview contents by
 * PreviewCacheKey, and lastPreview keeps a snapshot for PreviewContentsCallback to compare with
 * the next response.
 */
package app.ixdatix;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.EventTracker.EventName;
import app.dispatch2.IxdaTixPreviewMapper;
import app.net.interceptors.SessionManager;
import app.workstate.WorkState;

import caching.ObservableCache;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class IxdaTixPreviewViewModel extends ViewModel {

  public final EventName trackingAction;
  public final long clubId;
  public final MutableLiveData<WorkState> status = new MutableLiveData<>();
  public final MutableLiveData<String> query = new MutableLiveData<>();
  public final MediatorLiveData<IxdaTix> previewLookup;
  /**
   * The second argument is one day in milliseconds, 86,400,000.
   */
  public ObservableCache<PreviewCacheKey, MixedCaseWithCosts> cache =
    new ObservableCache<>(20, TimeUnit.DAYS.toMillis(1));

  public static final class PreviewCacheKey {
    public final long clubId;
    public final int position;
    public final String source;

    public PreviewCacheKey(String source, int position, long clubId) {
      this.clubId = clubId;
      this.position = position;
      this.source = source;
    }

    /**
     * Keys match on clubId and position; source is compared only when the session country code is
     * "us", so elsewhere ("a", 2, 7) equals ("b", 2, 7).
     */
    @Override public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other == null || getClass() != other.getClass()) {
        return false;
      }

      PreviewCacheKey that = (PreviewCacheKey) other;
      return this.clubId == that.clubId && this.position == that.position
        && (!"us".equals(SessionManager.getCountryCode()) || this.source.equals(that.source));
    }

    /**
     * source is left out of the hash so that keys equal under either country rule always hash
     * alike.
     */
    @Override public int hashCode() {
      return Objects.hash(clubId, position);
    }
  }

  public final MediatorLiveData optionsLookup;
  public final MutableLiveData<WorkState> loadState = new MutableLiveData<>();
  public final MutableLiveData<IxdaTixOptions> options = new MutableLiveData<>();
  public MixedCaseWithCosts lastPreview;

  public IxdaTixPreviewViewModel(SavedStateHandle savedState) {

    PreviewSwitchFunction switchFunction = new PreviewSwitchFunction(this);
    MediatorLiveData preview = new MediatorLiveData<>();
    // query is wired to previewLookup through PreviewSwitchFunction, and options is wired to
    // optionsLookup through IxdaTixPreviewMapper.
    preview.addSource(query, new b1_2(switchFunction, preview));
    this.previewLookup = preview;

    IxdaTixPreviewMapper previewMapper = new IxdaTixPreviewMapper(this);
    MediatorLiveData<MixedCaseWithCosts> optionsPreview = new MediatorLiveData<>();
    optionsPreview.addSource(options, new b1_2(previewMapper, optionsPreview));
    this.optionsLookup = optionsPreview;

    // The cast unboxes, so a missing "wine_club_id" entry throws NullPointerException during
    // construction.
    clubId = (Long) savedState.get("wine_club_id");
    trackingAction = (EventName) savedState.get("TRACKING_EVENT_ACTION");
  }

  /**
   * equals is called on the constants, so a null trackingAction simply falls through to the empty
   * string.
   */
  public String getPageName() {
    if(EventName.WINE_CLUB_SIGNUP_ACTION.equals(trackingAction)) {
      return "Signup";
    }
    if(EventName.WINE_CLUB_MANAGEMENT_ACTION.equals(trackingAction)) {
      return "Subscription management";
    }
    return "";
  }


  /**
   * Without forceLoad, a "us" session drops a null query or one equal to the current value; in
   * other countries every call posts. Because postValue is asynchronous, getValue may not yet
   * reflect an earlier post.
   */
  public void updateQuery(String on, boolean forceLoad) {

    if(!forceLoad) {
      if("us".equals(SessionManager.getCountryCode()) && (on == null || on.equals(query.getValue()))) {
        return;
      }
    }

    if(forceLoad) {
      // A forced load snapshots the current options preview before the new query is posted, so
      // PreviewContentsCallback can compare it with the reloaded contents.
      lastPreview = (MixedCaseWithCosts) optionsLookup.getValue();
    }
    query.postValue(on);
  }

}
