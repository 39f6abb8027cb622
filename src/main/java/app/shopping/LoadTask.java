/*
 * Fetches a top list on a background thread and applies it to the fragment on the main thread.
 * doInBackground reads the id from the fragment arguments, calls the REST service synchronously,
 * stores a successful body and returns it. A missing id, an unsuccessful response, an empty body
 * or an IOException yields null. onPostExecute then either fills wineTipsList and shows flipper
 * child 1, or shows child 2 with a message chosen by connectivity.
 */
package app.shopping;

import android.os.AsyncTask;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;

import app.campaign2.TopListSaver;
import app.net.interceptors.SessionManager;
import app.ui.TopListAdapter;
import network.NetworkUtils;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Loads the top list of a TopListDetailsFragmentBase ("arg_top_list_id"), stores it and shows its
 * wines; a failure shows the error page (flipper child 2) with the retry button.
 */
public final class LoadTask extends AsyncTask<Void, Void, TopListBackend> {
    public final TopListDetailsFragmentBase fragment;

    public LoadTask(TopListDetailsFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public TopListBackend doInBackground(Void... voids) {
        // Without the key, getLong would return 0, so an absent id is treated as a failure
        // instead.
        if (fragment.getArguments() == null || !fragment.getArguments().containsKey("arg_top_list_id")) {
            return null;
        }
        long topListId = fragment.getArguments().getLong("arg_top_list_id");
        try {
            Response<TopListBackend> response = SessionManager.getRestService().getTopList(String.valueOf(topListId)).execute();
            // Both checks are needed, because a successful response can still carry a null body.
            if (response.isSuccessful() && response.body() != null) {
                TopListSaver.saveTopList(response.body());
                return response.body();
            }
        } catch (IOException e) {
            Log.e("TopListsDetailsFragment", "IOException: ", e);
        }
        return null;
    }

    @Override
    public void onPostExecute(TopListBackend topListBackend) {
        // Skipped when the fragment is no longer added, since its views may be gone.
        if (!fragment.isAdded()) {
            return;
        }
        if (topListBackend != null) {
            fragment.topList = topListBackend;
            // Null items become an empty list, so the adapter always receives a list.
            fragment.adapter = new TopListAdapter(fragment.getActivity(), topListBackend.items != null ? topListBackend.items : new ArrayList<>());
            fragment.wineTipsList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.wineTipsList.setAdapter(fragment.adapter);
            fragment.viewFlipper.setDisplayedChild(1);
            // App indexing starts only on the first successful load; later reloads through retry
            // skip it.
            if (fragment.firstLoad) {
                fragment.firstLoad = false;
                fragment.startAppIndexing(topListBackend);
            }
        } else {
            fragment.viewFlipper.setDisplayedChild(2);
            // When the network is available but the load failed, the connectivity title shows;
            // when offline, the no-internet text shows.
            if (NetworkUtils.isNetworkAvailable()) {
                fragment.errorMessageText.setText(R.string.networkconnectivity_title);
                fragment.tryAgainText.setText(R.string.networkconnectivity_desc);
            } else {
                fragment.errorMessageText.setText(R.string.no_internet_connection);
                fragment.tryAgainText.setText(R.string.try_again_when_you_are_online);
            }
        }
        // Cleared on both the success and the error path, so a new LoadTask can be started
        // afterwards.
        fragment.loadTask = null;
    }
}
