package app.campaign2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lapism.searchview.SearchView;
import com.soltator.settings.SettingsBaseFragment2;
import com.soltator.ralvatix.activities.ChangeWineryActivityImpl;

import app.cards.FilterPickerController;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.campaign2.ServiceLocator;
import app.content.ContentListener;
import okhttp3.Request;
import okhttp3.HttpUrl;
import app.http.SocketConnector;
import app.net.interceptors.SessionManager;
import app.paging.KeyedSource;
import app.paging.PageResult;
import app.picker.ItemPicker;
import com.google.android.gms.tasks.OnFailureListener;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves several listener interfaces. Each callback casts the target to the type it
 * expects, so a mismatched target throws ClassCastException.
 */
public final class ListenerAdapter implements OnFailureListener, ItemPicker.SelectionListener, ContentListener,
        Preference.OnPreferenceClickListener, SearchView.c_2, MultiSlider.OnThumbValueChangeListener,
        SocketConnector.RequestBuilder, ComponentFactory {
    public final Object target;

    /**
     * The target must be a ChangeWineryActivityImpl.
     */
    @Override
    public void a() {
        FragmentActivity activity = (ChangeWineryActivityImpl) target;
        activity.supportFinishAfterTransition();
    }

    @Override
    public void onSelectionChanged(ArrayList items, Long adjacentKey) {
        KeyedSource.LoadCallbackImpl callback = (KeyedSource.LoadCallbackImpl) target;

        if (!callback.helper.isInvalid()) {

            if (callback.helper.resultType == 1) {
                KeyedSource source = callback.source;
                synchronized (source.keyLock) {
                    source.startKey = adjacentKey;
                }
            } else {
                KeyedSource source = callback.source;
                synchronized (source.keyLock) {
                    source.endKey = adjacentKey;
                }
            }
            callback.helper.dispatchResult(new PageResult<>(0, items));
        }
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int i, int i2) {
        FilterPickerController filterPickerController = (FilterPickerController) target;
        // Passes the new value i2. The thumb index i is not used.
        filterPickerController.updateRange(multiSlider, thumb, i2, false);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsBaseFragment2 settingsBaseFragment2;
        Integer num = SettingsBaseFragment2.SHORT_MAX_LENGTH;
        settingsBaseFragment2 = (SettingsBaseFragment2) target;
        // The session's country code goes into the query string.
        settingsBaseFragment2.navigateTo("https://www.wineapp.example/privacy?country=" + SessionManager.getCountryCode());

        return true;
    }

    @Override
    public Object create(ComponentContainer serviceLocator) {
        return target;
    }

    @Override
    public Request buildSearchRequest() {
        List userIds = (List) target;

        String address = "https://api.wineapp.example/v/9.0.0/ws/users/search".replaceFirst("^ws", "http");
        HttpUrl.Builder parser = new HttpUrl.Builder();
        parser.parse(null, address);
        HttpUrl.Builder build = parser.build().newBuilder();
        // The ids are joined with commas, for example "4,9". The parameter is omitted when the
        // list is null or empty.
        if (userIds != null && !userIds.isEmpty()) {
            build.addQueryParameter("context_user_ids", TextUtils.join(",", userIds));
        }
        Request.Builder builder = new Request.Builder();
        builder.url(build.build().url.replaceFirst("^http", "ws"));
        // Uses the access token of the current session as a bearer token.
        builder.addHeader("Authorization", "Bearer " + SessionManager.oauth.getAccessToken());
        return builder.build();
    }

    @Override
    public void onFailure(Exception ex) {
        ((ResultHelper.ErrorCallback) target).onFailure(ex);
    }

    public ListenerAdapter(Object obj) {
        target = obj;
    }
}
