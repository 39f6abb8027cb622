/*
 * Lists a profile's rated wines in a RecyclerView, loading them from the rating-activities
 * endpoint PAGE_SIZE at a time as the PagingScrollHelper asks. onCreate reads which profile to
 * show, onCreateView builds the adapter and the helper and requests page 0, and loadNextPage runs
 * one AsyncTask at a time whose result either fills the adapter's items or shows the empty state.
 * The rest sets up Hilt: it wraps the context, creates the component manager lazily and injects
 * once on attach.
 */
package app.profilelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.profile.TopRatedFragment;
import com.soltator.profile.TopRatedFragment_GeneratedInjector;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.UserVintageUtils;
import app.ui.UserReviewsAdapter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import soltator.web.app.R;

/**
 * A profile's list of rated wines (the top rated page; LatestFragment pages the latest activities
 * instead). Injected like a Hilt fragment on attach; "arg_user_id" (or "arg_user_handle") names
 * the profile. Pages come in through the paging helper as the list scrolls.
 */
public class ProfileListFragment extends Fragment implements GeneratedComponentManagerHolder, PagingScrollHelper.Callbacks {
  /**
   * Used both as the request limit and as the helper's page size, so request offsets are page *
   * 50.
   */
  public static final int PAGE_SIZE = 50;

  /**
   * Set by injection on attach, and must be non-null before loadNextPage's background work runs.
   */
  public SoltatorGoRestInterface api;
  public long profileUserId;
  public String userHandle;
  /**
   * Non-null while a page request runs; loadNextPage ignores calls until onPostExecute clears it,
   * so at most one request runs at a time.
   */
  public AsyncTask loadTask;
  public RecyclerView listView;
  public View emptyView;
  public TextView emptyText;
  public View progressView;
  public UserReviewsAdapter listAdapter;
  public PagingScrollHelper scrollHelper;

  public ContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile so that the double-checked locking in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Lets inject run only once, even when both onAttach overloads are called.
   */
  public boolean injected = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments() != null ? getArguments() : new Bundle();
    // Without the argument, the signed-in user's id from CoreApplication is used.
    profileUserId = args.getLong("arg_user_id", CoreApplication.getUserId());
    // May be null; when it is non-empty, the request sends the handle instead of the id.
    userHandle = args.getString("arg_user_handle");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.profile_list_fragment, container, false);
    listView = root.findViewById(R.id.profile_list);
    emptyView = root.findViewById(R.id.profile_list_empty);
    emptyText = root.findViewById(R.id.profile_list_empty_text);
    progressView = root.findViewById(R.id.profile_list_progress);
    // Uses requireActivity, so the fragment must be attached when its view is created.
    listAdapter = new UserReviewsAdapter(requireActivity(), getProfileListType(), profileUserId);
    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    listView.setAdapter(listAdapter);
    // savedInstanceState is passed so the helper can read back what it wrote in
    // onSaveInstanceState.
    scrollHelper = createPagingScrollHelper(savedInstanceState);
    listView.addOnScrollListener(scrollHelper);
    // Each view creation requests page 0 into a new, empty adapter.
    loadNextPage(0);
    return root;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Null when onCreateView has not run yet.
    if (scrollHelper != null) {
      scrollHelper.onSaveInstanceState(outState);
    }
  }

  public PagingScrollHelper createPagingScrollHelper(Bundle args) {
    PagingScrollHelper helper = new PagingScrollHelper(this, args);
    helper.setPageSize(PAGE_SIZE);
    return helper;
  }

  public BandSource getProfileListType() {
    return BandSource.PROFILE;
  }

  /** The profile's ratings, best first, PAGE_SIZE a page; the first page shows the empty state. */
  @Override
  public void loadNextPage(final long page) {
    // While a request is running, the call is dropped rather than queued, and this method does not
    // retry the page later.
    if (loadTask != null) {
      return;
    }
    loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>() {
      @Override
      protected List<UserVintageUnifiedBackend> doInBackground(Void... params) {
        try {
          // Runs synchronously on the background thread. The offset is page * PAGE_SIZE, so page 2
          // asks for 50 items from item 100; a null body leaves rows empty.
          List<ActivityItem> items = api.getRatingActivities(!TextUtils.isEmpty(userHandle) ? userHandle : Long.toString(profileUserId), (int) page * PAGE_SIZE, PAGE_SIZE, null).execute().body();
          List<UserVintageUnifiedBackend> rows = new ArrayList<>();
          if (items != null) {
            for (ActivityItem item : items) {
              // Only user_vintage activities become rows, so a full page from the server can still
              // give fewer than PAGE_SIZE rows.
              if (item.object_type == ActivityObjectType.user_vintage) {
                UserVintageUnifiedBackend backend = UserVintageUtils.toUnifiedBackend((UserVintageBackend) item.getObject());
                // Copies the activity's id, subject, statistics and user context onto the
                // converted row.
                backend.activityId = item.id;
                backend.userBackend = item.subject;
                backend.statistics = item.statistics;
                backend.userContext = item.user_context;
                rows.add(backend);
              }
            }
          }
          return rows;
        } catch (IOException e) {
          // A network failure returns null, which onPostExecute counts as zero rows added.
          return null;
        }
      }

      @Override
      protected void onPostExecute(List<UserVintageUnifiedBackend> rows) {
        // The helper is given the count after filtering, with 0 on failure.
        scrollHelper.setAdded(rows != null ? rows.size() : 0);
        // The empty state appears only for page 0; an empty or failed later page leaves the list
        // unchanged.
        if (page == 0 && (rows == null || rows.isEmpty())) {
          listView.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
          emptyText.setText(R.string.latest_no_recent_wine_scanned);
        } else if (rows != null) {
          listAdapter.items.addAll(rows);
          listAdapter.notifyDataSetChanged();
        }
        progressView.setVisibility(View.GONE);
        // Cleared last so that the next page can be requested.
        loadTask = null;
      }
    }.execute();
    // Shows progress only for the first page. This runs before onPostExecute can, because
    // onPostExecute is posted to this same UI thread.
    if (page == 0) {
      progressView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity fails this check; attaching to the same activity
    // passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is created once and reused on later attaches.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached and the fix is enabled, this returns null like a plain
    // fragment; otherwise it returns the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapped around the inflater, so they can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The read outside the lock skips locking once the manager exists, and the second read inside
    // the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call below, which casts this to TopRatedFragment, so
      // injection works only for instances of that subclass.
      injected = true;
      ((TopRatedFragment_GeneratedInjector) generatedComponent()).injectTopRatedFragment((TopRatedFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's so that view models can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
