/*
 * Base fragment that shows a top list, chosen by list id or style id, in a RecyclerView and loads
 * it with a LoadTask. onCreate reads the arguments written by newInstance, and onCreateView builds
 * the view and starts the first load. The retry button restarts loading, and so does onResume when
 * a shared preference flag is set. The fragment is registered with EventBus from onCreate to
 * onDestroy and records item updates in updatedValues. It saves the scroll position into the
 * activity intent on pause and starts and ends an app-indexing action between onStart and onStop.
 */
package app.shopping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.BaseFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import events.ListItemUpdateEvent;

import soltator.web.app.R;

import app.analytics.EventTracker;
import app.campaign2.RemoteConfigManager2;
import app.database.DatabaseHelper;
import app.listeners.VintageListener;
import app.ui.TopListAdapter;
import app.tracking.Tracker;
import reporting.ErrorReporter;
import util.BitmaskUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopListDetailsFragmentBase extends BaseFragment implements View.OnClickListener, VintageListener
{
    public static final int DEFAULT_OFFSET = 0;
    public TopListAdapter adapter;
    public Tracker tracker;
    public String source;
    @Inject
    public SoltatorGoRestInterface restApi;
    @Inject
    public SharedPreferences preferences;
    public TextView tryAgainText;
    public long userId;
    public Long styleId;
    public TextView errorMessageText;
    public RecyclerView wineTipsList;
    public View rootView;
    public AsyncTask<Void, Void, TopListBackend> loadTask;
    public TopList topList;
    public boolean firstLoad = true;
    public ViewFlipper viewFlipper;
    public ConcurrentHashMap updatedValues = new ConcurrentHashMap();
    public ConcurrentHashMap pendingUpdates = new ConcurrentHashMap();

    @Inject
    public EventTracker recommendationStore;

    public static TopListsDetailsFragment newInstance(final Long itemId, String from, int type)
    {
        TopListsDetailsFragment instance = new TopListsDetailsFragment();
        Bundle args = new Bundle();
        // Flags are tested in order, so if type sets both bits only the list id is stored. If
        // neither bit is set, no id is stored at all.
        if (BitmaskUtil.hasFlag(1, type))
        {
            args.putLong("arg_top_list_id",  itemId);
        } else if(BitmaskUtil.hasFlag(2, type))
        {
            // Stored as a Serializable Long. onCreate reads it back with getLong, which gives 0
            // when the key is absent.
            args.putSerializable("arg_style_id", itemId);
        }
        args.putString("arg_from", from);
        instance.setArguments(args);
        return instance;
    }

    public final void startAppIndexing(TopList topList)
    {
        // Skipped when detached. The action is kept on the shared RemoteConfigManager2 instance so
        // that onStop can end the same action.
        if(getActivity()!=null) {
            RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
            Context context = getContext();
            remoteConfigManager2.appIndexAction = Actions.newView(topList.getName(), "https://www.wineapp.example/toplists/" + topList.getSeo_name());
            FirebaseUserActions.getInstance(context).start(remoteConfigManager2.appIndexAction);
        }
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.btnRetry)
        {
            // Each retry starts a new task and replaces the reference, so onDestroy cancels only
            // the latest one.
            loadTask = new LoadTask(this).execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Events posted between the two
        // reach onEventMainThread.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        // The list is loaded from the local database only when a list id was passed. With a style
        // id, topList stays null, which disables the onStart indexing, the onResume reload and
        // event handling.
        if( args.containsKey("arg_top_list_id"))
        {
            topList = DatabaseHelper.getTopListDao2().load(args.getLong("arg_top_list_id"));
        }
        source = args.getString("arg_from");
        styleId = args.getLong("arg_style_id");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ErrorReporter.getInstance().logScreen("TopListsDetailsFragment");
        rootView = inflater.inflate(R.layout.recommendations_list_recycler, container, false);
        rootView.findViewById(R.id.btnRetry).setOnClickListener(this);
        errorMessageText = rootView.findViewById(R.id.txtErrorMessage);
        tryAgainText = rootView.findViewById(R.id.txtTryAgain);
        this.userId = CoreApplication.getUserId();
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        wineTipsList = rootView.findViewById(R.id.wine_tips);
        wineTipsList.invalidate();
        wineTipsList.setNestedScrollingEnabled(true);
        // Loading starts every time the view is created, so a recreated view reloads the list.
        loadTask = new LoadTask(this).execute();
        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        if (loadTask != null)
        {
            // cancel(true) asks the running task's thread to be interrupted, so the load does not
            // keep running for a destroyed fragment.
            loadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListItemUpdateEvent event)
    {
        // Updates are dropped until both the adapter and the list exist. Accepted updates are
        // keyed in updatedValues and the whole list is redrawn.
        if (adapter != null && topList != null && event != null)
        {
            updatedValues.put(event.key, event.value);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause()
    {
        if (wineTipsList != null)
        {
            // Saves the first visible row's adapter position and its top offset. For example,
            // position 5 with top -40 stores 5 and -40, and an empty list stores 0 and 0.
            View view = wineTipsList.getChildAt(0);
            int index = view == null ? 0 : wineTipsList.getChildAdapterPosition(view);
            int top = view == null ? 0 : view.getTop();
            getActivity().getIntent().putExtra("recommendationList_lastPosition", index);
            getActivity().getIntent().putExtra("recommendationList_yOffset", top);
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        boolean updating = preferences.getBoolean("following_count_updated", false);
        if (updating && topList != null)
        {
            // The flag is cleared before reloading, so one change triggers only one reload.
            preferences.edit().putBoolean("following_count_updated", false).apply();
            loadTask = new LoadTask(this).execute();

        }
    }


    @Override
    public final void onStart()
    {
        super.onStart();
        if(topList!=null)
        {
            startAppIndexing(topList);
        }
    }

    @Override
    public final void onStop()
    {
        RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
        Context context = getContext();
        // Ends whatever action is stored in the shared instance, if there is one.
        if (remoteConfigManager2.appIndexAction != null)
        {
            FirebaseUserActions.getInstance(context).end(remoteConfigManager2.appIndexAction);
        }
        super.onStop();
    }

}
