/*
 * Loads the top lists for the country and state stored in the wine list preferences on a
 * background thread, saves and sorts them, and hands them to TopListsFragment. A null result makes
 * onPostExecute show the fragment's error page instead. A null result comes from an unsuccessful
 * response, a null body or an IOException. The fragment's loadTask is cleared at the end in both
 * cases.
 */
package app.shopping;

import android.os.AsyncTask;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.fragments.TopListsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.campaign2.TopListSaver;
import app.net.interceptors.SessionManager;
import retrofit2.Response;
import network.NetworkUtils;

import soltator.web.app.R;

public final class TopListsLoadTask extends AsyncTask<Void, Void, List<TopListBackend>> {
    public static final int DEFAULT_VALUE;
    public final TopListsFragment fragment;

    static {
        DEFAULT_VALUE = 0;
    }

    public TopListsLoadTask(TopListsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<TopListBackend> doInBackground(Void... voids) {
        List<TopListBackend> list;
        try {
            CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
            SessionManager.getInstance();
            // A synchronous execute, allowed here because doInBackground runs off the main thread.
            // The country defaults to "us" and the state to null when not saved.
            Response response = SessionManager.getRestService().getTopLists(CoreApplication.getUserId(), "computational", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), false).execute();
            // When the response is unsuccessful or its body is null, control falls through to
            // return null.
            if (response.isSuccessful() && (list = (List) response.body()) != null) {
                if (!list.isEmpty()) {
                    for (TopListBackend topListBackend : list) {
                        // Each list is saved before sorting; an empty list saves nothing but is
                        // still returned.
                        TopListSaver.saveTopList(topListBackend);
                    }
                }
                // The fragment gets the same list object that is sorted next, so its field ends up
                // in the sorted order.
                this.fragment.topLists = list;
                Collections.sort(list, new c3.d_2(4));
                int tag = TopListsFragment.INITIAL_VALUE;
                this.fragment.topLists.size();
                return list;
            }
        } catch (IOException e) {
            androidx.appcompat.widget.d1_2.j("IOException: ", e, "TopListsFragment");
        }
        return null;
    }

    @Override
    public void onPostExecute(List<TopListBackend> topListBackends) {
        List<TopListBackend> list = topListBackends;
        if (list != null) {
            // The list is copied into a new ArrayList that replaces the fragment's field before
            // setViews builds the views from it.
            ArrayList arrayList = new ArrayList();
            for (TopListBackend topListBackend : this.fragment.topLists) {
                arrayList.add(topListBackend);
            }
            TopListsFragment topListsFragment = this.fragment;
            topListsFragment.topLists = arrayList;
            topListsFragment.setViews();
        } else {
            TopListsFragment topListsFragment2 = this.fragment;
            topListsFragment2.getClass();
            try {
                // A fragment that is no longer added is left untouched.
                if (topListsFragment2.isAdded()) {
                    topListsFragment2.flipper.setDisplayedChild(2);
                    // When the network is available, the generic connectivity texts are shown;
                    // otherwise the offline texts are shown.
                    if (NetworkUtils.isNetworkAvailable()) {
                        topListsFragment2.errorMessage.setText(topListsFragment2.getResources().getString(R.string.networkconnectivity_title));
                        topListsFragment2.tryAgainText.setText(topListsFragment2.getResources().getString(R.string.networkconnectivity_desc));
                    } else {
                        topListsFragment2.errorMessage.setText(topListsFragment2.getResources().getString(R.string.no_internet_connection));
                        topListsFragment2.tryAgainText.setText(topListsFragment2.getResources().getString(R.string.try_again_when_you_are_online));
                    }
                }
            } catch (Exception e) {
                // Any exception while showing the error page is logged rather than thrown.
                Log.e("TopListsFragment", "Exception: " + e);
            }
        }
        // Runs on both paths, so the fragment's loadTask field is cleared once the load finishes,
        // successful or not.
        this.fragment.loadTask = null;
    }
}
