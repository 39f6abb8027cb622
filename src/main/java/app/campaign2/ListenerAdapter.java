/*
 * Wraps one target object and implements several unrelated callback interfaces. Each callback
 * casts the target to the type it needs. An instance therefore works only for the callbacks whose
 * cast matches what was passed to the constructor, and any other callback throws
 * ClassCastException. As a component factory it hands back the target itself. As a request factory
 * it treats the target as a list of user ids and builds an authorised web-socket search request.
 */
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
import okhttp3.Request;
import okhttp3.HttpUrl;
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory;
import app.net.interceptors.SessionManager;
import androidx.paging.PageKeyedDataSource;
import com.google.android.gms.tasks.OnFailureListener;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;

public final class ListenerAdapter implements OnFailureListener,
        Preference.OnPreferenceClickListener, SearchView.c_2, MultiSlider.OnThumbValueChangeListener,
        RequestFactory, ComponentFactory {
    /**
     * This is the only state. Its runtime type decides which callbacks may be invoked.
     */
    public final Object target;

    @Override
    public void a() {
        // Finishes the activity, running its shared-element return transition if one is set.
        FragmentActivity activity = (ChangeWineryActivityImpl) target;
        activity.supportFinishAfterTransition();
    }

    /** The target is a paging source's load callback: the page and its adjacent key go to it. */
    public void onSelectionChanged(ArrayList items, Long adjacentKey) {
        PageKeyedDataSource.LoadCallback callback = (PageKeyedDataSource.LoadCallback) target;
        callback.onResult(items, adjacentKey);
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int i, int i2) {
        FilterPickerController filterPickerController = (FilterPickerController) target;
        // The thumb index i is dropped. Only the new value i2 is passed on, with false as the last
        // argument.
        filterPickerController.updateRange(multiSlider, thumb, i2, false);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsBaseFragment2 settingsBaseFragment2;
        Integer num = SettingsBaseFragment2.SHORT_MAX_LENGTH;
        settingsBaseFragment2 = (SettingsBaseFragment2) target;
        // Appends the session's country code to the privacy page address. Returning true tells the
        // preference framework that the click was handled.
        settingsBaseFragment2.navigateTo("https://www.wineapp.example/privacy?country=" + SessionManager.getCountryCode());

        return true;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Makes the wrapped object, whatever it is, the component instance.
        return target;
    }

    @Override
    public Request createRequest() {
        List userIds = (List) target;

        // The literal starts with "https", so the "^ws" replacement leaves it unchanged. The
        // address stays in http form because HttpUrl parses only http and https.
        String address = "https://api.wineapp.example/v/9.0.0/ws/users/search".replaceFirst("^ws", "http");
        HttpUrl.Builder build = HttpUrl.get(address).newBuilder();
        // A null or empty list adds no parameter. For example, ids [12, 34] are joined as "12,34"
        // before HttpUrl encodes them.
        if (userIds != null && !userIds.isEmpty()) {
            build.addQueryParameter("context_user_ids", TextUtils.join(",", userIds));
        }
        Request.Builder builder = new Request.Builder();
        // "^http" matches the start of "https", which turns the address into a "wss" one. OkHttp's
        // Request.Builder accepts ws and wss strings for socket connections.
        builder.url(build.build().toString().replaceFirst("^http", "ws"));
        // The access token is read when the request is built, so each request carries whatever
        // token is current at that moment.
        builder.addHeader("Authorization", "Bearer " + SessionManager.oauth.getAccessToken());
        return builder.build();
    }

    @Override
    public void onFailure(Exception ex) {
        ((ImageLabeler.ResultCallback) target).onFailure(ex);
    }

    public ListenerAdapter(Object obj) {
        target = obj;
    }
}
